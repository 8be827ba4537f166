// Stand-in for the runtime host's page: a url shown by a page view.
package com.tencent.mm.plugin.appbrand.page;

public class AppBrandPage {
    public final String url;
    public final AppBrandPageView pageView;

    public AppBrandPage(String url, AppBrandPageView pageView) {
        this.url = url;
        this.pageView = pageView;
    }
}
