// Stand-in for the runtime host's hook for a module's system permission requests: the SDK installs
// how they are asked for.
package com.tencent.mm.plugin.appbrand.permission;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;
import java.util.Map;

public interface AppBrandPermissionDelegate {
    interface Result {
        void onResult(Map<String, Integer> grants);
    }

    void requestPermissions(AppBrandComponent component, String[] permissions, Result result);

    final class Holder {
        private static volatile AppBrandPermissionDelegate sDelegate;

        private Holder() {}

        public static void install(AppBrandPermissionDelegate d) { sDelegate = d; }

        public static AppBrandPermissionDelegate get() { return sDelegate; }
    }
}
