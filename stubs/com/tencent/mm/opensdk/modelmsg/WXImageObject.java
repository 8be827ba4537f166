// Stand-in for the messaging app's open SDK: an image to share.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
    public String entranceMiniProgramPath;
    public String entranceMiniProgramUsername;
    private final Bitmap bitmap;

    public WXImageObject() { this(null); }

    /**
     * The open SDK compresses the bitmap into its public imageData bytes.
     */
    public WXImageObject(Bitmap bmp) { this.bitmap = bmp; }

    public void setImagePath(String path) { imagePath = path; }

    @Override public int type() { return 2; }

    @Override public boolean checkArgs() { return bitmap != null || (imagePath != null && !imagePath.isEmpty()); }
}
