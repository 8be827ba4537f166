// Stand-in for the runtime host's open SDK client: sends requests through the attached API and
// hands each answer that comes back (handleIntent) to the request waiting for it: by transaction,
// or for requests without one by key (a registered key extractor, a registered callback id, or the
// subscription's "templateID---reserved"), else the oldest waiting request of that type.
package com.tencent.luggage.opensdk;

import android.content.Context;
import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OpenSDKApiClient {
    public interface RespCallback<T extends BaseResp> {
        void onResp(T resp);
    }

    public interface KEY_EXTRACTOR {
        String getKey(BaseResp resp);
    }

    private static final class Pending {
        final int type;
        final RespCallback<BaseResp> cb;

        @SuppressWarnings("unchecked")
        Pending(int type, RespCallback<? extends BaseResp> cb) {
            this.type = type;
            this.cb = (RespCallback<BaseResp>) cb;
        }
    }

    private static IWXAPI sApi;
    private static int sSeq;
    private static final Map<String, Pending> BY_TRANSACTION = new LinkedHashMap<>();
    private static final Map<String, Pending> BY_KEY = new LinkedHashMap<>();
    private static final Map<Class<?>, KEY_EXTRACTOR> EXTRACTORS = new HashMap<>();
    private static final Map<String, String> CB_IDS = new HashMap<>();

    private OpenSDKApiClient() {}

    public static synchronized void attachWXAPI(IWXAPI api) { sApi = api; }

    public static synchronized boolean initialized() { return sApi != null; }

    public static synchronized void registerRespToKey(Class<?> respClass, KEY_EXTRACTOR extractor) { EXTRACTORS.put(respClass, extractor); }

    public static synchronized void registerRespCbId(String respName, String cbId) { CB_IDS.put(respName, cbId); }

    private static synchronized void send(BaseReq req, RespCallback<? extends BaseResp> cb) {
        req.transaction = (req.transaction == null ? "" : req.transaction) + "#" + (++sSeq);
        BY_TRANSACTION.put(req.transaction, new Pending(req.getType(), cb));
        if (sApi == null || !sApi.sendReq(req)) BY_TRANSACTION.remove(req.transaction).cb.onResp(null);
    }

    private static synchronized void sendKeyed(String key, BaseReq req, RespCallback<? extends BaseResp> cb) {
        BY_KEY.put(key, new Pending(req.getType(), cb));
        if (sApi == null || !sApi.sendReq(req)) BY_KEY.remove(key).cb.onResp(null);
    }

    public static void sendRequest(SendAuth.Req req, RespCallback<SendAuth.Resp> cb) { send(req, cb); }

    public static void sendRequest(SendMessageToWX.Req req, RespCallback<SendMessageToWX.Resp> cb) { send(req, cb); }

    public static void sendRequest(WXOpenCustomerServiceChat.Req req, RespCallback<WXOpenCustomerServiceChat.Resp> cb) { send(req, cb); }

    public static void sendNoTransactionRequest(String key, PayReq req, RespCallback<PayResp> cb) { sendKeyed(key, req, cb); }

    public static void sendNoTransactionRequest(String key, WXInvoiceAuthInsert.Req req, RespCallback<WXInvoiceAuthInsert.Resp> cb) { sendKeyed(key, req, cb); }

    public static void sendNoTransactionRequest(String key, WXLaunchMiniProgram.Req req, RespCallback<WXLaunchMiniProgram.Resp> cb) { sendKeyed(key, req, cb); }

    public static void sendNoTransactionRequest(String key, SubscribeMessage.Req req, RespCallback<SubscribeMessage.Resp> cb) { sendKeyed(key, req, cb); }

    /** Opens the app without a request; its answer comes back as a WXLaunchMiniProgram.Resp. */
    public static void openWXAppWithCallback(String key, RespCallback<WXLaunchMiniProgram.Resp> cb) {
        synchronized (OpenSDKApiClient.class) {
            BY_KEY.put(key, new Pending(new WXLaunchMiniProgram.Req().getType(), cb));
            CB_IDS.put("WXLaunchMiniProgram", key);
        }
        if (sApi != null) sApi.openWXApp();
    }

    private static synchronized Pending take(BaseResp resp) {
        if (resp.transaction != null && BY_TRANSACTION.containsKey(resp.transaction)) return BY_TRANSACTION.remove(resp.transaction);
        String key = null;
        KEY_EXTRACTOR ex = EXTRACTORS.get(resp.getClass());
        if (ex != null) key = ex.getKey(resp);
        if (key == null || !BY_KEY.containsKey(key)) key = CB_IDS.get(resp.getClass().getEnclosingClass() == null ? "" : resp.getClass().getEnclosingClass().getSimpleName());
        if ((key == null || !BY_KEY.containsKey(key)) && resp instanceof SubscribeMessage.Resp) {
            key = ((SubscribeMessage.Resp) resp).templateID + "---" + ((SubscribeMessage.Resp) resp).reserved;
        }
        if (key != null && BY_KEY.containsKey(key)) return BY_KEY.remove(key);
        for (Iterator<Pending> it = BY_KEY.values().iterator(); it.hasNext(); ) {
            Pending p = it.next();
            if (p.type == resp.getType()) {
                it.remove();
                return p;
            }
        }
        return null;
    }

    /** True when the intent was an answer to a waiting request (then its callback got it). */
    public static boolean handleIntent(Context context, Intent intent) {
        IWXAPI api;
        synchronized (OpenSDKApiClient.class) {
            api = sApi;
        }
        if (api == null) return false;
        final boolean[] handled = {false};
        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override public void onReq(BaseReq req) {}

            @Override public void onResp(BaseResp resp) {
                Pending p = take(resp);
                if (p != null) {
                    handled[0] = true;
                    p.cb.onResp(resp);
                }
            }
        });
        return handled[0];
    }
}
