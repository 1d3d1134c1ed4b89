/*
 * Button that, when inflated from XML, drops any text transformation and applies the app-wide font
 * loaded from the asset path ColorPreferences.fontPath.
 */
package com.tellato.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.tellato.AppResources;
import com.tellato.settings.ColorPreferences;

public class ButtonPlus extends Button
{
	/**
	 * Built from code, the view skips initAttributes, so it keeps the default typeface and
	 * transformation.
	 */
	public ButtonPlus(final Context context)
	{
		super(context);
	}

	public ButtonPlus(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public ButtonPlus(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(final Context context, final AttributeSet attrs)
	{
		// A null transformation method shows the label exactly as set, without the platform's
		// default button transformation.
		setTransformationMethod(null);
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, AppResources.Styleables.ViewTextPlus);
		loadTypeface(context);
		styledAttrs.recycle();
	}

	/**
	 * Returns true once the font is applied; if loading the asset throws, it logs, leaves the
	 * current typeface and returns false.
	 */
	public boolean loadTypeface(final Context context)
	{
		Typeface tf = null;
		try
		{
			tf = Typeface.createFromAsset(context.getAssets(), ColorPreferences.fontPath);
		} catch (final Exception e)
		{
			Log.e("TextEdit", "Could not get typeface: " + e.getMessage());
			return false;
		}

		setTypeface(tf);
		return true;
	}
}
