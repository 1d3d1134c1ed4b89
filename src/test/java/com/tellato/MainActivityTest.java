/*
 * Covers how MainActivity starts: the layout and drawer shown when storage is granted, the
 * permission flow when it is not, and drawer navigation. The permission cases set Robolectric's
 * rationale flag and skip Device's grant. They then call onRequestPermissionsResult by hand and
 * check the alert dialogs and intents that follow. Each button press and click is followed by
 * idling the main looper, so its effects can be asserted.
 */
package com.tellato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.tellato.settings.ColorPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matters here: the requested array must equal this one element by element.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

    @Rule
    public final Device device = new Device();

    @Test
    public void startShowsTheNoteEditorUnderTheMenuBar() {
        MainActivity activity = Device.start();

        // Start leaves at least one entry under the CrashReporting log tag. The action bar is
        // hidden, and menu_bg has the default colour #33dd33.
        assertFalse(ShadowLog.getLogsForTag("CrashReporting").isEmpty());
        assertFalse(activity.getActionBar().isShowing());
        assertEquals(Color.parseColor("#33dd33"),
                ((ColorDrawable) activity.findViewById(R.id.menu_bg).getBackground()).getColor());
        ListView drawer = activity.findViewById(R.id.left_drawer_s2);
        // There are five drawer entries, the second labelled Colors, and the note editor fragment
        // is the first screen.
        assertEquals(5, drawer.getAdapter().getCount());
        assertEquals("Colors", drawer.getAdapter().getItem(1));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof NoteEditorFragment);
        assertEquals("Notes", activity.getTitle());
    }

    /** Starts MainActivity with neither storage permission granted. */
    private static MainActivity startWithoutPermissions(boolean rationale) {
        // Neither permission is granted, because Device.before grants none; only launch does. The
        // rationale flag decides whether MainActivity asks directly or explains first.
        for (String permission : STORAGE) {
            shadowOf(Device.app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static AlertDialog dialogShowing(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Compares the message with the resource text, so the check follows the string resources.
        assertEquals(Device.app().getString(message), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void grantedStorageRestartsTheApp() {
        MainActivity activity = startWithoutPermissions(false);

        // Without a rationale, both permissions are requested straight away on start.
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The permissions are granted first, so any permission check made during the restart step
        // also passes.
        Device.grantStorage();
        activity.onRequestPermissionsResult(3, STORAGE,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });

        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must be exactly these two, combined with OR.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags());
    }

    @Test
    public void deniedOrCancelledRequestShowsTheExitDialog() {
        MainActivity activity = startWithoutPermissions(false);

        // An empty result array, as when the request is cancelled, must also lead to the exit
        // dialog.
        activity.onRequestPermissionsResult(3, STORAGE, new int[0]);
        dialogShowing(R.string.permissions_message_denied_and_exit);

        activity.onRequestPermissionsResult(3, STORAGE,
                new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
        AlertDialog exit = dialogShowing(R.string.permissions_message_denied_and_exit);
        assertEquals("EXIT", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The activity stays open until EXIT is pressed.
        assertFalse(activity.isFinishing());
        press(exit, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rationaleOkRequestsAndCancelShowsTheExitDialog() {
        MainActivity activity = startWithoutPermissions(true);
        AlertDialog rationale = dialogShowing(R.string.permissions_message_rational);
        // With a rationale, nothing is requested until the dialog's OK is pressed.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        press(rationale, AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity = startWithoutPermissions(true);
        // A second, fresh activity: Cancel on the rationale goes straight to the exit dialog
        // without any request being made.
        press(dialogShowing(R.string.permissions_message_rational), AlertDialog.BUTTON_NEGATIVE);
        dialogShowing(R.string.permissions_message_denied_and_exit);
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void menuTitleOpensAndClosesTheStyledDrawerOverTheEditor() {
        MainActivity activity = Device.start();
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        // The keyboard is shown for the note field, so the test can see the drawer hide it.
        keyboard.showSoftInput(activity.findViewById(R.id.editField), 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // The colour is set in memory only, after start, so the drawer must read it when it opens
        // rather than when the activity was built.
        ColorPreferences.setBackgroundColor("#123456");
        ListView drawer = activity.findViewById(R.id.left_drawer_s2);
        assertEquals(View.GONE, drawer.getVisibility());

        Device.click(activity.findViewById(R.id.menu_title));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // The drawer background is a layer list whose line1 layer takes the background colour.
        GradientDrawable line1 = (GradientDrawable) ((LayerDrawable) drawer.getBackground()).findDrawableByLayerId(R.id.line1);
        assertEquals(Color.parseColor("#123456"), line1.getColor().getDefaultColor());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        Device.click(activity.findViewById(R.id.menu_title));
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void drawerEntriesShowTheirScreens() {
        MainActivity activity = Device.start();
        Class<?>[] screens = { NoteEditorFragment.class, ColorFragment.class, SaveSettingsFragment.class };
        String[] titles = { "Colors", "Save settings", "Notes" };
        // The order 1, 2, 0 makes every choice change the screen and ends back on the editor. The
        // menu title is clicked first to open the drawer, and choosing an entry closes it.
        for (int entry : new int[] { 1, 2, 0 }) {
            Device.click(activity.findViewById(R.id.menu_title));
            Device.choose(activity, entry);
            assertEquals(screens[entry], activity.getFragmentManager().findFragmentById(R.id.content_frame).getClass());
            // The title comes from screen_array at the entry's position.
            assertEquals(activity.getResources().getStringArray(R.array.screen_array)[entry], activity.getTitle());
            assertEquals(View.GONE, activity.findViewById(R.id.left_drawer_s2).getVisibility());
        }
    }
}
