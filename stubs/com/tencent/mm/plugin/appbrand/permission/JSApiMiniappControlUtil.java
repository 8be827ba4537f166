// Stand-in for the runtime host's JsApi permission table: each JsApi name gets its own offset.
package com.tencent.mm.plugin.appbrand.permission;

import java.util.HashMap;
import java.util.Map;

public final class JSApiMiniappControlUtil {
    private static final Map<String, Integer> OFFSETS = new HashMap<>();

    private JSApiMiniappControlUtil() {}

    public static synchronized int getMiniappPermissionBytesOffset(String name) {
        Integer o = OFFSETS.get(name);
        if (o == null) OFFSETS.put(name, o = OFFSETS.size());
        return o;
    }
}
