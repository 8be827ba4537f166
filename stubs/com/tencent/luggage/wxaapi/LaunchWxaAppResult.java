// Stand-in for the runtime host's launch results.
package com.tencent.luggage.wxaapi;

public enum LaunchWxaAppResult {
    OK(0), Fail(-1), FailNotLoadDynamicPkg(-2);

    public final int code;

    LaunchWxaAppResult(int code) { this.code = code; }
}
