// Stand-in for the runtime host's application holder (com.tencent.mm.sdk.platformtools.MMApplicationContext).
package com.tencent.mm.sdk.platformtools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public final class MMApplicationContext {
    private static Context sContext;
    private static Resources sResources;

    private MMApplicationContext() {}

    public static void setContext(Context context) { sContext = context; }
    public static Context getContext() { return sContext; }
    public static void setResources(Resources resources) { sResources = resources; }
    public static Resources getResources() { return sResources; }
    public static String getPackageName() { return sContext.getPackageName(); }
    public static String getMainProcessName() { return sContext.getPackageName(); }

    /** The name of this process, from the running processes, else the application's own. */
    public static String safeGetProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) return info.processName;
            }
        }
        return Application.getProcessName();
    }

    public static String getProcessName() { return safeGetProcessName(sContext); }

    public static boolean isMainProcess() { return getMainProcessName().equals(getProcessName()); }
}
