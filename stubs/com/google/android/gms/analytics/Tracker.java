/*
 * Stand-in for the analytics Tracker: setScreenName(name) sets the screen, and send(hit) records
 * the hit with that screen name in the log; nothing is sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String configName;
    private String screenName;

    Tracker(String configName) {
        this.configName = configName;
    }

    /** Sets the screen name of later hits. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Sends the hit. */
    public void send(Map<String, String> hit) {
        Log.i("Analytics", configName + " " + hit + " screen=" + screenName);
    }
}
