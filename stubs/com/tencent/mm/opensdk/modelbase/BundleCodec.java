// Stand-in for the messaging app's open SDK: a message's public fields to and from an intent's
// extras ("_wxapi_<field>"); a field holding another message becomes a nested bundle.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Each public instance field goes under "_wxapi_" plus its field name, unlike the open SDK, where
 * each message type writes its own keys, such as "_wxapi_sendauth_req_scope" for the scope of
 * SendAuth.Req.
 */
public final class BundleCodec {
    private BundleCodec() {}

    public static void write(Object o, Bundle b) {
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                Object v = f.get(o);
                String k = "_wxapi_" + f.getName();
                if (v == null) continue;
                if (v instanceof String) b.putString(k, (String) v);
                else if (v instanceof Integer) b.putInt(k, (Integer) v);
                else if (v instanceof Long) b.putLong(k, (Long) v);
                else if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
                else if (v instanceof byte[]) b.putByteArray(k, (byte[]) v);
                else if (!(v instanceof android.graphics.Bitmap)) {
                    Bundle nested = new Bundle();
                    nested.putString("_wxapi_class", v.getClass().getName());
                    write(v, nested);
                    b.putBundle(k, nested);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public static void read(Object o, Bundle b) {
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
            String k = "_wxapi_" + f.getName();
            if (!b.containsKey(k)) continue;
            try {
                Class<?> t = f.getType();
                if (t == String.class) f.set(o, b.getString(k));
                else if (t == int.class) f.setInt(o, b.getInt(k));
                else if (t == long.class) f.setLong(o, b.getLong(k));
                else if (t == boolean.class) f.setBoolean(o, b.getBoolean(k));
                else if (t == byte[].class) f.set(o, b.getByteArray(k));
                else if (b.getBundle(k) != null) {
                    Object nested = t.getDeclaredConstructor().newInstance();
                    read(nested, b.getBundle(k));
                    f.set(o, nested);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }
}
