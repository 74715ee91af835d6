// Stand-in for the support library's compat activity (shortened name "o"): a plain framework activity.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class o extends Activity {
    /** The activity's fragment manager. */
    public FragmentManager m() {
        return getFragmentManager();
    }
}
