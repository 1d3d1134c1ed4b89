/*
 * Checks, under Robolectric, the settings screen that Device.choose(activity, 2) opens. A tap on
 * the autosave label only flips its text. The save button stores the label's state in
 * ColorPreferences, and the cancel button puts both the label and the stored value back to ON. The
 * file-name label follows the stored autosave file name, and select file starts FileChooser for a
 * result.
 */
package com.tellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.tellato.fileexplorer.FileChooser;
import com.tellato.settings.ColorPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SaveSettingsTest {
    @Rule
    public final Device device = new Device();

    @Test
    public void autosaveLabelFlipsAndSaveOrResetStoresIt() {
        MainActivity activity = Device.start();
        Device.choose(activity, 2);
        TextView label = activity.findViewById(R.id.autosave);
        assertEquals("Autosave: ON", label.getText().toString());

        Device.click(label);
        assertEquals("Autosave: OFF", label.getText().toString());
        // The tap has not reached the preferences yet: the stored value stays true until save is
        // pressed.
        assertTrue(ColorPreferences.isAutosave(activity));
        Device.click(activity.findViewById(R.id.button_save_settings));
        assertFalse(ColorPreferences.isAutosave(activity));

        Device.click(label);
        assertEquals("Autosave: ON", label.getText().toString());
        Device.click(label);
        // Trace: stored false and label OFF; two taps give ON, then OFF; cancel then shows ON and
        // stores true, so it resets rather than restoring the stored false.
        Device.click(activity.findViewById(R.id.buttonCancel));
        assertEquals("Autosave: ON", label.getText().toString());
        assertTrue(ColorPreferences.isAutosave(activity));
        Device.click(activity.findViewById(R.id.button_save_settings));
        assertTrue(ColorPreferences.isAutosave(activity));
    }

    @Test
    public void storedAutosaveOffIsKeptBySaveAndTheFirstTapTurnsItOn() {
        MainActivity activity = Device.start();
        // Stored before the screen is chosen, so the label already reads OFF when the screen is
        // built.
        ColorPreferences.setAutosave(activity, false);
        Device.choose(activity, 2);
        TextView label = activity.findViewById(R.id.autosave);
        assertEquals("Autosave: OFF", label.getText().toString());
        Device.click(activity.findViewById(R.id.button_save_settings));
        assertFalse(ColorPreferences.isAutosave(activity));
        Device.click(label);
        assertEquals("Autosave: ON", label.getText().toString());
    }

    @Test
    public void fileNameFollowsTheStoredNameAndSelectFileOpensTheChooser() {
        ActivityController<MainActivity> controller = Device.launch();
        MainActivity activity = controller.get();
        Device.choose(activity, 2);
        TextView fileName = activity.findViewById(R.id.fileName);
        assertEquals(Device.NOTE, fileName.getText().toString());

        ColorPreferences.setAutosaveFileName("other.txt", activity);
        // A pause and resume lets the screen pick up the name that was stored while it was
        // showing.
        controller.pause().resume();
        assertEquals("other.txt", fileName.getText().toString());

        Device.click(activity.findViewById(R.id.selectFile));
        // Robolectric records the intent instead of starting FileChooser, so the test can read its
        // target class and request code 1.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FileChooser.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
    }
}
