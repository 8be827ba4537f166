// Stand-in for the runtime host's loader of a module's sub-packages: a page's package (the
// attrs' "modules" root its path starts with, else the main package) is loaded off the UI thread
// before the callback.
package com.tencent.mm.plugin.appbrand.modularizing;

import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.config.WxaAttributes;
import com.tencent.mm.plugin.appbrand.config.WxaAttrsStorage;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ModuleLoader {
    public static final String MAIN = "__APP__";

    public static class ModuleInfo {
        public final String name;

        public ModuleInfo(String name) { this.name = name; }
    }

    public interface Callback {
        void onModuleLoaded(ModuleInfo info);
    }

    private final AppBrandRuntime runtime;
    private final Set<String> loaded = Collections.synchronizedSet(new HashSet<>());

    public ModuleLoader(AppBrandRuntime runtime) { this.runtime = runtime; }

    public Set<String> getLoaded() { return loaded; }

    public void loadModule(String path, Callback cb) {
        runtime.scheduleToThreadPool(() -> {
            String name = MAIN;
            WxaAttributes attrs = WxaAttrsStorage.getInstance().query(runtime.getAppId(), new String[0]);
            String p = path == null ? "" : path.replaceFirst("^/", "");
            if (attrs != null) {
                for (String root : attrs.getModules()) {
                    if (p.startsWith(root.replaceFirst("^/", ""))) name = root;
                }
            }
            loaded.add(name);
            cb.onModuleLoaded(new ModuleInfo(name));
        });
    }
}
