// Stand-in for the messaging app's open SDK: open a customer service chat.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXOpenCustomerServiceChat {
    public static class Req extends BaseReq {
        public String corpId;
        public String url;

        @Override public int getType() { return ConstantsAPI.COMMAND_OPEN_CUSTOMER_SERVICE_CHAT; }

        @Override public boolean checkArgs() { return url != null && !url.isEmpty(); }
    }

    public static class Resp extends BaseResp {
        

        @Override public int getType() { return ConstantsAPI.COMMAND_OPEN_CUSTOMER_SERVICE_CHAT; }
    }
}
