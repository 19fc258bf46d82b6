/*
 * Steps the chosen skin back on each click and shows its preview image on the button. Numbers run
 * from 1 to skins.size(), so going below 1 wraps to the last skin.
 */
package app.puzzles.ui;

import android.view.View;
import android.widget.ImageButton;

public final class PrevLevelListener implements View.OnClickListener {

	public final ImageButton button;
	public final AppPreferences appPreferences;

	public PrevLevelListener(AppPreferences appPreferences, ImageButton button) {
		this.appPreferences = appPreferences;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		int skin = appPreferences.getChosenSkin() - 1;
		if (skin < 1) { skin = appPreferences.skins.size(); }
		appPreferences.setChosenSkin(skin);
		button.setImageResource(appPreferences.getCurrentSkin().previewImage);
	}
}
