// Stand-in for the runtime host's log level.
package com.tencent.mm.sdk.platformtools;

public final class LogConfig {
    public static int level = 2;

    private LogConfig() {}
}
