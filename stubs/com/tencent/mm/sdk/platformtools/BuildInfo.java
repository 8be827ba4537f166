// Stand-in for the runtime host's build flags.
package com.tencent.mm.sdk.platformtools;

public final class BuildInfo {
    public static final boolean DEBUG = false;

    private BuildInfo() {}
}
