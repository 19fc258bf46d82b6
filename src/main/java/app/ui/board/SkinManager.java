/*
 * Holds a list of skins and selects the current one from the ChosenSkin preference.
 */
package app.ui.board;

import android.content.Context;
import android.content.SharedPreferences;

import app.puzzles.ui.SkinBase;

import java.util.ArrayList;
import java.util.List;

public class SkinManager<T extends SkinBase> 
{
	public SharedPreferences preferences = null;
	public int defaultSkinIndex = 1;
	public List<SkinBase> skins = new ArrayList<SkinBase>();
	
	public static SkinManager<?> instance;
	
	public SkinManager(Context context)
	{
		this.preferences = context.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
	}

	public T getCurrentSkin()
	{
		// ChosenSkin is one-based: the default 1 selects skins.get(0), and a stored 3 selects the
		// third skin.
		return (T) skins.get(this.preferences.getInt("ChosenSkin", defaultSkinIndex) - 1);
	}
}
