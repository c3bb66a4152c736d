// Stand-in for the Google Mobile Ads SDK's registry of media tracks: entries by id, each releasable.
package app.io;

import android.util.SparseArray;

public final class TrackRegistry {
    public final SparseArray<Entry> entries = new SparseArray<>();

    public interface Entry {
        void release();
    }
}
