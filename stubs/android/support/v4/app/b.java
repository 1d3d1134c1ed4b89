/*
 * Stand-in for the support library's ActivityCompat under its renamed name: the permission calls
 * go to the platform's android.app.Activity.
 */
package android.support.v4.app;

import android.app.Activity;

public class b {
    /** Whether the platform asks for a rationale before requesting the permission. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Requests the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
