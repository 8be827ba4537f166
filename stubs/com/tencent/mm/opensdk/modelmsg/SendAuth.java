// Stand-in for the messaging app's open SDK: sign in through the app.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
        public String extData;

        @Override public int getType() { return ConstantsAPI.COMMAND_SENDAUTH; }

        /**
         * Unlike the open SDK, scope and state have no 1024-character cap here.
         */
        @Override public boolean checkArgs() { return scope != null && !scope.isEmpty(); }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
        public String lang;
        public String country;

        @Override public int getType() { return ConstantsAPI.COMMAND_SENDAUTH; }
    }
}
