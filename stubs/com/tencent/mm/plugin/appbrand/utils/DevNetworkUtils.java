// Stand-in for the runtime host's developer-tools network helper.
package com.tencent.mm.plugin.appbrand.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class DevNetworkUtils {
    private static boolean initialized;

    private DevNetworkUtils() {}

    public static void init() { initialized = true; }

    public static boolean isInitialized() { return initialized; }

    /** The body of a GET, or null when the server can't be reached or answers an error. */
    public static InputStream doGetInputStream(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            return c.getResponseCode() < 400 ? c.getInputStream() : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static String transInputStreamToString(InputStream in) {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = s.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }
}
