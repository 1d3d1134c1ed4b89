/*
 * Stand-in for the support library's ActionBar under its renamed name: wraps the platform's
 * android.app.ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Hides the bar. */
    public void b() {
        actionBar.hide();
    }
}
