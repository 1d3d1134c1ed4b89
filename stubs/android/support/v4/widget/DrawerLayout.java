/*
 * Stand-in for the support library's DrawerLayout: a platform FrameLayout whose child with
 * layout_gravity left or start is the drawer, hidden until openDrawer(gravity) opens it over the
 * content and hidden again by closeDrawer(view). The listener is told of each open and close.
 */
package android.support.v4.widget;

import android.content.Context;
import android.support.v4.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private ActionBarDrawerToggle listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int index = 0; index < getChildCount(); index++) {
            if (isDrawer(getChildAt(index), Gravity.LEFT) || isDrawer(getChildAt(index), Gravity.RIGHT)) {
                getChildAt(index).setVisibility(GONE);
            }
        }
    }

    private boolean isDrawer(View child, int edge) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity != LayoutParams.UNSPECIFIED_GRAVITY && (Gravity.getAbsoluteGravity(gravity,
                getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == edge;
    }

    public void setDrawerListener(ActionBarDrawerToggle listener) {
        this.listener = listener;
    }

    /** Opens the drawer at the given edge. */
    public void openDrawer(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // Opens at once, without animation; if no child matches, nothing happens, where the
            // support library throws IllegalArgumentException.
            if (isDrawer(child, edge) && child.getVisibility() != VISIBLE) {
                child.setVisibility(VISIBLE);
                child.bringToFront();
                if (listener != null) {
                    listener.onDrawerOpened(child);
                }
            }
        }
    }

    /** Closes the drawer. */
    public void closeDrawer(View drawerView) {
        // Takes any visible view, drawer or not; the support library throws
        // IllegalArgumentException for a view that is not a drawer.
        if (drawerView.getVisibility() == VISIBLE) {
            drawerView.setVisibility(GONE);
            if (listener != null) {
                listener.onDrawerClosed(drawerView);
            }
        }
    }
}
