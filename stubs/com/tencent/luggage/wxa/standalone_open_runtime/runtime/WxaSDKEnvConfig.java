// Stand-in for the runtime host's environment facts of a runtime.
package com.tencent.luggage.wxa.standalone_open_runtime.runtime;

public class WxaSDKEnvConfig {
    private volatile boolean wechatSupportOpenGrowthCare;

    public void setWechatSupportOpenGrowthCare(boolean v) { wechatSupportOpenGrowthCare = v; }

    public boolean isWechatSupportOpenGrowthCare() { return wechatSupportOpenGrowthCare; }
}
