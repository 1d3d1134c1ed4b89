/*
 * Checks that the custom text widgets load the app font from assets. The widgets inflated in
 * MainActivity and in the chooser's new-file dialog must carry ColorPreferences.fontPath. A font
 * that cannot be loaded must return false, keep the old typeface and log once. Device leaves
 * fontPath untouched when it resets the other statics, so it is still set here.
 */
package com.tellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellato.component.ButtonPlus;
import com.tellato.component.EditTextPlus;
import com.tellato.component.ViewTextPlus;
import com.tellato.fileexplorer.FileChooser;
import com.tellato.settings.ColorPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FontWidgetsTest {
    @Rule
    public final Device device = new Device();

    private static String fontOf(TextView view) {
        // Reads the family name that Robolectric's shadow recorded for the typeface; the tests
        // compare it with fontPath, the asset path the widgets load.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    /** The clock beside the note editor's title. */
    private static DigitalClockPlus clockOf(MainActivity activity) {
        ViewGroup titleRow = (ViewGroup) activity.findViewById(R.id.textTitle).getParent();
        // The clock is the second child of the title's parent; the cast fails if the layout puts
        // anything else there.
        return (DigitalClockPlus) titleRow.getChildAt(1);
    }

    @Test
    public void inflatedWidgetsTakeTheAppFont() {
        MainActivity activity = Device.start();
        DigitalClockPlus clock = clockOf(activity);
        assertEquals(ColorPreferences.fontPath, fontOf(clock));

        // Built without an intent, unlike in FileChooserTest. The new-file button alone opens the
        // dialog with its title, field and OK button.
        FileChooser chooser = Robolectric.buildActivity(FileChooser.class).setup().get();
        chooser.findViewById(R.id.buttonNewFile).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(ColorPreferences.fontPath, fontOf((ViewTextPlus) dialog.findViewById(R.id.textTitle)));
        assertEquals(ColorPreferences.fontPath, fontOf((EditTextPlus) dialog.findViewById(R.id.editField)));
        assertEquals(ColorPreferences.fontPath, fontOf((ButtonPlus) dialog.findViewById(R.id.buttonOk)));
    }

    @Test
    public void aFontThatFailsIsLoggedAndTheCurrentOneKept() {
        MainActivity activity = Device.start();
        DigitalClockPlus clock = clockOf(activity);
        Typeface before = clock.getTypeface();

        // A missing asset must give false rather than throw, keep the same typeface object, and
        // leave exactly one log entry under the TextView tag.
        assertFalse(clock.setTypefaceFromAsset(activity, "Fonts/missing.ttf"));
        assertSame(before, clock.getTypeface());
        assertEquals(1, ShadowLog.getLogsForTag("TextView").size());
    }
}
