// Stand-in for the messaging app's open SDK: a mini program to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;

    @Override public int type() { return 36; }

    @Override public boolean checkArgs() { return userName != null && !userName.isEmpty(); }
}
