// Stand-in for the runtime host's helpers (com.tencent.mm.sdk.platformtools.Util).
package com.tencent.mm.sdk.platformtools;

import android.content.Context;
import android.net.Uri;

public final class Util {
    private Util() {}

    public static boolean isNullOrNil(String s) { return s == null || s.isEmpty(); }

    /** The file path of a file: uri; other uris have none here. */
    public static String getFilePath(Context context, Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
