// Stand-in for the runtime host's JSON helper.
package com.tencent.luggage.sdk.wxa_ktx;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public final class JSONUtils {
    private JSONUtils() {}

    public static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> out = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String k = it.next();
            Object v = json.opt(k);
            out.put(k, v == JSONObject.NULL ? null : v);
        }
        return out;
    }
}
