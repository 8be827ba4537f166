// Stand-in for the runtime host's app service: the component that runs a module's logic and holds
// the service JsApis.
package com.tencent.mm.plugin.appbrand;

import com.tencent.luggage.wxa.standalone_open_runtime.jsapi.WxaJsApiPool;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;
import java.util.Map;

public class AppBrandService extends AppBrandComponentImpl {
    @Override protected Map<String, AppBrandJsApi> createJsApis() { return WxaJsApiPool.forAppService(); }
}
