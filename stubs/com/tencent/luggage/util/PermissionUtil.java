// Stand-in for the runtime host's permission check: true when granted, else it asks the system.
package com.tencent.luggage.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;

public final class PermissionUtil {
    private PermissionUtil() {}

    public static boolean checkPermission(Activity activity, AppBrandComponent component, String permission,
                                          int requestCode, String rationaleTitle, String rationaleMessage) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true;
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
