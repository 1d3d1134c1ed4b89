/*
 * Stand-in for the support library's AppCompatActivity under its renamed name: a platform
 * android.app.Activity whose renamed helpers hand on to its fragment manager and action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.o;

public class c extends Activity {
    /** The manager of this activity's fragments. */
    public o f() {
        return new o(getFragmentManager());
    }

    /** The action bar, or null where the theme has none. */
    public a_2 g() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }

    /** Rebuilds the options menu. */
    public void d() {
        invalidateOptionsMenu();
    }
}
