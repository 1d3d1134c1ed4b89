/*
 * Stand-in for the analytics Tracker: the same tracker that the app's fragments hold as h.
 */
package com.google.android.gms.analytics;

public class Tracker extends h {
    Tracker(String configName) {
        super(configName);
    }
}
