// Stand-in for the runtime host's attrs storage, kept in memory.
package com.tencent.mm.plugin.appbrand.config;

import java.util.HashMap;
import java.util.Map;
import saaa.shared.proto.AttrsResponse;

public class WxaAttrsStorage {
    private static final WxaAttrsStorage INSTANCE = new WxaAttrsStorage();
    private final Map<String, AttrsResponse> attrs = new HashMap<>();

    public static WxaAttrsStorage getInstance() { return INSTANCE; }

    public synchronized void update(String appId, AttrsResponse response) { attrs.put(appId, response); }

    public synchronized WxaAttributes query(String appId, String[] fields) {
        AttrsResponse r = attrs.get(appId);
        return r == null ? null : new WxaAttributes(r);
    }
}
