/*
 * Digital clock widget whose typeface can be loaded from an app asset, either from the XML
 * attribute read when it is inflated from a layout or by a direct call to setTypefaceFromAsset.
 */
package com.tellato;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.DigitalClock;

public class DigitalClockPlus extends DigitalClock {
    public DigitalClockPlus(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the typeface attribute; the plain one keeps the default
     * typeface.
     */
    public DigitalClockPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypefaceAttributes(context, attrs);
    }

    private void applyTypefaceAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleables.ViewTextPlus);
        // index 0 of ViewTextPlus holds the typeface asset path
        String typefaceName = a.getString(0);
        setTypefaceFromAsset(context, typefaceName);
        a.recycle();
    }

    /**
     * Any exception from loading, such as a missing asset, is logged and reported as false, and
     * the current typeface stays in place.
     */
    public boolean setTypefaceFromAsset(Context context, String typefaceName) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
