// Stand-in for the runtime host's logger (com.tencent.mm.sdk.platformtools.Log): writes to android.util.Log.
package com.tencent.mm.sdk.platformtools;

public final class Log {
    private Log() {}

    private static String fmt(String format, Object... args) {
        if (format == null) return "null";
        if (args == null || args.length == 0) return format;
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    public static void v(String tag, String format, Object... args) { android.util.Log.v(tag, fmt(format, args)); }
    public static void d(String tag, String format, Object... args) { android.util.Log.d(tag, fmt(format, args)); }
    public static void i(String tag, String format, Object... args) { android.util.Log.i(tag, fmt(format, args)); }
    public static void w(String tag, String format, Object... args) { android.util.Log.w(tag, fmt(format, args)); }
    public static void e(String tag, String format, Object... args) { android.util.Log.e(tag, fmt(format, args)); }

    public static void printErrStackTrace(String tag, Throwable t, String format, Object... args) {
        android.util.Log.e(tag, fmt(format, args), t);
    }
}
