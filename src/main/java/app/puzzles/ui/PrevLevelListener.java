package app.puzzles.ui;

import android.view.View;
import android.widget.ImageButton;

public final class PrevLevelListener implements View.OnClickListener {

	public final ImageButton button;
	public final AppPreferences game;

	public PrevLevelListener(AppPreferences game, ImageButton button) {
		this.game = game;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Going below 1 wraps to the last skin, the mirror of NextLevelListener.
		int skin = game.getChosenSkin() - 1;
		if (skin < 1) { skin = game.skins.size(); }
		game.setChosenSkin(skin);
		button.setImageResource(game.getCurrentSkin().previewImage);
	}
}
