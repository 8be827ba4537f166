// Stand-in for the runtime host's module attrs message (format: see ProtoMessage):
// {"base_response", "app_id", "update_time", "is_game", "pkg_info": {"status", "pkg_path"}, "modules": [..]}.
// pkg_path is the assets folder that holds the module's code package.
package saaa.shared.proto;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class AttrsResponse extends ProtoMessage {
    private BaseResponse baseResponse;
    public String appId = "";
    public long updateTime;
    public boolean isGame;
    public int pkgStatus = -1;
    public String pkgPath = "";
    public final List<String> modules = new ArrayList<>();

    public BaseResponse getBaseResponse() { return baseResponse; }

    public void setBaseResponse(BaseResponse b) { baseResponse = b; }

    @Override protected void read(JSONObject json) {
        baseResponse = BaseResponse.of(json.optJSONObject("base_response"));
        appId = json.optString("app_id");
        updateTime = json.optLong("update_time");
        isGame = json.optBoolean("is_game");
        JSONObject pkg = json.optJSONObject("pkg_info");
        pkgStatus = pkg == null ? -1 : pkg.optInt("status");
        pkgPath = pkg == null ? "" : pkg.optString("pkg_path");
        modules.clear();
        JSONArray m = json.optJSONArray("modules");
        for (int i = 0; m != null && i < m.length(); i++) modules.add(m.optString(i));
    }

    static AttrsResponse of(JSONObject json) {
        AttrsResponse a = new AttrsResponse();
        if (json != null) a.read(json);
        return a;
    }
}
