/*
 * Keeps a Context and a list of ContextItem values in public final fields, set once by the
 * constructor.
 */
package app.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import options.ContextOptions;

import items.ContextItem;

public class ContextItemHolder {
    public final Context context;
    public final List<ContextItem> items;

    public ContextItemHolder(@RecentlyNonNull Context context, @RecentlyNonNull List<ContextItem> items, @RecentlyNonNull Bundle metadata, ContextOptions contextOptions) {
        this.context = context;
        this.items = items;
    }
}
