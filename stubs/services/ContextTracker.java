// Stand-in for the Google Mobile Ads SDK's tracker of the current context: null until set.
package services;

import android.content.Context;

public final class ContextTracker {
    public Context context;

    public Context getContext() {
        return context;
    }
}
