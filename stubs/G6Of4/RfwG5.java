// Stand-in for the runtime host's HTTP response: QUkCQ is the status message, Ua3bR the body
// (null when there is none) whose _TDGg is its text, mvysI a header by name.
package G6Of4;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class RfwG5 {
    public final int code;
    private final String message;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    public RfwG5(int code, String message, Map<String, List<String>> headers, byte[] body) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
    }

    public String QUkCQ() { return message; }

    public Body Ua3bR() { return body == null ? null : new Body(body); }

    public String mvysI(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public static class Body {
        private final byte[] bytes;

        Body(byte[] bytes) { this.bytes = bytes; }

        public String _TDGg() { return new String(bytes, StandardCharsets.UTF_8); }
    }
}
