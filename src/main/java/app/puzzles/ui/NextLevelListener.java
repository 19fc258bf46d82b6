package app.puzzles.ui;

import android.view.View;
import android.widget.ImageButton;

public final class NextLevelListener implements View.OnClickListener {

	public final ImageButton button;
	public final AppPreferences game;

	public NextLevelListener(AppPreferences game, ImageButton button) {
		this.game = game;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Skin numbers run from 1 to the number of skins; going past the last wraps to 1.
		int skin = game.getChosenSkin() + 1;
		if (skin > game.skins.size()) { skin = 1; }
		game.setChosenSkin(skin);
		button.setImageResource(game.getCurrentSkin().previewImage);
	}
}
