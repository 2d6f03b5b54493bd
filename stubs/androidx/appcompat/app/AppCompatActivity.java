// Stand-in for androidx.appcompat's AppCompatActivity, an AAR that no registry here serves:
// the pages use nothing of it beyond the framework's Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the real AppCompat class.
 */
public class AppCompatActivity extends Activity {
}
