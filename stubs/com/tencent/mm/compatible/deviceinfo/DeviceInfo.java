// Stand-in for the runtime host's device facts (com.tencent.mm.compatible.deviceinfo.DeviceInfo).
package com.tencent.mm.compatible.deviceinfo;

public final class DeviceInfo {
    private DeviceInfo() {}

    public static String getModel() { return android.os.Build.MODEL; }
}
