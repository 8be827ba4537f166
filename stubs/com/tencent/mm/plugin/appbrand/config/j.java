// Stand-in for the runtime host's per-module debug setting (set by the host's own debug tools).
package com.tencent.mm.plugin.appbrand.config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class j {
    private static final Set<String> DEBUG = Collections.synchronizedSet(new HashSet<>());

    private j() {}

    public static void a(String appId, boolean debug) {
        if (debug) DEBUG.add(appId); else DEBUG.remove(appId);
    }

    /** Whether the host turned debug on for this module. */
    public static boolean b(String appId) { return DEBUG.contains(appId); }
}
