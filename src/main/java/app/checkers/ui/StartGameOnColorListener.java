/*
 * Start listener that marks the player's side on a saved game and takes the single-player flag
 * from preferences before resuming it. The stored start order is left as it is, and any failure to
 * resume shows a one-button error dialog.
 */
package app.checkers.ui;

import app.strings.MessageDialog;
import app.games.ui.GameStartListener;
import game.rules.Side;

import elmelio.checkers.filipino.R;
import elmelio.ui.games.SavedBoardGame;

public class StartGameOnColorListener implements GameStartListener {
    public final SavedBoardGame game;
    public final GameScreen owner;

    public StartGameOnColorListener(GameScreen gameScreen, SavedBoardGame savedBoardGame) {
        this.owner = gameScreen;
        this.game = savedBoardGame;
    }

    @Override
    public void startGame(Side side) {
        this.game.MyColorIsWhite = side == Side.WHITE;
        this.game.IsSinglePlayer = this.owner.preferences.isSinglePlayer();
        try {
            this.owner.resumeGame(this.game);
        } catch (Exception unused) {
            MessageDialog.showSingleButtonDialog(this.owner.context, R.string.term_error_header, R.string.term_error_message_imposible_load_game, R.string.term_button_cancel);
        }
    }
}
