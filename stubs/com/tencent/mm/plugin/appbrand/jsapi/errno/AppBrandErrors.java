// Stand-in for the runtime host's named JsApi errors.
package com.tencent.mm.plugin.appbrand.jsapi.errno;

public final class AppBrandErrors {
    public static final class General {
        public static final a INTERNAL_ERROR = new a(4, "internal error");
        public static final a JSAPI_NOT_SUPPORTED = new a(3, "not supported");
        public static final a SYSTEM_PERMISSION_DENIED = new a(103, "system permission denied");
    }
}
