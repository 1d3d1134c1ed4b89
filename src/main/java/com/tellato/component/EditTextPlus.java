/*
 * EditText that, when inflated from XML, reads its styled attributes and sets the font loaded from
 * the asset path ColorPreferences.fontPath.
 */
package com.tellato.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.tellato.AppResources;
import com.tellato.settings.ColorPreferences;

public class EditTextPlus extends EditText
{
	/**
	 * The code-only constructor skips initAttributes, so the view keeps the default typeface.
	 */
	public EditTextPlus(final Context context)
	{
		super(context);
	}

	public EditTextPlus(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public EditTextPlus(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(final Context context, final AttributeSet attrs)
	{
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, AppResources.Styleables.ViewTextPlus);
		// Index 0 is the first attribute of the ViewTextPlus styleable; getString yields null when
		// the layout does not set it.
		final String fontName = styledAttrs.getString(0);
		loadTypeface(context, fontName);
		styledAttrs.recycle();
	}

	/**
	 * Returns false after logging if creating the typeface throws, leaving the current typeface in
	 * place; the font file always comes from ColorPreferences.fontPath.
	 */
	public boolean loadTypeface(final Context context, final String fontName)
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
