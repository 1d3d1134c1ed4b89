/*
 * Drives the colour screen as a user would: it opens the screen from the drawer, picks one of six
 * targets from a list, drags on the colour wheel, and checks which views take the colour. It also
 * checks what is kept only in memory and what OK and Cancel write to the preferences. The helpers
 * share nothing but the activity passed to them. The Device rule clears ColorPreferences' statics
 * before each test, so nothing starts out stored but the note file name.
 */
package com.tellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellato.settings.ColorPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ColorScreenTest {
    /**
     * These are the preference keys of the six colours, in the same order as the target list:
     * option 0 is button and option 5 is menu, as the tests below pair them.
     */
    private static final String[] KEYS = { "button", "title", "text", "bg", "lines", "menu" };

    @Rule
    public final Device device = new Device();

    /**
     * Drawer entry 1 is the Colors screen.
     */
    private static MainActivity openColorScreen() {
        MainActivity activity = Device.start();
        Device.choose(activity, 1);
        return activity;
    }

    private static ColorWheelView wheel(MainActivity activity) {
        // The wheel is the first child of its placeholder; the cast fails if that child is
        // anything else.
        return (ColorWheelView) ((ViewGroup) activity.findViewById(R.id.content_frame_color_place)).getChildAt(0);
    }

    /** Drags on the wheel to the point at the given angle and returns the colour code shown. */
    private static String pick(MainActivity activity, double degrees) {
        View wheel = wheel(activity);
        // measure(0, 0) passes UNSPECIFIED specs, so the wheel reports its own preferred size.
        // Half the width is used as the centre on both axes, which requires a square wheel.
        wheel.measure(0, 0);
        float center = wheel.getMeasuredWidth() / 2f;
        // The touch point lies 20 px from the centre. At 120 degrees, x = centre + 20 cos 120° =
        // centre − 10 and y = centre + 17.3; screen y grows downward, so rising angles run
        // clockwise.
        float x = center + (float) (20 * Math.cos(Math.toRadians(degrees)));
        float y = center + (float) (20 * Math.sin(Math.toRadians(degrees)));
        // A down followed by a move at the same point makes a drag. The code label is read
        // straight afterwards, with no looper idle between.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        return ((TextView) activity.findViewById(R.id.textColorCode)).getText().toString();
    }

    private static void target(MainActivity activity, int option) {
        // elementsText opens the target list, which must show before the option is tapped and hide
        // after it.
        Device.click(activity.findViewById(R.id.elementsText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_color_s1).getVisibility());
        shadowOf((ListView) activity.findViewById(R.id.list)).performItemClick(option);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.list_color_s1).getVisibility());
    }

    private static int colorOf(View view) {
        // Throws ClassCastException if the background is not a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static Map<String, ?> stored() {
        // Returns what has been written to the preferences, not what ColorPreferences holds in
        // memory.
        return ColorPreferences.getPreferences(Device.app()).getAll();
    }

    @Test
    public void pickedMenuColourRecoloursTheMenuAndOkSavesAllSix() throws Exception {
        MainActivity activity = openColorScreen();
        target(activity, 5);
        assertEquals("Menu", ((TextView) activity.findViewById(R.id.elementsText)).getText().toString());

        assertEquals("#0000ff", pick(activity, 120));
        assertEquals(Color.BLUE, colorOf(activity.findViewById(R.id.textColorView)));
        assertEquals(Color.BLUE, colorOf(activity.findViewById(R.id.menu_bg)));
        List<Float> markers = new ArrayList<>();
        // This Canvas subclass captures every drawCircle call made by onDraw. Exactly one circle,
        // blue and with a positive radius, must be drawn for the picked colour.
        wheel(activity).onDraw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                assertEquals(Color.BLUE, paint.getColor());
                markers.add(radius);
            }
        });
        assertTrue(markers.toString(), markers.size() == 1 && markers.get(0) > 0);

        // OK writes all six keys, including the five that were never picked.
        Device.click(activity.findViewById(R.id.buttonOk));
        for (String key : KEYS) {
            assertTrue(key, stored().containsKey(key));
        }
        assertEquals("#0000ff", stored().get("menu"));
        // newProcess clears the colours held in memory, so the blue menu after the restart must
        // come from what OK stored.
        Device.newProcess();
        assertEquals(Color.BLUE, colorOf(Device.start().findViewById(R.id.menu_bg)));
    }

    @Test
    public void eachOptionRecoloursItsOwnViews() {
        MainActivity activity = openColorScreen();
        // Angles map to red at 0, magenta at 60, blue at 120, cyan at 180, green at 240 and yellow
        // at 300. The last check shows that a later pick for lines leaves the button magenta.
        target(activity, 0);
        pick(activity, 60);
        assertEquals(Color.MAGENTA, colorOf(activity.findViewById(R.id.buttonOk)));
        target(activity, 1);
        pick(activity, 180);
        assertEquals(Color.CYAN, ((TextView) activity.findViewById(R.id.textView1)).getCurrentTextColor());
        target(activity, 2);
        pick(activity, 240);
        assertEquals("#00ff00", ColorPreferences.getTextColor(activity));
        target(activity, 3);
        pick(activity, 300);
        assertEquals(Color.YELLOW, colorOf(activity.findViewById(R.id.textView1)));
        target(activity, 4);
        pick(activity, 0);
        assertEquals("#ff0000", ColorPreferences.getLinesColor(activity));
        assertEquals(Color.MAGENTA, colorOf(activity.findViewById(R.id.buttonOk)));
    }

    @Test
    public void wheelPicksAreShownButNotStoredBeforeAnOptionIsChosen() {
        MainActivity activity = openColorScreen();
        assertEquals("#ff0000", pick(activity, 0));
        // 45° is three quarters of the way from red (0) to magenta (60), so blue is 0.75 × 255 =
        // 191.25, which is shown as bf.
        assertEquals("#ff00bf", pick(activity, 45));
        assertEquals("#ff00ff", pick(activity, 60));
        assertEquals("#00ffff", pick(activity, 180));
        String endOfSweep = pick(activity, 359);
        // At 359° only a little green is left, about 255/60 ≈ 4. Any green from 0x00 to 0x0f is
        // accepted and then read back: for "#ff0400", substring(3, 5) is "04", which gives
        // 0xffff0400.
        assertTrue(endOfSweep, endOfSweep.matches("#ff0[0-9a-f]00"));
        assertEquals(0xffff0000 | (Integer.parseInt(endOfSweep.substring(3, 5), 16) << 8),
                colorOf(activity.findViewById(R.id.textColorView)));

        // With no target chosen, the picks reach neither the getters nor storage, which still give
        // the defaults.
        assertEquals("#33dd33", ColorPreferences.getButtonColor(activity));
        assertEquals("#102a6e", ColorPreferences.getBackgroundColor(activity));
        assertTrue(stored().keySet().toString(), !stored().containsKey("button"));
    }

    @Test
    public void resetRestoresAndSavesTheDefaults() {
        MainActivity activity = openColorScreen();
        target(activity, 5);
        pick(activity, 120);
        Device.click(activity.findViewById(R.id.buttonOk));

        // Cancel resets all six colours to the defaults (#102a6e for bg, #33dd33 for the rest),
        // writes them, and recolours the menu at once.
        Device.click(activity.findViewById(R.id.buttonCancel));
        for (String key : KEYS) {
            assertEquals(key, key.equals("bg") ? "#102a6e" : "#33dd33", stored().get(key));
        }
        assertEquals(Color.parseColor("#33dd33"), colorOf(activity.findViewById(R.id.menu_bg)));
    }

    @Test
    public void colourRulesStoredOverDefaultAndMemoryOverStored() {
        // Precedence is checked here: a stored value beats the default, and a value set in memory
        // beats the stored one.
        SharedPreferences preferences = ColorPreferences.getPreferences(Device.app());
        assertEquals("#33dd33", ColorPreferences.getTitleColor(Device.app()));
        preferences.edit().putString("button", "#010203").commit();
        assertEquals("#010203", ColorPreferences.getButtonColor(Device.app()));
        ColorPreferences.setButtonColor("#0a0b0c");
        assertEquals("#0a0b0c", ColorPreferences.getButtonColor(Device.app()));

        // saveColors writes the in-memory button value and fills unset colours, such as bg, with
        // their defaults.
        ColorPreferences.saveColors(Device.app());
        assertEquals("#0a0b0c", preferences.getString("button", null));
        assertEquals("#102a6e", preferences.getString("bg", null));
        // the six colours beside the note file name that Device stored
        assertEquals(KEYS.length + 1, preferences.getAll().size());
    }
}
