// Stand-in for the runtime host's component (the module's service or one of its pages).
package com.tencent.mm.plugin.appbrand.jsapi;

import android.content.Context;
import com.tencent.mm.plugin.appbrand.appstorage.IWxaFileSystem;

public interface AppBrandComponent {
    Context getContext();

    String getAppId();

    /** Hands a JsApi's answer to whoever plays the module. */
    void callback(int callbackId, String data);

    IWxaFileSystem getFileSystem();

    void scheduleToUiThread(Runnable r);
}
