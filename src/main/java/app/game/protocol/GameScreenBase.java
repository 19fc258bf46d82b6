/*
 * Abstract game screen that joins the board controller with the GameHost contract. It adds the
 * online match reference, the countdown display, sounds, and queries about the current game and
 * which side is local. It works on fields inherited from GameController: game, the two players,
 * boardView, soundPlayer, preferences and the animating and singlePlayer flags. GameTimer's
 * once-a-second clock calls showCountdown.
 */
package app.game.protocol;

import android.graphics.Color;
import android.widget.TextView;

import checkers.engine.Game;
import checkers.engine.Player;
import checkers.engine.SearchThread;
import game.rules.GameStatus;
import app.strings.SoundResources;
import app.ui.board.GameController;
import app.puzzles.ui.GameHost;
import app.puzzles.ui.ResultDialog;
import app.util.Callback;
import elmelio.checkers.filipino.R;

public abstract class GameScreenBase extends GameController implements GameHost {
    public OnlineMatch match;

    public TextView timerView;

	public void showCountdown(int remaining) {
        // The timer text stays blank at 0 and above 15; for example 20 shows nothing and 10 shows
        // "10". Values below 0 fall into the display branch as well.
        if ((remaining == 0) || (remaining > 15)) {
        	timerView.setText("");
        } else {
	        // A dirty local player gets red digits and a tick at volume 3.0; this branch does not
	        // check the sound preference.
	        if (localPlayer().dirty == true) {
		    	timerView.setTextColor(Color.RED);
		    	soundPlayer.playSound(soundPlayer.loadSound(SoundResources.sound_tick), 3.0F);
	        } else {
		    	timerView.setTextColor(Color.GREEN);
	        }
	    	timerView.setText(remaining + "");
        }
	}

    public void playDropSound() {
        if (preferences.isPlaySounds()) {
            soundPlayer.playSound(soundPlayer.loadSound(SoundResources.sound_drop), 1.0F);
        }
    }

    /**
     * The match state is reset first, then the board and game if one exists; refreshGame runs even
     * when there is no game.
     */
    public void endGame() {
        if (match != null) {
            match.resetState();
        }
        if (game != null) {
            boardView.reset();
            game.end();
        }
        refreshGame();
    }

    public void showEloChange(final float elo) {
        // A zero change leaves any earlier ResultDialog.onShow callback in place.
        if (elo == 0) return;
        ResultDialog.onShow = new Callback() {
            @Override
            public void onResult(Object view) {
            	TextView title = (TextView) ((ResultDialog) view).findViewById(R.id.title);
            	// The value is truncated toward zero to one decimal: 12.37 gives "  +12.3ELO" and
            	// -4.56 gives "  -4.5ELO" after the title.
            	title.setText(title.getText() +
                        " " + (elo > 0 ? " +" : " ") + ((int)(elo * 10)) / 10f + "ELO");
            }
        };
    }

    /**
     * Compares the length of the move history, not a clock: with time 3 it needs at least 4
     * history entries in a started game.
     */
    public boolean hasMoreTimeThan(int time) {
    	Game g = this.game;
        return ((g != null) && (g.state == GameStatus.Started) && 
        		(g.history != null) && (g.history.size() > time));
    }

    public Player localPlayer() {
        if ((player1 == null) || (player2 == null))
            return null;
        // The local side is player2 when player1 is the engine's search thread or the remote
        // online state, otherwise player1; it is null while either seat is empty.
        return ((player1 instanceof SearchThread) || (player1 instanceof OnlineGameState)) ? player2 : player1;
    }

    public boolean isGameStarted() {
    	Game g = game;
        return ((g != null) && (g.state == GameStatus.Started));
    }

    /**
     * Input is locked to the local player's own side while an animation runs, and in a game against
     * the computer, online or in a replay, where the other side is not played on this device.
     */
    public boolean isInputLocked() {
        return (animating || singlePlayer || preferences.isOnlineSession() || preferences.isReplayMode);
    }

}
