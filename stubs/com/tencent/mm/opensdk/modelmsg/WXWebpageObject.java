// Stand-in for the messaging app's open SDK: a web page to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override public int type() { return 5; }

    @Override public boolean checkArgs() { return webpageUrl != null && !webpageUrl.isEmpty(); }
}
