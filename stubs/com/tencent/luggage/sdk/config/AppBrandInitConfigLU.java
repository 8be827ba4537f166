// Stand-in for the runtime host's launch config with the host app's extras.
package com.tencent.luggage.sdk.config;

public class AppBrandInitConfigLU extends com.tencent.mm.plugin.appbrand.config.e {
    /** The host app's extra data for the module, as JSON text (null when there is none). */
    public String thirdPartyHostExtraData;
    /** The launch's debug info, as JSON text. */
    public String extInfo;
}
