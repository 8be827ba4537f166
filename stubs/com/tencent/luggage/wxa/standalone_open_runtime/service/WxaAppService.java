// Stand-in for the runtime host's service of an app or a game module.
package com.tencent.luggage.wxa.standalone_open_runtime.service;

import com.tencent.mm.plugin.appbrand.AppBrandService;

public class WxaAppService extends AppBrandService {
    private final boolean game;

    protected WxaAppService(boolean game) { this.game = game; }

    public boolean isGame() { return game; }

    public static WxaAppService createForApp() { return new WxaAppService(false); }

    public static WxaAppService createForGame() { return new WxaAppService(true); }
}
