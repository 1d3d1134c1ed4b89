/*
 * Stand-in for the analytics tracker under its renamed name: a(screenName) sets the screen, and
 * a(hit) records the hit with that screen name in the log; nothing is sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class h {
    private final String configName;
    private String screenName;

    h(String configName) {
        this.configName = configName;
    }

    /** Sets the screen name of later hits. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends the hit. */
    public void a(Map<String, String> hit) {
        Log.i("Analytics", configName + " " + hit + " screen=" + screenName);
    }
}
