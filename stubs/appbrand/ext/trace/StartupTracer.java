// Stand-in for the runtime host's startup tracer: logs each stage's time per module.
package appbrand.ext.trace;

import android.os.SystemClock;
import appbrand.ext.stage.StartupStage;
import com.tencent.mm.sdk.platformtools.Log;
import java.util.HashMap;
import java.util.Map;

public final class StartupTracer {
    private static final Map<String, Long> BEGIN = new HashMap<>();

    private StartupTracer() {}

    public static synchronized void begin(String appId, StartupStage stage) {
        BEGIN.put(appId + "/" + stage, SystemClock.elapsedRealtime());
    }

    public static synchronized void end(String appId, StartupStage stage) {
        Long t = BEGIN.remove(appId + "/" + stage);
        if (t != null) Log.i("StartupTracer", "%s %s %d ms", appId, stage, SystemClock.elapsedRealtime() - t);
    }
}
