// Stand-in for the messaging app's open SDK: subscribe to a template message.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SubscribeMessage {
    public static class Req extends BaseReq {
        public int scene;
        public String templateID;
        public String reserved;

        @Override public int getType() { return ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE; }

        @Override public boolean checkArgs() { return templateID != null && !templateID.isEmpty(); }
    }

    public static class Resp extends BaseResp {
        public String templateID;
        public int scene;
        public String action;
        public String reserved;

        @Override public int getType() { return ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE; }
    }
}
