// Stand-in for the runtime host's permission result callbacks of a module; each result goes to the
// callbacks waiting for it once.
package com.tencent.mm.plugin.appbrand.permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestPermissionRegistry {
    public interface Callback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    private static final Map<String, List<Callback>> CALLBACKS = new HashMap<>();

    private RequestPermissionRegistry() {}

    public static synchronized void addCallback(String appId, Callback cb) {
        List<Callback> l = CALLBACKS.get(appId);
        if (l == null) CALLBACKS.put(appId, l = new ArrayList<>());
        l.add(cb);
    }

    public static synchronized void removeCallbacks(String appId) { CALLBACKS.remove(appId); }

    public static void dispatch(String appId, int requestCode, String[] permissions, int[] grantResults) {
        List<Callback> l;
        synchronized (RequestPermissionRegistry.class) {
            l = CALLBACKS.remove(appId);
        }
        if (l != null) for (Callback cb : l) cb.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
