// Stand-in for the runtime host's process startup.
package com.tencent.luggage.wxaapi.internal.process;

import android.app.Application;
import com.tencent.luggage.sdk.wxa_ktx.Profile;

public final class ProcessStartupFactory {
    private ProcessStartupFactory() {}

    public static Object initialize(Application app, boolean force) {
        return new Profile.ProfileReturnObject("startup " + app.getPackageName());
    }
}
