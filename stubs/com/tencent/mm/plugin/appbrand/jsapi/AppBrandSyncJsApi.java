// Stand-in for the runtime host's synchronous JsApi: its answer is the return value.
package com.tencent.mm.plugin.appbrand.jsapi;

import org.json.JSONObject;

public abstract class AppBrandSyncJsApi<C extends AppBrandComponent> extends AppBrandJsApi {
    public abstract String invoke(C env, JSONObject data);
}
