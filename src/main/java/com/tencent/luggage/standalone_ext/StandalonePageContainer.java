/*
 * Hosts the pages of a standalone mini-program. It acts as its own page-container delegate unless
 * a different delegate is passed in. Every page view it creates is a StandalonePageView, and only
 * such views are accepted for reuse. Each navigation start, back and end event goes first to the
 * base container and then to a memory-recycle strategy, which keeps at most one page rendering and
 * pauses pages while the app is in the background. New-page navigation waits until the target
 * URL's module has loaded, then resumes on the UI thread.
 */
package com.tencent.luggage.standalone_ext;

import appbrand.ext.container.LuggagePageContainer;
import appbrand.ext.stage.StartupStage;
import appbrand.ext.trace.StartupTracer;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.luggage.sdk.jsapi.component.page.AppBrandPageViewMemoryRecycleStrategy;
import com.tencent.luggage.sdk.runtime.AppBrandRuntimeLU;
import com.tencent.luggage.standalone_ext.page.StandalonePageRenderer;
import com.tencent.mm.plugin.appbrand.modularizing.ModuleLoader;
import com.tencent.mm.plugin.appbrand.page.AppBrandPage;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageContainer;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageView;
import com.tencent.mm.plugin.appbrand.page.PageOpenType;

import java.util.concurrent.Callable;

@SuppressLint({"ViewConstructor"})
public class StandalonePageContainer extends LuggagePageContainer implements AppBrandPageContainer.AppBrandPageContainerDelegate {
    private static final String TAG = "Luggage.PageContainer";
    private byte _hellAccFlag_;
    // This field is assigned after the super constructor returns and receives navigation callbacks
    // from the onNavigate overrides below.
    private final AppBrandPageViewMemoryRecycleStrategy mMemoryRecycleStrategy;

    // This constructor registers the container itself as its delegate, so the onCreatePage,
    // onCreatePageView and shouldOverrideNewPageNavigation overrides here are the ones used.
    public StandalonePageContainer(Context context, AppBrandRuntimeLU appBrandRuntimeLU) {
        super(context, appBrandRuntimeLU);
        super.setDelegate(this);
        this.mMemoryRecycleStrategy = new AppBrandPageViewMemoryRecycleStrategy(this);
        initMemoryRecycleStrategy();
    }

    // This constructor uses the caller's delegate instead of this, while the memory strategy is
    // set up the same way as in the other constructor.
    public StandalonePageContainer(Context context, AppBrandRuntimeLU appBrandRuntimeLU, AppBrandPageContainer.AppBrandPageContainerDelegate appBrandPageContainerDelegate) {
        super(context, appBrandRuntimeLU);
        super.setDelegate(appBrandPageContainerDelegate);
        this.mMemoryRecycleStrategy = new AppBrandPageViewMemoryRecycleStrategy(this);
        initMemoryRecycleStrategy();
    }

    private void initMemoryRecycleStrategy() {
        // At most one page view is kept rendering at a time.
        this.mMemoryRecycleStrategy.setMaxKeepRenderingPageCount(1);
        this.mMemoryRecycleStrategy.setPauseWhenAppBackground(true);
    }

    @Override
    public final boolean shouldEnableSwipe() {
        // The method is final and returns false, so subclasses cannot turn swiping back on.
        return false;
    }

    @Override
    public boolean shouldInterceptPageViewPreload() {
        return false;
    }

    @Override
    public boolean canUsePageView(AppBrandPageView appBrandPageView, String url) {
        // Only StandalonePageView instances qualify for reuse, whatever the URL; onCreatePageView
        // produces exactly that type, so views made here always pass this check.
        return appBrandPageView instanceof StandalonePageView;
    }

    @Override
    public void init(String url) {
        // Three startup stages begin here, but only CONTAINER_BASE_INIT and CONTAINER_INIT end in
        // this method, so CONTAINER_SETUP is still open when init returns.
        StartupTracer.begin(getAppId(), StartupStage.CONTAINER_SETUP);
        StartupTracer.begin(getAppId(), StartupStage.CONTAINER_INIT);
        StartupTracer.begin(getAppId(), StartupStage.CONTAINER_BASE_INIT);
        super.init(url);
        StartupTracer.end(getAppId(), StartupStage.CONTAINER_BASE_INIT);
        StartupTracer.end(getAppId(), StartupStage.CONTAINER_INIT);
    }

    @Override
    public AppBrandPage onCreatePage(String url, PageOpenType pageOpenType, AppBrandPageContainer appBrandPageContainer, Callable<AppBrandPage> callable) {
        // Always returns null; the supplied callable is not invoked here.
        return null;
    }

    @Override
    public AppBrandPageView onCreatePageView(AppBrandPageContainer appBrandPageContainer, String url) {
        // Every view gets StandalonePageRenderer as its renderer class, whatever the URL.
        return new StandalonePageView(StandalonePageRenderer.class);
    }

    @Override
    protected AppBrandPageContainer.PipMode onNavigateBack(AppBrandPage from, AppBrandPage to) {
        // The base result is computed first and returned unchanged; the strategy is only told
        // about the move from one page to the other.
        AppBrandPageContainer.PipMode pipMode = super.onNavigateBack(from, to);
        this.mMemoryRecycleStrategy.onNavigateBack(from, to);
        return pipMode;
    }

    @Override
    public void onNavigateEnd(AppBrandPage from, AppBrandPage to, PageOpenType pageOpenType) {
        super.onNavigateEnd(from, to, pageOpenType);
        this.mMemoryRecycleStrategy.onNavigateEnd(from, to, pageOpenType);
    }

    @Override
    public AppBrandPageContainer.PipMode onNavigateStart(AppBrandPage from, AppBrandPage to, PageOpenType pageOpenType, String url, boolean z) {
        // The same order as on back navigation: the base container decides the PiP mode, then the
        // memory strategy is notified.
        AppBrandPageContainer.PipMode pipMode = super.onNavigateStart(from, to, pageOpenType, url, z);
        this.mMemoryRecycleStrategy.onNavigateStart(from, to, pageOpenType);
        return pipMode;
    }

    @Override
    public boolean shouldOverrideNewPageNavigation(String url, PageOpenType pageOpenType, AppBrandPageContainer appBrandPageContainer, final AppBrandPageContainer.NewPageNavigateHandler newPageNavigateHandler) {
        // The navigation proceeds on the UI thread once the page's module has been loaded.
        getRuntime().getModularizingHelper().loadModule(url, new ModuleLoader.Callback() {
            @Override
            public void onModuleLoaded(ModuleLoader.ModuleInfo moduleInfo) {
                StandalonePageContainer.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newPageNavigateHandler.proceed();
                    }
                });
            }
        });
        // Always returns true. The handler's proceed() runs only from the module-loaded callback,
        // so if that callback never fires, this navigation never proceeds.
        return true;
    }
}
