// Stand-in for the runtime host's module runtime. start() calls the subclass's hooks in the host's
// order: setupConfigs, startPrepareProcesses (then waits for every prepare step's ready()),
// createLoadingSplash, createService, createPageContainer, onPostInit, onReady. A new launch of a
// running module goes to updateConfig; close() ends it with onDestroy.
package com.tencent.mm.plugin.appbrand;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.mm.plugin.appbrand.appstorage.IWxaFileSystem;
import com.tencent.mm.plugin.appbrand.config.e;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageContainer;
import com.tencent.mm.plugin.appbrand.page.DecorWidgetFactory;
import com.tencent.mm.sdk.platformtools.Log;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppBrandRuntime {
    private static final String TAG = "AppBrandRuntime";
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AppBrandRuntime-pool");
        t.setDaemon(true);
        return t;
    });

    /** A prepare step: the host waits for ready() of every step before it goes on. */
    public abstract static class b {
        private Runnable onReady;

        public abstract void prepare();

        public final void ready() {
            Runnable r;
            synchronized (this) {
                r = onReady;
                onReady = null;
            }
            if (r != null) r.run();
        }
    }

    public static class SysConfig {
        public boolean debugEnabled;
    }

    public static class AppConfig {
        public boolean changeHomeButtonToClose;
        public boolean hideHomeButton;
    }

    private final k container;
    private final Handler main = new Handler(Looper.getMainLooper());
    private e initConfig;
    private final SysConfig sysConfig = new SysConfig();
    private AppConfig appConfig;
    private AppBrandService service;
    private AppBrandPageContainer pageContainer;
    private com.tencent.mm.plugin.appbrand.ui.e splash;
    private final List<b> prepareSteps = new ArrayList<>();
    private final Map<Class<?>, Object> configs = new HashMap<>();
    private final DecorWidgetFactory decorWidgetFactory = new DecorWidgetFactory();
    private IWxaFileSystem fileSystem;
    private volatile boolean initialized;
    private volatile boolean ready;
    private volatile boolean destroyed;

    public AppBrandRuntime(k container) { this.container = container; }

    public void start(e config) {
        initConfig = config;
        fileSystem = new IWxaFileSystem(new File(getAppContext().getFilesDir(), "wxa/" + config.appId));
        setupConfigs();
        startPrepareProcesses();
        List<b> steps = new ArrayList<>(prepareSteps);
        prepareSteps.clear();
        AtomicInteger pending = new AtomicInteger(steps.size());
        Runnable go = () -> main.post(this::onPrepared);
        if (steps.isEmpty()) go.run();
        for (b step : steps) {
            step.onReady = () -> {
                if (pending.decrementAndGet() == 0) go.run();
            };
            step.prepare();
        }
    }

    private void onPrepared() {
        if (destroyed) return;
        splash = createLoadingSplash();
        service = createService();
        service.attach(this);
        pageContainer = createPageContainer();
        pageContainer.init(initConfig.enterPath);
        container.getRootView().addView(pageContainer);
        if (splash != null && splash.getView() != null) container.getRootView().addView(splash.getView());
        initialized = true;
        onPostInit();
        onReady();
    }

    protected void setupConfigs() {
        appConfig = new AppConfig();
        if (com.tencent.mm.plugin.appbrand.config.j.b(getAppId())) sysConfig.debugEnabled = true;
    }

    protected void startPrepareProcesses() {}

    public void prepareWith(b step) { prepareSteps.add(step); }

    protected abstract com.tencent.mm.plugin.appbrand.ui.e createLoadingSplash();

    protected abstract AppBrandService createService();

    protected abstract AppBrandPageContainer createPageContainer();

    protected void onPostInit() {}

    protected void onReady() {
        ready = true;
        if (splash != null && splash.getView() != null) container.getRootView().removeView(splash.getView());
        Log.i(TAG, "ready %s", getAppId());
    }

    /** A new launch of this running module; false when the runtime already ended. */
    public boolean updateConfig(e config) {
        if (destroyed) return false;
        initConfig = config;
        return true;
    }

    public boolean willRestart() { return false; }

    public boolean initialized() { return initialized; }

    public boolean isReady() { return ready; }

    public boolean isDestroyed() { return destroyed; }

    protected void onDestroy() {}

    public void close() {
        if (destroyed) return;
        destroyed = true;
        onDestroy();
        AppBrandLifeCycle.destroy(getAppId());
        container.onRuntimeClosed(this);
    }

    public void onResume() { AppBrandLifeCycle.resume(getAppId()); }

    public void onPause() { AppBrandLifeCycle.pause(getAppId(), AppBrandLifeCycle.PauseType.HIDE); }

    public void scheduleToThreadPool(Runnable r) { POOL.execute(r); }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getConfig(Class<T> cls, boolean create) {
        Object c = configs.get(cls);
        if (c == null && create) {
            try {
                c = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            configs.put(cls, c);
        }
        return (T) c;
    }

    public e getInitConfig() { return initConfig; }

    public String getAppId() { return initConfig.appId; }

    public int getVersionType() { return initConfig.versionType; }

    public boolean isGame() { return initConfig.isGame; }

    public Activity getContext() { return container.getActivity(); }

    public Context getAppContext() { return container.getActivity().getApplicationContext(); }

    public k getRuntimeContainer() { return container; }

    public SysConfig getSysConfig() { return sysConfig; }

    public AppConfig getAppConfig() { return appConfig; }

    public AppBrandService getService() { return service; }

    public AppBrandPageContainer getPageContainer() { return pageContainer; }

    public com.tencent.mm.plugin.appbrand.ui.e getLoadingSplash() { return splash; }

    public DecorWidgetFactory getDecorWidgetFactory() { return decorWidgetFactory; }

    public IWxaFileSystem getFileSystem() { return fileSystem; }
}
