// Stand-in for the messaging app's open SDK: its logger, written to the sink it is given.
package com.tencent.mm.opensdk.utils;

public final class Log {
    private static ILog sImpl;

    private Log() {}

    public static void setLogImpl(ILog impl) { sImpl = impl; }

    public static void i(String tag, String msg) {
        if (sImpl != null) sImpl.i(tag, msg); else android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (sImpl != null) sImpl.e(tag, msg); else android.util.Log.e(tag, msg);
    }
}
