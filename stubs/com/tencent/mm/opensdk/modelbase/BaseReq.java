// Stand-in for the messaging app's open SDK (its maker's package, not fetched): a request.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public boolean checkArgs() { return true; }

    public void toBundle(Bundle b) {
        BundleCodec.write(this, b);
        b.putInt("_wxapi_command_type", getType());
    }

    public void fromBundle(Bundle b) { BundleCodec.read(this, b); }
}
