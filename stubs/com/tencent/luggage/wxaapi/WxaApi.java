// Stand-in for the runtime host's API (a whole host program, not rebuilt): launches modules in the
// container activity that the app's manifest registers for ACTION_LAUNCH.
package com.tencent.luggage.wxaapi;

import android.content.Context;
import java.util.Map;

public interface WxaApi {
    String ACTION_LAUNCH = "com.tencent.luggage.wxaapi.action.LAUNCH_WXA_APP";

    interface PreloadListener {
        void onResult(PreloadWxaProcessEnvResult result);
    }

    interface BackgroundAudioApi {
        void setBackgroundAudioEnabled(boolean enabled);
    }

    interface DebugApi {
        void setIsDebugIP(boolean debugIP);

        void setDebugConnectionInfo(String url, String type, boolean flag);
    }

    boolean isDynamicPkgLoaded();

    InitDynamicPkgResult initDynamicPkg(String path);

    BackgroundAudioApi getWxaBackgroundAudioApi();

    DebugApi getDebugApi();

    void setHostAppID(String hostAppId);

    String getHostAppID();

    void addWxaAppCloseEventListener(WxaAppCloseEventListener listener);

    void closeWxaApp(String appId, boolean allowBackgroundRunning);

    void preloadWxaProcessEnv(int type, PreloadListener listener);

    void setWxaSensitiveApiInvokeHandler(WxaSensitiveApiInvokeHandler handler);

    long launchWxaApp(Context context, String appId, int versionType, String enterPath, Map<String, ?> hostExtraData);

    final class Factory {
        private Factory() {}

        public static WxaApi createApi(Context context, String hostAppId, int type) {
            return new com.tencent.luggage.wxaapi.internal.WxaApiImpl(context, hostAppId);
        }
    }
}
