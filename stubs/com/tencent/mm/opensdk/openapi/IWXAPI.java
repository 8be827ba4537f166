// Stand-in for the messaging app's open SDK: the app's API.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    String getAppId();

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean openWXApp();

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
