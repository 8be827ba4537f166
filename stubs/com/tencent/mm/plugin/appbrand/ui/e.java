// Stand-in for the runtime host's loading splash: a view shown until the module is ready.
package com.tencent.mm.plugin.appbrand.ui;

public interface e {
    android.view.View getView();
}
