// Stand-in for the runtime host's page view: a component with the page JsApis that renders one
// page and can be paused (not rendering) and resumed.
package com.tencent.mm.plugin.appbrand.page;

import com.tencent.luggage.wxa.standalone_open_runtime.jsapi.WxaJsApiPool;
import com.tencent.mm.plugin.appbrand.AppBrandComponentImpl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;
import java.util.Map;

public class AppBrandPageView extends AppBrandComponentImpl {
    private String url;
    private boolean rendering;

    @Override protected Map<String, AppBrandJsApi> createJsApis() { return WxaJsApiPool.forPage(); }

    public void loadUrl(String url) {
        this.url = url;
        rendering = true;
    }

    public String getUrl() { return url; }

    public boolean isRendering() { return rendering; }

    public void pause() { rendering = false; }

    public void resume() { rendering = true; }
}
