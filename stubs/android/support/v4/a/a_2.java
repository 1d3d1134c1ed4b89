/*
 * Stand-in for the support library's ContextCompat under its renamed name: the permission check
 * goes to the platform's Context.checkSelfPermission.
 */
package android.support.v4.a;

import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
