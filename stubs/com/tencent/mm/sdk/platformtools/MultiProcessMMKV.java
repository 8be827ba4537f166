// Stand-in for the runtime host's key-value store (com.tencent.mm.sdk.platformtools.MultiProcessMMKV):
// backed by the app's SharedPreferences.
package com.tencent.mm.sdk.platformtools;

import android.content.Context;
import android.content.SharedPreferences;

public final class MultiProcessMMKV {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private MultiProcessMMKV(SharedPreferences prefs) { this.prefs = prefs; }

    /** Null when there is no application context yet. */
    public static MultiProcessMMKV getMMKV(String name, int mode) {
        Context ctx = MMApplicationContext.getContext();
        if (ctx == null) return null;
        return new MultiProcessMMKV(ctx.getSharedPreferences("mmkv_" + name, Context.MODE_PRIVATE));
    }

    public synchronized MultiProcessMMKV putString(String key, String value) {
        if (editor == null) editor = prefs.edit();
        editor.putString(key, value);
        return this;
    }

    public synchronized String getString(String key, String def) {
        if (editor != null) commit();
        return prefs.getString(key, def);
    }

    public synchronized boolean commit() {
        if (editor == null) return true;
        boolean ok = editor.commit();
        editor = null;
        return ok;
    }
}
