// Stand-in for the runtime host's mime type lookup by file extension.
package com.tencent.mm.sdk.system;

import android.webkit.MimeTypeMap;

public final class MimeTypeUtil {
    private MimeTypeUtil() {}

    public static String getMimeTypeByFileExt(String ext) {
        String t = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        return t == null ? "*/*" : t;
    }
}
