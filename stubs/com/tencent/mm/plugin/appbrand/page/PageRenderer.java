// Stand-in for the runtime host's page renderer (a renderer is not rebuilt): it keeps the url it shows.
package com.tencent.mm.plugin.appbrand.page;

public class PageRenderer {
    private String url;

    public void render(String url) { this.url = url; }

    public String getUrl() { return url; }
}
