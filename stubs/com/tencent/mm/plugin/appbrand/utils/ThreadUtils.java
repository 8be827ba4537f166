// Stand-in for the runtime host's thread check.
package com.tencent.mm.plugin.appbrand.utils;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {}

    public static boolean checkUiThread() { return Looper.myLooper() == Looper.getMainLooper(); }
}
