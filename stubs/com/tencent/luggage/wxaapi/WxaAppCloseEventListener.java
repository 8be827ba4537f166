// Stand-in for the runtime host's listener of modules that ended.
package com.tencent.luggage.wxaapi;

public interface WxaAppCloseEventListener {
    void onWxaAppClose(String appId);
}
