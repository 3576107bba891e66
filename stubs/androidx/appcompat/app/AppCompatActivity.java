// Stand-in for AndroidX AppCompat's AppCompatActivity (the AAR's dependencies are not served here):
// a plain framework Activity, so the app's activities run under a framework theme.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * No getSupportActionBar or setSupportActionBar here, which AndroidX's AppCompatActivity has.
 */
public class AppCompatActivity extends Activity {
}
