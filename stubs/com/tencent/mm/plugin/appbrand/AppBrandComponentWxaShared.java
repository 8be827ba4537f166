// Stand-in for the runtime host's component that knows its runtime.
package com.tencent.mm.plugin.appbrand;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;

public interface AppBrandComponentWxaShared extends AppBrandComponent {
    AppBrandRuntime getRuntime();
}
