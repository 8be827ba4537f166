// Stand-in for the runtime host's list of extension modules present in the app. Setting: the system
// property "saaa.extendedSdk", names separated by commas (none by default).
package com.tencent.luggage.util;

public final class ExtendedSDK {
    public static final String PROPERTY = "saaa.extendedSdk";

    private ExtendedSDK() {}

    public static boolean has(String name) {
        for (String n : System.getProperty(PROPERTY, "").split(",")) {
            if (n.trim().equals(name)) return true;
        }
        return false;
    }
}
