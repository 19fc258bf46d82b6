/*
 * Applies sticky immersive system-UI flags to a window's decor view, but only when the static
 * enable switch is on, the saved preference is on and the API level is 19 or higher.
 */
package app.strings;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class ImmersiveMode
{
	public static boolean immersiveEnabled;
	public static boolean immersiveActive;
	public static void applyImmersiveMode(final Window window)
	{
		if (!immersiveEnabled)
		{
			return;
		}
		
		// This is set before the API check, so immersiveActive follows the preference even where
		// no flags get applied; MessageDialog.show reads it.
		immersiveActive=SettingsPrefs.isImmersiveMode(window.getContext());

		// not turned on in the preferences
		if (!immersiveActive)
		{
			return;
		}

		// if API level below 19 do not call immersive mode
		if (Build.VERSION.SDK_INT < 19)
		{
			return;
		}
		
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LOW_PROFILE
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
