package com.tellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.tellato.settings.ColorPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Device device = new Device();

    @Test
    public void startShowsTheNoteEditorUnderTheMenuBar() {
        MainActivity activity = Device.start();

        assertFalse(ShadowLog.getLogsForTag("CrashReporting").isEmpty());
        assertFalse(activity.getActionBar().isShowing());
        assertEquals(Color.parseColor(ColorPreferences.getMenuColor(activity)),
                ((ColorDrawable) activity.findViewById(R.id.menu_bg).getBackground()).getColor());
        ListView drawer = activity.findViewById(R.id.left_drawer_s2);
        assertEquals(5, drawer.getAdapter().getCount());
        assertEquals("Colors", drawer.getAdapter().getItem(1));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof NoteEditorFragment);
    }
}
