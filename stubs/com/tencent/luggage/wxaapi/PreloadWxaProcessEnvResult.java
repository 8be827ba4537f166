// Stand-in for the runtime host's preload results.
package com.tencent.luggage.wxaapi;

public enum PreloadWxaProcessEnvResult { OK, Fail }
