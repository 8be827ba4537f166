// Stand-in for the runtime host's constants.
package com.tencent.luggage.wxaapi.internal;

public final class WxaApiConstants {
    public static final boolean IS_DEBUG_WX_ACCEPTABLE = false;

    private WxaApiConstants() {}
}
