package app.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite helper: one instance, the history and bookmarks in table SourceTarget.
 * db is the open database and cursor the last cursor read from it.
 */
public final class HistoryDatabase extends SQLiteOpenHelper {
    public static HistoryDatabase instance;
    public SQLiteDatabase db;
    public Cursor cursor;

    private HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SourceTarget (id INTEGER PRIMARY KEY, SourceLang TEXT, TargetLang TEXT, bookmarked TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public void clearHistory() {
        db.delete("SourceTarget", null, null);
    }
}
