// Stand-in for the support library's compat activity: a plain framework activity.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // Framework manager; the support library gives its own.
        return getFragmentManager();
    }
}
