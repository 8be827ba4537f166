// Stand-in for the runtime host's JsApi base: getName() reads the subclass's NAME, makeReturnJson
// builds {"errMsg":"<name>:<msg>", ...}.
package com.tencent.mm.plugin.appbrand.jsapi;

import com.tencent.mm.plugin.appbrand.jsapi.errno.a;
import java.lang.reflect.Field;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppBrandJsApi {
    private String name;

    private static Object staticField(Class<?> cls, String field) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(null);
            } catch (NoSuchFieldException | IllegalAccessException | NullPointerException ignored) {
            }
        }
        return null;
    }

    public String getName() {
        if (name == null) name = String.valueOf(staticField(getClass(), "NAME"));
        return name;
    }

    public int getCtrlIndex() {
        Object v = staticField(getClass(), "CTRL_INDEX");
        return v instanceof Integer ? (Integer) v : -2;
    }

    public String makeReturnJson(String msg) { return makeReturnJson(msg, null, null); }

    public String makeReturnJson(String msg, Map<String, ?> values) { return makeReturnJson(msg, null, values); }

    public String makeReturnJson(String msg, a errno) { return makeReturnJson(msg, errno, null); }

    public String makeReturnJson(a errno) { return makeReturnJson("fail:" + errno.errMsg, errno, null); }

    public String makeReturnJson(String msg, a errno, Map<String, ?> values) {
        JSONObject out = new JSONObject();
        try {
            if (values != null) {
                for (Map.Entry<String, ?> e : values.entrySet()) out.put(e.getKey(), JSONObject.wrap(e.getValue()));
            }
            out.put("errMsg", getName() + ":" + msg);
            if (errno != null) out.put("errno", errno.errno);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return out.toString();
    }
}
