// Stand-in for the runtime host's page memory strategy: only the newest pages up to the maximum
// keep rendering, the others pause; with pauseWhenAppBackground every page pauses while the module
// is in the background and the top page resumes when it comes back.
package com.tencent.luggage.sdk.jsapi.component.page;

import com.tencent.mm.plugin.appbrand.AppBrandLifeCycle;
import com.tencent.mm.plugin.appbrand.page.AppBrandPage;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageContainer;
import com.tencent.mm.plugin.appbrand.page.PageOpenType;
import java.util.List;

public class AppBrandPageViewMemoryRecycleStrategy {
    private final AppBrandPageContainer container;
    private int maxKeepRendering = Integer.MAX_VALUE;
    private boolean listening;

    public AppBrandPageViewMemoryRecycleStrategy(AppBrandPageContainer container) { this.container = container; }

    public void setMaxKeepRenderingPageCount(int n) { maxKeepRendering = n; }

    public void setPauseWhenAppBackground(boolean pause) {
        if (!pause || listening) return;
        listening = true;
        AppBrandLifeCycle.addListener(container.getAppId(), new AppBrandLifeCycle.Listener() {
            @Override public void onResume() { trim(); }

            @Override public void onPause(AppBrandLifeCycle.PauseType type) {
                for (AppBrandPage p : container.getPages()) p.pageView.pause();
            }

            @Override public void onDestroy() {}
        });
    }

    private void trim() {
        List<AppBrandPage> pages = container.getPages();
        for (int i = 0; i < pages.size(); i++) {
            if (i >= pages.size() - maxKeepRendering) pages.get(i).pageView.resume();
            else pages.get(i).pageView.pause();
        }
    }

    public void onNavigateStart(AppBrandPage from, AppBrandPage to, PageOpenType type) {}

    public void onNavigateEnd(AppBrandPage from, AppBrandPage to, PageOpenType type) { trim(); }

    public void onNavigateBack(AppBrandPage from, AppBrandPage to) { trim(); }
}
