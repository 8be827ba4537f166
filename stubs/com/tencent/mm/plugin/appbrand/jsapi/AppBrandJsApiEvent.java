// Stand-in for the runtime host's event sent to the module, named by the subclass's NAME.
package com.tencent.mm.plugin.appbrand.jsapi;

public abstract class AppBrandJsApiEvent extends AppBrandJsApi {
    public void dispatch(String data, AppBrandComponent target) {
        AppBrandJsBridge.event(target, getName(), data);
    }
}
