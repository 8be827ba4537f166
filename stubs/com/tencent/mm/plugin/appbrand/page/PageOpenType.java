// Stand-in for the runtime host's ways a page opens.
package com.tencent.mm.plugin.appbrand.page;

public enum PageOpenType { APP_LAUNCH, NAVIGATE_TO, NAVIGATE_BACK, REDIRECT_TO }
