// Stand-in for the messaging app's open SDK (its maker's package, not fetched): a response.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public void toBundle(Bundle b) {
        BundleCodec.write(this, b);
        b.putInt("_wxapi_command_type", getType());
    }

    public void fromBundle(Bundle b) { BundleCodec.read(this, b); }

    @Override public String toString() { return getClass().getSimpleName() + "(" + errCode + ", " + errStr + ")"; }
}
