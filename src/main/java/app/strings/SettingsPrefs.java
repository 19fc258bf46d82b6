/*
 * Reads and writes boolean settings in the app's private shared preferences file named
 * Preferences, with named getters for the flip-board and immersive-mode keys, both defaulting to
 * false.
 */
package app.strings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Static class for setting preferences
 */
public class SettingsPrefs
{
	public static boolean getPreference(Context context, String key, boolean defaultSetting) 
	{
		SharedPreferences prefs;
		prefs=context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
		
		return prefs.getBoolean(key, defaultSetting);
	}
	
	public static void setPreference(Context context, String key, boolean settingValue) 
	{
		SharedPreferences prefs=context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
		Editor edit=prefs.edit();
		edit.putBoolean(key, settingValue);
		// commit writes the change synchronously on the calling thread before returning.
		edit.commit();	
	}

	public static boolean isFlipBoardHorizontally(Context context)
	{
		return getPreference(context, "FlipBoardHorizontally", false);
	}
	
	public static boolean isImmersiveMode(Context context)
	{
		return getPreference(context, "KEY_IMMERSIVE_MODE", false);
	}	
}
