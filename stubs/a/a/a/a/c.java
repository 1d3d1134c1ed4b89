/*
 * Stand-in for the crash-reporting service (Fabric) under its renamed name. The service is not
 * rebuilt: a(context, kits) records that crash reporting was started, in the log, and sends
 * nothing anywhere.
 */
package a.a.a.a;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.a_2;

public class c {
    public static void a(Context context, a_2... kits) {
        Log.i("CrashReporting", "initialised for " + context.getPackageName() + " with "
                + kits.length + " kit(s)");
    }
}
