// Stand-in for androidx.appcompat's AppCompatActivity (no reachable registry serves it): a plain activity.
package androidx.appcompat.app;

/**
 * Extends Activity directly, unlike appcompat, where it extends FragmentActivity.
 */
public class AppCompatActivity extends android.app.Activity {
}
