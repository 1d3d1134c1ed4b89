/*
 * Stand-in for the support library's ActionBarDrawerToggle: the listener that DrawerLayout tells
 * of each open and close. It puts the drawer icon on the platform
 * action bar and announces the open and close texts through the platform's accessibility.
 */
package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDescription;
    private final int closeDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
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
    public void onDrawerOpened(View drawerView) {
        // Announces the open text, where the support library's toggle instead sets the home
        // button's description to the close text.
        drawerLayout.announceForAccessibility(activity.getString(openDescription));
    }

    /** The drawer has closed. */
    public void onDrawerClosed(View drawerView) {
        drawerLayout.announceForAccessibility(activity.getString(closeDescription));
    }
}
