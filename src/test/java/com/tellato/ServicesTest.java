/*
 * Reads back, through Robolectric's ShadowLog, what the AdView and Tracker stubs log while screens
 * are chosen from the drawer. Opening the colour screen (item 1) gives two ad lines, and replacing
 * it with the settings screen (item 2) gives four more. Each screen shown gives one analytics hit.
 * The ad frame is also checked to hold a single visible ad after the activity is recreated.
 */
package com.tellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The ad and analytics stand-ins as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Rule
    public final Device device = new Device();

    /** What the AdView stand-in logged, each message's first word. */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) {
            // A line such as "loaded request for test devices [...]" yields "loaded".
            events.add(item.msg.split(" ")[0]);
        }
        return events;
    }

    private static void assertAdShown(MainActivity activity) {
        ViewGroup frame = activity.findViewById(R.id.content_adFragment);
        TextView ad = frame.findViewById(R.id.adView);
        assertTrue(ad.isShown());
        assertEquals("Ad", ad.getText().toString());
    }

    @Test
    public void colourAndSettingsScreensLoadAndFollowTheirAd() {
        MainActivity activity = Device.start();
        Device.choose(activity, 1);
        assertAdShown(activity);
        // The note-editor screen shown at start logs no ad events, so only these two appear.
        assertEquals(List.of("loaded", "resumed"), events());

        Device.choose(activity, 2);
        assertAdShown(activity);
        List<String> events = events();
        assertEquals(6, events.size());
        for (String event : new String[] { "loaded", "resumed", "paused", "destroyed" }) {
            // Four entries that must hold four different words means each appears exactly once;
            // their order is left open.
            assertTrue(event, events.subList(2, 6).contains(event));
        }
    }

    @Test
    public void aRebuiltSettingsScreenKeepsOneAd() {
        ActivityController<MainActivity> controller = Device.launch();
        Device.choose(controller.get(), 2);
        controller.recreate();
        ViewGroup frame = controller.get().findViewById(R.id.content_adFragment);
        assertEquals(1, frame.getChildCount());
        assertAdShown(controller.get());
    }

    @Test
    public void eachScreenIsViewedOnceThroughTheCachedTracker() {
        MainActivity activity = Device.start();
        Device.choose(activity, 1);
        Device.choose(activity, 2);

        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        assertEquals(3, hits.size());
        // Concatenating a Class gives "class " plus its name, so each hit ends with that text.
        assertTrue(hits.get(0).msg.endsWith("screen=" + NoteEditorFragment.class));
        assertTrue(hits.get(1).msg.endsWith("screen=" + ColorFragment.class));
        assertTrue(hits.get(2).msg.endsWith("screen=" + SaveSettingsFragment.class));
        BaseApplication application = (BaseApplication) activity.getApplication();
        // Two calls return the same Tracker, so the application caches it.
        assertSame(application.getTracker(), application.getTracker());
    }
}
