// Stand-in for the runtime host's runtime with the host app's launch config and sub-package loader.
package com.tencent.luggage.sdk.runtime;

import com.tencent.luggage.sdk.config.AppBrandInitConfigLU;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.k;
import com.tencent.mm.plugin.appbrand.modularizing.ModuleLoader;

public abstract class AppBrandRuntimeLU extends AppBrandRuntime {
    private final ModuleLoader moduleLoader = new ModuleLoader(this);

    public AppBrandRuntimeLU(k container) { super(container); }

    @Override public AppBrandInitConfigLU getInitConfig() { return (AppBrandInitConfigLU) super.getInitConfig(); }

    public ModuleLoader getModularizingHelper() { return moduleLoader; }
}
