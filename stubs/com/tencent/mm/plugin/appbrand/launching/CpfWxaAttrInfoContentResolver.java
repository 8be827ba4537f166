// Stand-in for the runtime host's store of a module's signed attr info, kept in memory.
package com.tencent.mm.plugin.appbrand.launching;

import java.util.HashMap;
import java.util.Map;

public final class CpfWxaAttrInfoContentResolver {
    public static class Info {
        public final String json;
        public final String sign;
        public final String publicKey;
        public final int type;

        Info(String json, String sign, String publicKey, int type) {
            this.json = json;
            this.sign = sign;
            this.publicKey = publicKey;
            this.type = type;
        }
    }

    private static final Map<String, Info> INFOS = new HashMap<>();

    private CpfWxaAttrInfoContentResolver() {}

    public static synchronized Info getCpfWxaAttrInfoInfo(String appId) { return INFOS.get(appId); }

    public static synchronized boolean setCpfWxaAttrInfoInfo(String appId, String json, String sign, String publicKey, int type) {
        INFOS.put(appId, new Info(json, sign, publicKey, type));
        return true;
    }
}
