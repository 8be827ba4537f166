// Stand-in for the runtime host's main-thread handler.
package saaa.shared.os;

import android.os.Handler;
import android.os.Looper;

public class DelayHandler extends Handler {
    public DelayHandler() { super(Looper.getMainLooper()); }
}
