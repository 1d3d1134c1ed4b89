/*
 * Stand-in for the crash-reporting service, Fabric. The service is not rebuilt: with(context, kits)
 * records that crash reporting was started, in the log, and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    /**
     * Returns void; the real Fabric.with returns the Fabric instance.
     */
    public static void with(Context context, Crashlytics... kits) {
        Log.i("CrashReporting", "initialised for " + context.getPackageName() + " with "
                + kits.length + " kit(s)");
    }
}
