// Stand-in for the messaging app's open SDK: insert an invoice.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXInvoiceAuthInsert {
    public static class Req extends BaseReq {
        public String url;

        @Override public int getType() { return ConstantsAPI.COMMAND_INVOICE_AUTH_INSERT; }

        @Override public boolean checkArgs() { return url != null && !url.isEmpty(); }
    }

    public static class Resp extends BaseResp {
        public String wxOrderId;

        @Override public int getType() { return ConstantsAPI.COMMAND_INVOICE_AUTH_INSERT; }
    }
}
