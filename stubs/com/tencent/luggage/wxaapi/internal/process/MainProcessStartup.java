// Stand-in for the runtime host's main-process startup: work waiting for it runs on the main thread.
package com.tencent.luggage.wxaapi.internal.process;

import android.os.Handler;
import android.os.Looper;

public final class MainProcessStartup {
    private MainProcessStartup() {}

    public static void waitForLoaded(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
