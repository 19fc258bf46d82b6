/*
 * Loader that sets the chosen side and start order on a saved game, takes the single-player flag
 * from preferences, then resumes the game. Any exception from resuming shows a one-button error
 * dialog.
 */
package app.checkers.ui;

import app.strings.MessageDialog;
import app.games.ui.GameLoadListener;
import game.rules.Side;

import elmelio.checkers.filipino.R;
import elmelio.ui.games.SavedBoardGame;

public class LoadGameOnColorListener implements GameLoadListener {
    public final SavedBoardGame game;
    public final GameScreen owner;

    public LoadGameOnColorListener(GameScreen gameScreen, SavedBoardGame savedBoardGame) {
        this.owner = gameScreen;
        this.game = savedBoardGame;
    }

    public void loadGame(Side side, boolean singlePlayer, boolean beginWhites) {
        // Only Side.WHITE counts as white; any other side marks the player as black.
        this.game.MyColorIsWhite = side == Side.WHITE;
        this.game.IsSinglePlayer = this.owner.preferences.isSinglePlayer();
        this.game.BeginWhites = beginWhites;
        try {
            this.owner.resumeGame(this.game);
        } catch (Exception unused) {
            MessageDialog.showSingleButtonDialog(this.owner.context, R.string.term_error_header, R.string.term_error_message_imposible_load_game, R.string.term_button_cancel);
        }
    }
}
