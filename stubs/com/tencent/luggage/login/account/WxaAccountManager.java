// Stand-in for the runtime host's account manager (com.tencent.luggage.login.account.WxaAccountManager):
// a device id made once and kept in the app's preferences.
package com.tencent.luggage.login.account;

import android.content.Context;
import android.content.SharedPreferences;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;
import java.util.UUID;

public final class WxaAccountManager {
    private WxaAccountManager() {}

    public static synchronized String getDeviceId() {
        SharedPreferences prefs = MMApplicationContext.getContext().getSharedPreferences("WxaAccountManager", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", id).commit();
        }
        return id;
    }
}
