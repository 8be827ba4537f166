// Stand-in for the runtime host's response header message (format: see ProtoMessage).
package saaa.shared.proto;

import org.json.JSONObject;

public class BaseResponse extends ProtoMessage {
    public int ret;
    public String errMsg = "";

    @Override protected void read(JSONObject json) {
        ret = json.optInt("ret");
        errMsg = json.optString("err_msg");
    }

    static BaseResponse of(JSONObject json) {
        if (json == null) return null;
        BaseResponse b = new BaseResponse();
        b.read(json);
        return b;
    }
}
