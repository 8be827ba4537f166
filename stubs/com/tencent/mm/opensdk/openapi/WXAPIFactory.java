// Stand-in for the messaging app's open SDK: makes the app's API.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {}

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The checkSignature flag is ignored in this stub, unlike the SDK's factory, where it
        // turns on a check of the installed messaging app's signature.
        return new WXApiImpl(context, appId);
    }
}
