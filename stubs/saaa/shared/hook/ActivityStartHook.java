// Stand-in for the runtime host's hook before an activity starts: a start from a context that is
// no activity needs a new task.
package saaa.shared.hook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityStartHook {
    private ActivityStartHook() {}

    public static void beforeStartActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
