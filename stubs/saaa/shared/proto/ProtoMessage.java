// Stand-in for the runtime host's protobuf messages (saaa.shared.proto.*). One format for all of
// them here: a message's bytes are its fields as UTF-8 JSON text (snake_case names); the real wire
// format is not rebuilt.
package saaa.shared.proto;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProtoMessage {
    protected abstract void read(JSONObject json) throws JSONException;

    public final void parseFrom(byte[] bytes) {
        try {
            read(new JSONObject(new String(bytes, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad message: " + e.getMessage(), e);
        }
    }
}
