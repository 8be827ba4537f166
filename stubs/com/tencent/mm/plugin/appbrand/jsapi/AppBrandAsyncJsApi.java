// Stand-in for the runtime host's asynchronous JsApi: it answers later through env.callback.
package com.tencent.mm.plugin.appbrand.jsapi;

import org.json.JSONObject;

public abstract class AppBrandAsyncJsApi<C extends AppBrandComponent> extends AppBrandJsApi {
    public abstract void invoke(C env, JSONObject data, int callbackId);
}
