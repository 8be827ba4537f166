// Stand-in for the runtime host's API implementation (see WxaApi).
package com.tencent.luggage.wxaapi.internal;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import com.tencent.luggage.wxa.standalone_open_runtime.ui.WxaRuntimeContainer;
import com.tencent.luggage.wxaapi.InitDynamicPkgResult;
import com.tencent.luggage.wxaapi.PreloadWxaProcessEnvResult;
import com.tencent.luggage.wxaapi.WxaApi;
import com.tencent.luggage.wxaapi.WxaAppCloseEventListener;
import com.tencent.luggage.wxaapi.WxaSensitiveApiInvokeHandler;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.sdk.platformtools.Log;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;
import org.json.JSONException;
import org.json.JSONObject;

public class WxaApiImpl implements WxaApi {
    private static final String TAG = "WxaApiImpl";
    private static final List<WxaAppCloseEventListener> CLOSE_LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile WxaSensitiveApiInvokeHandler sSensitiveHandler;

    private final Context context;
    private String hostAppId;
    private boolean dynamicPkgLoaded = true;
    private boolean backgroundAudio;
    private boolean debugIP;
    private String debugUrl;
    private String debugType;

    public WxaApiImpl(Context context, String hostAppId) {
        this.context = context.getApplicationContext();
        this.hostAppId = hostAppId;
    }

    public static final class WxaApiUtils {
        private WxaApiUtils() {}

        public static void reportCallApi(String api, boolean result) { Log.i(TAG, "api %s -> %b", api, result); }

        public static long generateLaunchTimestamp() { return System.nanoTime(); }
    }

    public static WxaSensitiveApiInvokeHandler getSensitiveApiInvokeHandler() { return sSensitiveHandler; }

    public static void notifyClosed(String appId) {
        for (WxaAppCloseEventListener l : CLOSE_LISTENERS) l.onWxaAppClose(appId);
    }

    @Override public boolean isDynamicPkgLoaded() { return dynamicPkgLoaded; }

    /** The dynamic package is a zip file; it is loaded once it opens as one. */
    @Override public InitDynamicPkgResult initDynamicPkg(String path) {
        File f = new File(path);
        if (!f.isFile()) return InitDynamicPkgResult.FailFileNotFound;
        try (ZipFile zip = new ZipFile(f)) {
            dynamicPkgLoaded = zip.size() > 0;
        } catch (IOException e) {
            return InitDynamicPkgResult.FailInvalidPkg;
        }
        return dynamicPkgLoaded ? InitDynamicPkgResult.OK : InitDynamicPkgResult.FailInvalidPkg;
    }

    @Override public BackgroundAudioApi getWxaBackgroundAudioApi() { return enabled -> backgroundAudio = enabled; }

    @Override public DebugApi getDebugApi() {
        return new DebugApi() {
            @Override public void setIsDebugIP(boolean v) { debugIP = v; }

            @Override public void setDebugConnectionInfo(String url, String type, boolean flag) {
                debugUrl = url;
                debugType = type;
            }
        };
    }

    @Override public void setHostAppID(String id) { hostAppId = id; }

    @Override public String getHostAppID() { return hostAppId; }

    @Override public void addWxaAppCloseEventListener(WxaAppCloseEventListener l) { CLOSE_LISTENERS.add(l); }

    @Override public void closeWxaApp(String appId, boolean allowBackgroundRunning) {
        AppBrandRuntime rt = WxaRuntimeContainer.running(appId);
        if (rt == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (allowBackgroundRunning) rt.getRuntimeContainer().close(rt, null);
            else rt.close();
        });
    }

    @Override public void preloadWxaProcessEnv(int type, PreloadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(PreloadWxaProcessEnvResult.OK));
    }

    @Override public void setWxaSensitiveApiInvokeHandler(WxaSensitiveApiInvokeHandler h) { sSensitiveHandler = h; }

    @Override public long launchWxaApp(Context ctx, String appId, int versionType, String enterPath, Map<String, ?> hostExtraData) {
        Context c = ctx != null ? ctx : context;
        Intent intent = new Intent(ACTION_LAUNCH).setPackage(c.getPackageName());
        List<ResolveInfo> found = c.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new IllegalStateException("no activity for " + ACTION_LAUNCH + " in the manifest");
        intent.setComponent(new ComponentName(c.getPackageName(), found.get(0).activityInfo.name));
        intent.putExtra(WxaRuntimeContainer.EXTRA_APP_ID, appId);
        intent.putExtra(WxaRuntimeContainer.EXTRA_VERSION_TYPE, versionType);
        intent.putExtra(WxaRuntimeContainer.EXTRA_ENTER_PATH, enterPath == null ? "" : enterPath);
        if (hostExtraData != null && !hostExtraData.isEmpty()) {
            intent.putExtra(WxaRuntimeContainer.EXTRA_HOST_EXTRA_DATA, new JSONObject(hostExtraData).toString());
        }
        if (debugUrl != null) {
            try {
                intent.putExtra(WxaRuntimeContainer.EXTRA_EXT_INFO,
                        new JSONObject().put("debug_url", debugUrl).put("debug_type", debugType).toString());
            } catch (JSONException ignored) {
            }
        }
        if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
        return WxaApiUtils.generateLaunchTimestamp();
    }
}
