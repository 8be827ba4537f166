// Stand-in for the messaging app's open SDK (its maker's package, not fetched): a message to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public interface IMediaObject {
        int type();

        boolean checkArgs();
    }

    public static final int THUMB_LIMIT = 64 * 1024;

    public String title;
    public String description;
    public byte[] thumbData;
    public String messageExt;
    public IMediaObject mediaObject;

    public WXMediaMessage() {}

    public WXMediaMessage(IMediaObject mediaObject) { this.mediaObject = mediaObject; }

    public int getType() { return mediaObject == null ? 0 : mediaObject.type(); }

    public boolean checkArgs() {
        if (thumbData != null && thumbData.length > THUMB_LIMIT) return false;
        return mediaObject != null && mediaObject.checkArgs();
    }
}
