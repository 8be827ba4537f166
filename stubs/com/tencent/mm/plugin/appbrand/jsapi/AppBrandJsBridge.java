// Stand-in for the runtime host's JS bridge: the module's JavaScript is not here, so answers and
// events for the module go to the Player that plays it (a test or the example).
package com.tencent.mm.plugin.appbrand.jsapi;

import com.tencent.mm.sdk.platformtools.Log;

public final class AppBrandJsBridge {
    public interface Player {
        void onCallback(AppBrandComponent component, int callbackId, String data);

        void onEvent(AppBrandComponent component, String event, String data);
    }

    private static volatile Player sPlayer;

    private AppBrandJsBridge() {}

    public static void setPlayer(Player player) { sPlayer = player; }

    public static void callback(AppBrandComponent c, int callbackId, String data) {
        Player p = sPlayer;
        if (p != null) p.onCallback(c, callbackId, data);
        else Log.i("AppBrandJsBridge", "callback %d: %s", callbackId, data);
    }

    public static void event(AppBrandComponent c, String event, String data) {
        Player p = sPlayer;
        if (p != null) p.onEvent(c, event, data);
        else Log.i("AppBrandJsBridge", "event %s: %s", event, data);
    }
}
