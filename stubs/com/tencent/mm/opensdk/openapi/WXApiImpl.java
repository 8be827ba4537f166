// Stand-in for the messaging app's open SDK (the app itself is not here): requests leave as
// intents to the app's package (action REQUEST_ACTION, the request's fields as extras); the app's
// answers come back as intents that handleIntent turns into requests or responses.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXApiImpl implements IWXAPI {
    public static final String APP_PACKAGE = "com.tencent.mm";
    public static final String REQUEST_ACTION = "com.tencent.mm.opensdk.action.REQUEST";
    public static final String EXTRA_IS_REQ = "_wxapi_is_req";
    public static final String EXTRA_APP_ID = "_wxapi_appid";

    private final Context context;
    private String appId;
    private boolean registered;

    WXApiImpl(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    @Override public String getAppId() { return appId; }

    /**
     * In this stub registerApp only stores the id and always returns true, whereas the SDK's
     * registerApp can return false, for example when the messaging app is not installed.
     */
    @Override public boolean registerApp(String id) {
        appId = id;
        registered = true;
        return true;
    }

    public boolean isRegistered() { return registered; }

    @Override public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override public boolean sendReq(BaseReq req) {
        if (!req.checkArgs()) return false;
        Bundle b = new Bundle();
        req.toBundle(b);
        Intent i = new Intent(REQUEST_ACTION).setPackage(APP_PACKAGE).putExtras(b)
                .putExtra(EXTRA_APP_ID, appId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return true;
    }

    @Override public boolean openWXApp() {
        Intent i = context.getPackageManager().getLaunchIntentForPackage(APP_PACKAGE);
        if (i == null) i = new Intent(Intent.ACTION_MAIN).setPackage(APP_PACKAGE);
        context.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    private static BaseResp respOf(int type) {
        switch (type) {
            case ConstantsAPI.COMMAND_SENDAUTH: return new SendAuth.Resp();
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: return new SendMessageToWX.Resp();
            case ConstantsAPI.COMMAND_PAY_BY_WX: return new PayResp();
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM: return new WXLaunchMiniProgram.Resp();
            case ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE: return new SubscribeMessage.Resp();
            case ConstantsAPI.COMMAND_OPEN_CUSTOMER_SERVICE_CHAT: return new WXOpenCustomerServiceChat.Resp();
            case ConstantsAPI.COMMAND_INVOICE_AUTH_INSERT: return new WXInvoiceAuthInsert.Resp();
            default: return null;
        }
    }

    @Override public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle b = intent == null ? null : intent.getExtras();
        if (b == null || !b.containsKey("_wxapi_command_type")) return false;
        int type = b.getInt("_wxapi_command_type");
        if (b.getBoolean(EXTRA_IS_REQ)) {
            if (type != ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) return false;
            ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
            req.fromBundle(b);
            handler.onReq(req);
            return true;
        }
        BaseResp resp = respOf(type);
        if (resp == null) return false;
        resp.fromBundle(b);
        handler.onResp(resp);
        return true;
    }
}
