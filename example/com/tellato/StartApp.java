/*
 * Storage and permissions are set up before the activity is built, since MainActivity reads them
 * when it starts. Once the screen is up, the view tree is walked depth first from the window's
 * decor view, and each visible, non-empty text is printed.
 */
package com.tellato;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The app's start on Robolectric, which stands in for the device: external storage is /sdcard,
 * the user grants the storage permissions, and the launcher MainActivity opens. Prints the texts
 * that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        File sdcard = new File("/sdcard");
        sdcard.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // setup() drives the activity through create, start and resume until it is visible, so the
        // layout is fully inflated before it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        System.out.println("Screen: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * When a view is not visible, its whole subtree is skipped, so text inside a hidden container
     * is never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so unlabelled text views add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                print(((ViewGroup) view).getChildAt(index));
            }
        }
    }
}
