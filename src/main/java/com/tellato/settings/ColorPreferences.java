/*
 * Holds the app's six theme colours as "#rrggbb" strings in static fields shared across the
 * process, backed by SharedPreferences, plus an autosave flag and a file name stored there
 * directly. Setters change only the in-memory copy. While a field is null or empty, its getter
 * builds a default from a colour resource, lets a stored preference override it, and caches the
 * result. saveColors writes all six through the getters in one commit, so in-memory changes are
 * not persisted unless it runs. The SharedPreferences instance itself is fetched once and reused.
 */
package com.tellato.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.tellato.R;

import java.io.File;

public class ColorPreferences {
	
	/**
	 * These strings are the stored preference keys. Changing one means values saved under the old
	 * string are no longer read.
	 */
	public static enum SettingKey {
		TITLE_COLOR("title"),
		BACKGROUND_COLOR("bg"),
		BUTTON_COLOR("button"),
		LINES_COLOR("lines"),
		MENU_COLOR("menu"),
		TEXT_COLOR("text"),
		AUTOSAVE("autosave"),
		AUTOSAVE_FILE_NAME("autosaveFileName");
		
		private String key;
		private SettingKey(String key) {
			this.key = key;
		}
		
		public String getKey() {
			return key;
		}
	}
	/**
	 * A single request constant carrying the string "GetFileName". Nothing in this class reads it.
	 */
	public static enum FileNameRequest {
		GET_FILE_NAME("GetFileName");
		
		private String value;
		private FileNameRequest(String value) {
			this.value = value;
		}
		
		public String getValue() {
			return value;
		}
	}
	
	private static SharedPreferences preferences;
	/**
	 * These start null and are filled by a setter or getter. Once a field is non-empty, its getter
	 * returns it without reading preferences again.
	 */
	private static String buttonColor, titleColor, textColor, backgroundColor, linesColor, menuColor;
	/**
	 * This starts true and is the default when no autosave preference exists. isAutosave
	 * overwrites it with the stored value.
	 */
	private static boolean autosave = true;
	private static String autosaveFileName;
	
	public static String fontPath = "Fonts/Perfect_DOS_VGA_437.ttf";
	
	/**
	 * Setters take any string unchecked. Callers here pass "#rrggbb", and the value is later fed
	 * to Color.parseColor, which throws IllegalArgumentException for strings it cannot parse.
	 * Setting null or an empty string makes the getter rebuild the value from preferences or the
	 * resource default.
	 */
	public static void setButtonColor(String color) {
		buttonColor = color;
	}
	
	public static void setTitleColor(String color) {
		titleColor = color;
	}
	
	public static void setTextColor(String color) {
		textColor = color;
	}
	
	public static void setBackgroundColor(String color) {
		backgroundColor = color;
	}
	
	public static void setLinesColor(String color) {
		linesColor = color;
	}
	
	public static void setMenuColor(String color) {
		menuColor = color;
	}
	
	/**
	 * Unlike the colours, the autosave settings skip the cache and are committed at once. commit
	 * writes synchronously on the calling thread.
	 */
	public static void setAutosaveFileName(String fileName, Context context) {
		SharedPreferences.Editor edit = ColorPreferences.getPreferences(context).edit();
		edit.putString(ColorPreferences.SettingKey.AUTOSAVE_FILE_NAME.getKey(), fileName);
		edit.commit();
	}

	public static void setAutosave(Context context, boolean value) {
		SharedPreferences.Editor edit = ColorPreferences.getPreferences(context).edit();
		edit.putBoolean(ColorPreferences.SettingKey.AUTOSAVE.getKey(), value);
		edit.commit();
	}
	
	/**
	 * The previous cached name is the default for the lookup. If the result is null or empty, the
	 * fallback is only the last path segment of ANotes/ANotes.txt under external storage, that is
	 * "ANotes.txt", not a full path. This fallback is cached but not written to preferences.
	 */
	public static String getAutosaveFileName(Context context) {
		autosaveFileName = ColorPreferences
				.getPreferences(context)
				.getString(ColorPreferences.SettingKey.AUTOSAVE_FILE_NAME.getKey(), autosaveFileName);
		
		if (TextUtils.isEmpty(autosaveFileName)) {
			File file = Environment.getExternalStorageDirectory();
			autosaveFileName = new File(file, "ANotes/ANotes.txt").getName();
		}
		
		return autosaveFileName;
	}
	
	public static boolean isAutosave(Context context) {
		autosave = ColorPreferences
				.getPreferences(context)
				.getBoolean(ColorPreferences.SettingKey.AUTOSAVE.getKey(), autosave);
		
		return autosave;
	}
	
	/**
	 * The resource default is computed first because it is the default value for the preference
	 * lookup. For example, with nothing cached and nothing stored under "button", the result is
	 * the green resource as hex; if "#ff0000" is stored, that wins. The title, text, lines and
	 * menu getters follow the same pattern with the green resource.
	 */
	public static String getButtonColor(Context context) {
		if (buttonColor == null || buttonColor.isEmpty()) {
			int red = Color.red(context.getResources().getColor(R.color.app_color_green));
			int green = Color.green(context.getResources().getColor(R.color.app_color_green));
			int blue = Color.blue(context.getResources().getColor(R.color.app_color_green));
			
			buttonColor = String.format("#%02x%02x%02x", red, green, blue);
			
			buttonColor = ColorPreferences.getPreferences(context).getString(ColorPreferences.SettingKey.BUTTON_COLOR.getKey(), buttonColor);
		}
		
 		return buttonColor;
	}
	
	public static String getTitleColor(Context context) {
		if (titleColor == null || titleColor.isEmpty()) {
			int red = Color.red(context.getResources().getColor(R.color.app_color_green));
			int green = Color.green(context.getResources().getColor(R.color.app_color_green));
			int blue = Color.blue(context.getResources().getColor(R.color.app_color_green));
			
			titleColor = String.format("#%02x%02x%02x", red, green, blue);
			
			titleColor = ColorPreferences.getPreferences(context).getString(ColorPreferences.SettingKey.TITLE_COLOR.getKey(), titleColor);
		}
		
 		return titleColor;
	}
	
	public static String getTextColor(Context context) {
		if (textColor == null || textColor.isEmpty()) {
			int red = Color.red(context.getResources().getColor(R.color.app_color_green));
			int green = Color.green(context.getResources().getColor(R.color.app_color_green));
			int blue = Color.blue(context.getResources().getColor(R.color.app_color_green));
			
			textColor = String.format("#%02x%02x%02x", red, green, blue);
			
			textColor = ColorPreferences.getPreferences(context).getString(ColorPreferences.SettingKey.TEXT_COLOR.getKey(), textColor);
		}
		
 		return textColor;
	}
	
	/**
	 * Same pattern as the other getters, but the fallback comes from app_color_blue.
	 */
	public static String getBackgroundColor(Context context) {
		if (backgroundColor == null || backgroundColor.isEmpty()) {
			int red = Color.red(context.getResources().getColor(R.color.app_color_blue));
			int green = Color.green(context.getResources().getColor(R.color.app_color_blue));
			int blue = Color.blue(context.getResources().getColor(R.color.app_color_blue));
			
			backgroundColor = String.format("#%02x%02x%02x", red, green, blue);
			
			backgroundColor = ColorPreferences.getPreferences(context).getString(ColorPreferences.SettingKey.BACKGROUND_COLOR.getKey(), backgroundColor);
		}
		
		return backgroundColor;
	}
	
	public static String getLinesColor(Context context) {
		if (linesColor == null || linesColor.isEmpty()) {
			int red = Color.red(context.getResources().getColor(R.color.app_color_green));
			int green = Color.green(context.getResources().getColor(R.color.app_color_green));
			int blue = Color.blue(context.getResources().getColor(R.color.app_color_green));
			
			linesColor = String.format("#%02x%02x%02x", red, green, blue);
			
			linesColor = ColorPreferences.getPreferences(context).getString(ColorPreferences.SettingKey.LINES_COLOR.getKey(), linesColor);
		}
		
 		return linesColor;
	}
	
	public static String getMenuColor(Context context) {
		if (menuColor == null || menuColor.isEmpty()) {
			int red = Color.red(context.getResources().getColor(R.color.app_color_green));
			int green = Color.green(context.getResources().getColor(R.color.app_color_green));
			int blue = Color.blue(context.getResources().getColor(R.color.app_color_green));
			
			menuColor = String.format("#%02x%02x%02x", red, green, blue);
			
			menuColor = ColorPreferences.getPreferences(context).getString(ColorPreferences.SettingKey.MENU_COLOR.getKey(), menuColor);
		}
		
 		return menuColor;
	}
	
	/**
	 * Because each value goes through its getter, any colour never set or loaded is filled in from
	 * preferences or its resource default first. All six keys are therefore written together, and
	 * commit blocks until the write finishes.
	 */
	public static void saveColors(Context context) {
		SharedPreferences.Editor editor = ColorPreferences.getPreferences(context).edit();
		editor.putString(ColorPreferences.SettingKey.TITLE_COLOR.getKey(), ColorPreferences.getTitleColor(context));
		editor.putString(ColorPreferences.SettingKey.BACKGROUND_COLOR.getKey(), ColorPreferences.getBackgroundColor(context));
		editor.putString(ColorPreferences.SettingKey.BUTTON_COLOR.getKey(), ColorPreferences.getButtonColor(context));
		editor.putString(ColorPreferences.SettingKey.LINES_COLOR.getKey(), ColorPreferences.getLinesColor(context));
		editor.putString(ColorPreferences.SettingKey.MENU_COLOR.getKey(), ColorPreferences.getMenuColor(context));
		editor.putString(ColorPreferences.SettingKey.TEXT_COLOR.getKey(), ColorPreferences.getTextColor(context));
		editor.commit();
	}
	
	/**
	 * Only the first context's result is kept, and later calls ignore their context. The colour
	 * and autosave settings share this one private file, "userdetails".
	 */
	public static SharedPreferences getPreferences(Context context) {
		if (ColorPreferences.preferences == null) {
			preferences = context.getSharedPreferences("userdetails", Context.MODE_PRIVATE);
		}
		
		return preferences;
	}
}
