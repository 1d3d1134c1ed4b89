/*
 * TextView that, when inflated from XML, applies the font from ColorPreferences.fontPath and
 * limits itself to a single line.
 */
package com.tellato.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.tellato.AppResources;
import com.tellato.settings.ColorPreferences;

public class ViewTextPlus extends TextView
{
	/**
	 * Views built in code skip initAttributes, so they keep the default typeface and can wrap onto
	 * several lines.
	 */
	public ViewTextPlus(final Context context)
	{
		super(context);
	}

	public ViewTextPlus(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public ViewTextPlus(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(final Context context, final AttributeSet attrs)
	{
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, AppResources.Styleables.ViewTextPlus);
		final String fontName = styledAttrs.getString(0);
		loadTypeface(context, fontName);
		// Runs whether or not the font loaded, so the view is limited to one line even when
		// loadTypeface returns false.
		setSingleLine(true);
		// Recycling hands the TypedArray back to the system, so any attribute value must be read
		// before this call.
		styledAttrs.recycle();
	}

	/**
	 * Returns false after logging under the tag "TextView" if the asset cannot be turned into a
	 * typeface.
	 */
	public boolean loadTypeface(final Context context, final String fontName)
	{
		Typeface tf = null;
		try
		{
			tf = Typeface.createFromAsset(context.getAssets(), ColorPreferences.fontPath);
		} catch (final Exception e)
		{
			Log.e("TextView", "Could not get typeface: " + e.getMessage());
			return false;
		}

		setTypeface(tf);
		return true;
	}
}
