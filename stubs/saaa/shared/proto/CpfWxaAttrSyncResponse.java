// Stand-in for the runtime host's attr sync message (format: see ProtoMessage):
// {"base_response", "attrs", "json_of_valid_info", "sign_of_valid_info", "public_key"}.
package saaa.shared.proto;

import org.json.JSONObject;

/**
 * Missing attrs give an empty AttrsResponse, a missing base_response gives null, and missing
 * strings give empty text.
 */
public class CpfWxaAttrSyncResponse extends ProtoMessage {
    private BaseResponse baseResponse;
    public AttrsResponse attrs = new AttrsResponse();
    public String json_of_valid_info = "";
    public String sign_of_valid_info = "";
    public String public_key = "";

    public BaseResponse getBaseResponse() { return baseResponse; }

    public void setBaseResponse(BaseResponse b) { baseResponse = b; }

    @Override protected void read(JSONObject json) {
        baseResponse = BaseResponse.of(json.optJSONObject("base_response"));
        attrs = AttrsResponse.of(json.optJSONObject("attrs"));
        json_of_valid_info = json.optString("json_of_valid_info");
        sign_of_valid_info = json.optString("sign_of_valid_info");
        public_key = json.optString("public_key");
    }
}
