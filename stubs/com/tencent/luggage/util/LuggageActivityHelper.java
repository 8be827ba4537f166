// Stand-in for the runtime host's activity helper: permission checks and requests, and activities
// started for a result, with the answer handed to the caller's callback.
package com.tencent.luggage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LuggageActivityHelper {
    public interface ActivityResultCallback {
        void onResult(int resultCode, Intent data);
    }

    public interface PermissionsCallback {
        void onResult(Map<String, Integer> results);
    }

    private static final Map<Context, LuggageActivityHelper> HELPERS = new WeakHashMap<>();
    private final Context context;
    private final Map<Integer, ActivityResultCallback> results = new HashMap<>();
    private final Map<Integer, PermissionsCallback> permissions = new HashMap<>();
    private int nextCode = 0x100;

    private LuggageActivityHelper(Context context) { this.context = context; }

    public static synchronized LuggageActivityHelper FOR(Context context) {
        LuggageActivityHelper h = HELPERS.get(context);
        if (h == null) HELPERS.put(context, h = new LuggageActivityHelper(context));
        return h;
    }

    public Map<String, Integer> checkSelfPermissions(String[] perms) {
        Map<String, Integer> out = new HashMap<>();
        for (String p : perms) out.put(p, context.checkSelfPermission(p));
        return out;
    }

    public synchronized void startActivityForResult(Intent intent, ActivityResultCallback cb) {
        if (!(context instanceof Activity)) throw new IllegalStateException("not an activity: " + context);
        int code = nextCode++;
        results.put(code, cb);
        ((Activity) context).startActivityForResult(intent, code);
    }

    public synchronized void requestPermissions(String[] perms, PermissionsCallback cb) {
        if (!(context instanceof Activity)) throw new IllegalStateException("not an activity: " + context);
        int code = nextCode++;
        permissions.put(code, cb);
        ((Activity) context).requestPermissions(perms, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback cb;
        synchronized (this) {
            cb = results.remove(requestCode);
        }
        if (cb != null) cb.onResult(resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grants) {
        PermissionsCallback cb;
        synchronized (this) {
            cb = permissions.remove(requestCode);
        }
        if (cb == null) return;
        Map<String, Integer> out = new HashMap<>();
        for (int i = 0; i < perms.length && i < grants.length; i++) out.put(perms[i], grants[i]);
        cb.onResult(out);
    }
}
