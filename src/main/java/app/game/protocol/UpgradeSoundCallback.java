/*
 * Callback that plays the upgrade sound at volume 1.0 through the given screen's sound player
 * whenever it fires. It ignores the data passed in and does not check the sound preference.
 */
package app.game.protocol;

import app.strings.SoundPlayer;
import app.strings.SoundResources;
import app.util.Callback;

public class UpgradeSoundCallback implements Callback {
	public final GameScreenBase screen;

	public UpgradeSoundCallback(GameScreenBase screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(Object data) {
		SoundPlayer player = screen.soundPlayer;
		player.playSound(player.loadSound(SoundResources.sound_upgrade), 1.0F);
	}
}
