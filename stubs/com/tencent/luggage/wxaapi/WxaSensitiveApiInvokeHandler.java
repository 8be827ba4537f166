// Stand-in for the runtime host's gate before a module's JsApi runs.
package com.tencent.luggage.wxaapi;

public interface WxaSensitiveApiInvokeHandler {
    /** Whether the module may run this JsApi now. */
    boolean canInvoke(String appId, String apiName);
}
