// Stand-in for the messaging app's open SDK: open a mini program.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        public String userName;
        public String path;
        public String extData;
        public int miniprogramType;

        @Override public int getType() { return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM; }

        /**
         * Unlike the open SDK, a miniprogramType outside 0 to 2 passes here.
         */
        @Override public boolean checkArgs() { return userName != null && !userName.isEmpty(); }
    }

    public static class Resp extends BaseResp {
        public String extMsg;

        @Override public int getType() { return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM; }
    }
}
