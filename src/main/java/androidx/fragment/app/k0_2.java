package androidx.fragment.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite helper: one instance, the history and bookmarks in table SourceTarget.
 * b is the open database and c the last cursor read from it.
 */
public final class k0_2 extends SQLiteOpenHelper {
    public static k0_2 instance;
    public Object b;
    public Object c;

    private k0_2(Context context) {
        super(context, "history.db", null, 1);
    }

    public static synchronized k0_2 k(Context context) {
        if (instance == null) {
            instance = new k0_2(context.getApplicationContext());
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

    public void n() {
        b = getWritableDatabase();
    }

    public void d() {
        ((SQLiteDatabase) b).delete("SourceTarget", null, null);
    }
}
