// Stand-in for androidx.appcompat's AlertDialog (no reachable registry serves it): the platform dialog.
package androidx.appcompat.app;

import android.content.Context;

/**
 * Extends the platform AlertDialog here, unlike appcompat, where it extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) { super(context); }

    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public AlertDialog create() { return new AlertDialog(context); }
    }
}
