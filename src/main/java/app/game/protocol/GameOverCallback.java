package app.game.protocol;

import app.strings.MessageDialog;
import app.strings.SoundPlayer;
import app.ui.board.GameController;
import app.util.Callback;
import app.strings.StringResources;

// ends the game with a connection-failed message once the time is up
public class GameOverCallback implements Callback {

    public final OnlineMatch game;

    public GameOverCallback(OnlineMatch game) {
        this.game = game;
    }

    @Override
    public void onResult(Object data) {
        // Nothing happens without a move timer; the timer is also needed for the remaining-time
        // test below.
        if (game.moveTimer != null) {
            // The time counts as due once the clock reports due or ten or fewer units remain on
            // the move timer.
            boolean timeIsDue = (game.clock != null ? game.clock.isDue() : false) || game.moveTimer.remainingSeconds() <= 10;
            if (timeIsDue)
                if (game.game.hasMoreTimeThan(5)
                            && game.settings.isOnlineSession() && !game.settings.isGameFinished) {
                    // Runs only in an unfinished online session where the controller still has
                    // more than 5 units of time.
                    SoundPlayer player = ((GameController) game.game).soundPlayer;
                    int soundId = player.getLostSoundId();
                    player.playSound(soundId, 1.0F);
                    // cancel your pending move (if any)
                    game.callbacks = null;
                    // A partly received avatar is dropped before the board is reset, so it does
                    // not carry over past the abandoned game.
                    game.avatarBuffer.reset();

                    game.resetBoard();
                    game.abandonGame();

                    MessageDialog.showSingleButtonDialog(
                            game.activity,
                            StringResources.term_message_header_game_over,
                            StringResources.term_message_connection_failed,
                            StringResources.term_button_ok);
                }
        }
    }
}
