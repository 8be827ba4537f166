// Stand-in for the runtime host's feature check of the messaging app: a feature is supported when
// the installed app lists it in its "opensdk_features" meta-data.
package com.tencent.luggage.opensdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import com.tencent.mm.opensdk.openapi.WXApiImpl;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;

public final class OpenSDKTicketTransferProtocol {
    private OpenSDKTicketTransferProtocol() {}

    public static boolean checkIsWechatSupportFeatures(String feature) {
        try {
            ApplicationInfo info = MMApplicationContext.getContext().getPackageManager()
                    .getApplicationInfo(WXApiImpl.APP_PACKAGE, PackageManager.GET_META_DATA);
            String features = info.metaData == null ? null : info.metaData.getString("opensdk_features");
            if (features == null) return false;
            for (String f : features.split(",")) if (f.trim().equals(feature)) return true;
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
