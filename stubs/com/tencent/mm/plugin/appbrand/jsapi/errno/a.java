// Stand-in for the runtime host's JsApi error numbers; a_2 holds the common ones.
package com.tencent.mm.plugin.appbrand.jsapi.errno;

public class a {
    public final int errno;
    public final String errMsg;

    public a(int errno, String errMsg) {
        this.errno = errno;
        this.errMsg = errMsg;
    }

    public static final class a_2 {
        public static final a c = new a(1001, "invalid parameter");
        public static final a d = new a(1002, "check args fail");
        public static final a e = new a(1003, "request fail");
        public static final a f = new a(1004, "open sdk appid is empty");
    }
}
