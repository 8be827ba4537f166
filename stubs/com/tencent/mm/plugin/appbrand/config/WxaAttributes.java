// Stand-in for the runtime host's attrs of a module, as the storage keeps them.
package com.tencent.mm.plugin.appbrand.config;

import java.util.List;
import saaa.shared.proto.AttrsResponse;

public class WxaAttributes {
    public static class PkgInfo {
        public final int status;
        public final String path;

        PkgInfo(int status, String path) {
            this.status = status;
            this.path = path;
        }
    }

    private final AttrsResponse attrs;

    WxaAttributes(AttrsResponse attrs) { this.attrs = attrs; }

    /** Null when the attrs name no package. */
    public PkgInfo getPkgInfo() { return attrs.pkgStatus < 0 ? null : new PkgInfo(attrs.pkgStatus, attrs.pkgPath); }

    public long getUpdateTime() { return attrs.updateTime; }

    public boolean isGame() { return attrs.isGame; }

    public List<String> getModules() { return attrs.modules; }
}
