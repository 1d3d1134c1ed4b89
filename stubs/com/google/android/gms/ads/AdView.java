/*
 * Stand-in for the ad service's AdView: a plain placeholder band that shows the word "Ad" once a
 * request is loaded. It contacts no ad server; loading, resuming, pausing and destroying are
 * logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /** Loads the request. */
    public void loadAd(AdRequest request) {
        // The real AdView, a ViewGroup, fetches its ad asynchronously; here the fixed text appears
        // at once.
        setText("Ad");
        Log.i("AdView", "loaded request for test devices " + request.testDevices);
    }

    /** Resumes. */
    public void resume() {
        Log.i("AdView", "resumed");
    }

    /** Pauses. */
    public void pause() {
        Log.i("AdView", "paused");
    }

    /** Destroys. */
    public void destroy() {
        Log.i("AdView", "destroyed");
    }
}
