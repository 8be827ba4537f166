// Stand-in for the runtime host's container of running modules in an activity: a launch intent
// (see WxaApi.launchWxaApp) starts the module's runtime, or goes to the running one as a new launch.
package com.tencent.luggage.wxa.standalone_open_runtime.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import com.tencent.luggage.sdk.config.AppBrandInitConfigLU;
import com.tencent.luggage.wxaapi.internal.WxaApiImpl;
import com.tencent.luggage.wxaapi.internal.launch.WxaAppLaunchListenersStore;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.config.WxaAttributes;
import com.tencent.mm.plugin.appbrand.config.WxaAttrsStorage;
import com.tencent.mm.plugin.appbrand.k;
import java.util.HashMap;
import java.util.Map;

public class WxaRuntimeContainer implements k {
    public interface RuntimeFactory {
        AppBrandRuntime create(k container);
    }

    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_VERSION_TYPE = "versionType";
    public static final String EXTRA_ENTER_PATH = "enterPath";
    public static final String EXTRA_EXT_INFO = "extInfo";
    public static final String EXTRA_HOST_EXTRA_DATA = "thirdPartyHostExtraData";

    private static final Map<String, AppBrandRuntime> RUNNING = new HashMap<>();

    private final Activity activity;
    private final RuntimeFactory factory;
    private final FrameLayout root;
    private AppBrandRuntime current;

    public WxaRuntimeContainer(Activity activity, RuntimeFactory factory) {
        this.activity = activity;
        this.factory = factory;
        this.root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /** The running runtime of a module, or null. */
    public static synchronized AppBrandRuntime running(String appId) { return RUNNING.get(appId); }

    public AppBrandRuntime getCurrent() { return current; }

    public FrameLayout getRoot() { return root; }

    /** An intent without a module (e.g. an open SDK answer) only brings the container to the front. */
    public void launch(Intent intent) {
        if (intent.getStringExtra(EXTRA_APP_ID) == null) return;
        AppBrandInitConfigLU config = new AppBrandInitConfigLU();
        config.appId = intent.getStringExtra(EXTRA_APP_ID);
        config.versionType = intent.getIntExtra(EXTRA_VERSION_TYPE, 0);
        String enter = intent.getStringExtra(EXTRA_ENTER_PATH);
        config.enterPath = enter == null ? "" : enter;
        config.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
        config.thirdPartyHostExtraData = intent.getStringExtra(EXTRA_HOST_EXTRA_DATA);
        WxaAttributes attrs = WxaAttrsStorage.getInstance().query(config.appId, new String[0]);
        config.isGame = attrs != null && attrs.isGame();
        AppBrandRuntime rt = running(config.appId);
        if (rt != null) {
            current = rt;
            rt.updateConfig(config);
            if (rt.isReady()) WxaAppLaunchListenersStore.INSTANCE.onRuntimeReady(config.appId);
            return;
        }
        rt = factory.create(this);
        synchronized (WxaRuntimeContainer.class) {
            RUNNING.put(config.appId, rt);
        }
        current = rt;
        rt.start(config);
    }

    public void onResume() { if (current != null && !current.isDestroyed()) current.onResume(); }

    public void onPause() { if (current != null && !current.isDestroyed()) current.onPause(); }

    @Override public void close(AppBrandRuntime runtime, Object reason) {
        runtime.onPause();
        activity.moveTaskToBack(true);
    }

    @Override public void onRuntimeClosed(AppBrandRuntime runtime) {
        synchronized (WxaRuntimeContainer.class) {
            RUNNING.remove(runtime.getAppId());
        }
        WxaApiImpl.notifyClosed(runtime.getAppId());
        if (runtime == current) activity.finish();
    }

    @Override public Activity getActivity() { return activity; }

    @Override public android.view.ViewGroup getRootView() { return root; }
}
