/*
 * Steps the chosen skin forward on each click and shows its preview image on the button. Skin
 * numbers run from 1 to skins.size(), so with four skins, 4 wraps round to 1.
 */
package app.puzzles.ui;

import android.view.View;
import android.widget.ImageButton;

public final class NextLevelListener implements View.OnClickListener {

	public final ImageButton button;
	public final AppPreferences appPreferences;

	public NextLevelListener(AppPreferences appPreferences, ImageButton button) {
		this.appPreferences = appPreferences;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		int skin = appPreferences.getChosenSkin() + 1;
		if (skin > appPreferences.skins.size()) { skin = 1; }
		appPreferences.setChosenSkin(skin);
		button.setImageResource(appPreferences.getCurrentSkin().previewImage);
	}
}
