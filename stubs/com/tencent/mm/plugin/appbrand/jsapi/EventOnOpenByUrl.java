// Stand-in for the runtime host's event telling the module it was opened by a url.
package com.tencent.mm.plugin.appbrand.jsapi;

public class EventOnOpenByUrl extends AppBrandJsApiEvent {
    public static final String NAME = "onOpenByUrl";
}
