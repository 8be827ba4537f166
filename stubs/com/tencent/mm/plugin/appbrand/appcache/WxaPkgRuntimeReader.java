// Stand-in for the runtime host's reader of a running module's code package: the package is the
// assets folder its attrs name (pkg_info.pkg_path).
package com.tencent.mm.plugin.appbrand.appcache;

import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.config.WxaAttributes;
import com.tencent.mm.plugin.appbrand.config.WxaAttrsStorage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class WxaPkgRuntimeReader {
    private WxaPkgRuntimeReader() {}

    /** A file's text, or null when the package or the file is missing. */
    public static String readFileContent(AppBrandRuntime runtime, String path) {
        WxaAttributes attrs = WxaAttrsStorage.getInstance().query(runtime.getAppId(), new String[0]);
        if (attrs == null || attrs.getPkgInfo() == null) return null;
        String file = attrs.getPkgInfo().path.replaceAll("/+$", "") + "/" + path.replaceFirst("^/+", "");
        try (InputStream in = runtime.getAppContext().getAssets().open(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }
}
