// Stand-in for the runtime host's runtime container (what holds a running module on screen).
package com.tencent.mm.plugin.appbrand;

public interface k {
    /** Takes the runtime off screen; it keeps running in the background. */
    void close(AppBrandRuntime runtime, Object reason);

    /** The runtime ended. */
    void onRuntimeClosed(AppBrandRuntime runtime);

    android.app.Activity getActivity();

    /** Where the runtime shows its page container and its loading splash. */
    android.view.ViewGroup getRootView();
}
