/*
 * Stand-in for the support library's ActionBarDrawerToggle under its renamed name: the listener
 * that DrawerLayout tells of each open (a) and close (b). It puts the drawer icon on the platform
 * action bar and announces the open and close texts through the platform's accessibility.
 */
package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class a_2 {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDescription;
    private final int closeDescription;

    public a_2(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
            int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawerImageRes);
        }
    }

    /** The drawer has opened. */
    public void a(View drawerView) {
        drawerLayout.announceForAccessibility(activity.getString(openDescription));
    }

    /** The drawer has closed. */
    public void b(View drawerView) {
        drawerLayout.announceForAccessibility(activity.getString(closeDescription));
    }
}
