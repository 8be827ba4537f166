// Stand-in for the messaging app's open SDK: text to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    @Override public int type() { return 1; }

    @Override public boolean checkArgs() { return text != null && !text.isEmpty(); }
}
