// Stand-in for the Google Mobile Ads SDK's rewarded-video adapter initializer (obfuscated d1_2): c
// the context, e.b the initialization listener once set, f the adapters by key.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import app.io.AdapterHolder;

public final class d1_2 {
    public final Context c;
    public final Listener e = new Listener();
    public final Adapters f = new Adapters();

    public d1_2(Context c) {
        this.c = c;
    }

    public static final class Listener {
        public final AtomicReference<Object> b = new AtomicReference<>();
    }

    public static final class Adapters {
        public final Map<String, AdapterHolder> holders = new HashMap<>();

        public AdapterHolder a(String key, JSONObject params) {
            return holders.get(key);
        }
    }
}
