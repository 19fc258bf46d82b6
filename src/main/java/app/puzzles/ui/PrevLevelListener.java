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
		int sc = game.getChosenSkin() - 1;
		if (sc < 1) { sc = game.skins.size(); }
		game.setChosenSkin(sc);
		button.setImageResource(game.getCurrentSkin().previewImage);
	}
}
