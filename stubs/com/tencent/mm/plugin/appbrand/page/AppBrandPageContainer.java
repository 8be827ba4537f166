// Stand-in for the runtime host's page stack: navigations ask the delegate first, reuse a page view
// prepared ahead when the delegate can use it, and tell the subclass when they start and end.
package com.tencent.mm.plugin.appbrand.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AppBrandPageContainer extends FrameLayout {
    public enum PipMode { NONE }

    public interface NewPageNavigateHandler {
        void proceed();
    }

    public interface AppBrandPageContainerDelegate {
        boolean shouldEnableSwipe();

        boolean shouldInterceptPageViewPreload();

        boolean canUsePageView(AppBrandPageView pageView, String url);

        AppBrandPage onCreatePage(String url, PageOpenType type, AppBrandPageContainer container, Callable<AppBrandPage> create);

        AppBrandPageView onCreatePageView(AppBrandPageContainer container, String url);

        boolean shouldOverrideNewPageNavigation(String url, PageOpenType type, AppBrandPageContainer container, NewPageNavigateHandler handler);
    }

    private final AppBrandRuntime runtime;
    private AppBrandPageContainerDelegate delegate;
    private AppBrandPageView preloaded;
    private DecorWidgetFactory decorWidgetFactory;
    private final List<AppBrandPage> pages = new ArrayList<>();

    public AppBrandPageContainer(Context context, AppBrandRuntime runtime) {
        super(context);
        this.runtime = runtime;
    }

    public void setDelegate(AppBrandPageContainerDelegate delegate) { this.delegate = delegate; }

    public void setPreloadedPageView(AppBrandPageView pageView) { this.preloaded = pageView; }

    public void setDecorWidgetFactory(DecorWidgetFactory f) { this.decorWidgetFactory = f; }

    public DecorWidgetFactory getDecorWidgetFactory() { return decorWidgetFactory; }

    public AppBrandRuntime getRuntime() { return runtime; }

    public String getAppId() { return runtime.getAppId(); }

    public List<AppBrandPage> getPages() { return new ArrayList<>(pages); }

    public AppBrandPage getCurrentPage() { return pages.isEmpty() ? null : pages.get(pages.size() - 1); }

    public void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public void init(String url) { navigate(url, PageOpenType.APP_LAUNCH); }

    public void navigateTo(String url) { navigate(url, PageOpenType.NAVIGATE_TO); }

    private void navigate(String url, PageOpenType type) {
        NewPageNavigateHandler go = () -> open(url, type);
        if (delegate == null || !delegate.shouldOverrideNewPageNavigation(url, type, this, go)) go.proceed();
    }

    private void open(String url, PageOpenType type) {
        AppBrandPageView view;
        if (preloaded != null && delegate != null && delegate.canUsePageView(preloaded, url)) {
            view = preloaded;
            preloaded = null;
        } else {
            view = delegate != null ? delegate.onCreatePageView(this, url) : new AppBrandPageView();
        }
        final AppBrandPageView pageView = view;
        Callable<AppBrandPage> create = () -> new AppBrandPage(url, pageView);
        AppBrandPage page = null;
        try {
            page = delegate != null ? delegate.onCreatePage(url, type, this, create) : null;
            if (page == null) page = create.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        page.pageView.attach(runtime);
        AppBrandPage from = getCurrentPage();
        onNavigateStart(from, page, type, url, false);
        pages.add(page);
        page.pageView.loadUrl(url);
        onNavigateEnd(from, page, type);
    }

    public void navigateBack() {
        if (pages.size() < 2) return;
        AppBrandPage from = pages.remove(pages.size() - 1);
        AppBrandPage to = getCurrentPage();
        onNavigateBack(from, to);
    }

    protected PipMode onNavigateStart(AppBrandPage from, AppBrandPage to, PageOpenType type, String url, boolean z) { return PipMode.NONE; }

    public void onNavigateEnd(AppBrandPage from, AppBrandPage to, PageOpenType type) {}

    protected PipMode onNavigateBack(AppBrandPage from, AppBrandPage to) { return PipMode.NONE; }
}
