/*
 * Lazily builds one analytics Tracker from the global_tracker XML configuration on first call and
 * returns that same instance afterwards; synchronized, so concurrent first calls create only one.
 */
package com.tellato;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class BaseApplication extends Application {
    private Tracker tracker;

    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }
}
