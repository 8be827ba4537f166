// Stand-in for the messaging app's open SDK: pay through the app.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override public int getType() { return ConstantsAPI.COMMAND_PAY_BY_WX; }

    private static boolean set(String s) { return s != null && !s.isEmpty(); }

    @Override public boolean checkArgs() {
        // This stub lacks the SDK's extData field and its 1024-character limit check.
        return set(appId) && set(partnerId) && set(prepayId) && set(nonceStr) && set(timeStamp) && set(packageValue) && set(sign);
    }
}
