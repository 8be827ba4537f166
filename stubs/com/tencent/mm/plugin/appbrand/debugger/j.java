// Stand-in for the runtime host's remote-debug check: the launch's ext info names a debug
// connection ({"debug_url": ...}) when the module runs under the remote debugger.
package com.tencent.mm.plugin.appbrand.debugger;

import org.json.JSONObject;

public final class j {
    private j() {}

    public static boolean b(String extInfo) {
        if (extInfo == null || extInfo.isEmpty()) return false;
        try {
            return !new JSONObject(extInfo).optString("debug_url").isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
