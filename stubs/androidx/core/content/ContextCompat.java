// Stand-in for androidx.core's ContextCompat (no reachable registry serves it).
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {}

    /**
     * Needs API 23 here, unlike androidx, which uses checkPermission with this process's pid and
     * uid.
     */
    public static int checkSelfPermission(Context context, String permission) { return context.checkSelfPermission(permission); }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) { return context.getSystemService(serviceClass); }
}
