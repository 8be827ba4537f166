// Stand-in for the runtime host's component base (service or page): holds its runtime and its
// JsApis by name, runs a JsApi the module calls, and hands answers and events to the module's player.
package com.tencent.mm.plugin.appbrand;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.luggage.wxaapi.WxaSensitiveApiInvokeHandler;
import com.tencent.luggage.wxaapi.internal.WxaApiImpl;
import com.tencent.mm.plugin.appbrand.appstorage.IWxaFileSystem;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsBridge;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApi;
import java.util.Collections;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppBrandComponentImpl implements AppBrandComponentWxaShared {
    private AppBrandRuntime runtime;
    private Map<String, AppBrandJsApi> jsApis = Collections.emptyMap();

    /** The JsApis of this kind of component. */
    protected abstract Map<String, AppBrandJsApi> createJsApis();

    public void attach(AppBrandRuntime runtime) {
        this.runtime = runtime;
        this.jsApis = createJsApis();
    }

    public Map<String, AppBrandJsApi> getJsApis() { return jsApis; }

    @Override public AppBrandRuntime getRuntime() { return runtime; }

    @Override public Context getContext() {
        Context c = runtime.getContext();
        return c != null ? c : runtime.getAppContext();
    }

    @Override public String getAppId() { return runtime.getAppId(); }

    @Override public void callback(int callbackId, String data) { AppBrandJsBridge.callback(this, callbackId, data); }

    @Override public IWxaFileSystem getFileSystem() { return runtime == null ? null : runtime.getFileSystem(); }

    @Override public void scheduleToUiThread(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /**
     * The module calls a JsApi by name: a synchronous one answers by the return value, an
     * asynchronous one later through callback; an unknown name answers "fail:not supported", and
     * one the SDK's sensitive-API handler holds back answers a privacy fail.
     */
    @SuppressWarnings("unchecked")
    public String invoke(String name, String data, int callbackId) {
        AppBrandJsApi api = jsApis.get(name);
        JSONObject json;
        try {
            json = new JSONObject(data == null || data.isEmpty() ? "{}" : data);
        } catch (JSONException e) {
            callback(callbackId, "{\"errMsg\":\"" + name + ":fail:invalid data\"}");
            return null;
        }
        WxaSensitiveApiInvokeHandler gate = WxaApiImpl.getSensitiveApiInvokeHandler();
        if (api != null && gate != null && !gate.canInvoke(getAppId(), name)) {
            callback(callbackId, "{\"errMsg\":\"" + name + ":fail:privacy permission is not authorized\"}");
            return null;
        }
        if (api instanceof AppBrandSyncJsApi) {
            return ((AppBrandSyncJsApi<AppBrandComponentImpl>) api).invoke(this, json);
        }
        if (api instanceof AppBrandAsyncJsApi) {
            ((AppBrandAsyncJsApi<AppBrandComponentImpl>) api).invoke(this, json, callbackId);
            return null;
        }
        callback(callbackId, "{\"errMsg\":\"" + name + ":fail:not supported\"}");
        return null;
    }
}
