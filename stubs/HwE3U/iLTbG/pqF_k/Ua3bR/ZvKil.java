// Stand-in for the runtime host's thread pool: tasks of one serial tag run one after another on
// that tag's own thread; l6SiK posts, CuzBm posts after a delay in milliseconds.
package HwE3U.iLTbG.pqF_k.Ua3bR;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ZvKil {
    private static final Map<String, ScheduledExecutorService> SERIALS = new HashMap<>();

    private ZvKil() {}

    private static synchronized ScheduledExecutorService serial(String tag) {
        ScheduledExecutorService s = SERIALS.get(tag);
        if (s == null) {
            s = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "ZvKil-" + tag);
                t.setDaemon(true);
                return t;
            });
            SERIALS.put(tag, s);
        }
        return s;
    }

    public static void l6SiK(Runnable task, String tag) {
        serial(tag).execute(task);
    }

    public static void CuzBm(Runnable task, long delayMs, String tag) {
        serial(tag).schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }
}
