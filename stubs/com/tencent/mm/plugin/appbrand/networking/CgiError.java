// Stand-in for the runtime host's request error: the server's error code and message.
package com.tencent.mm.plugin.appbrand.networking;

public class CgiError extends Exception {
    public final int errCode;
    public final Err err;

    public CgiError(int errCode, String errMsg) {
        super("CgiError(" + errCode + ", " + errMsg + ")");
        this.errCode = errCode;
        this.err = new Err(errMsg);
    }

    public static class Err {
        public final String errMsg;

        Err(String errMsg) { this.errMsg = errMsg; }
    }
}
