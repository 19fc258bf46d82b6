package app.ui.puzzles;

import android.content.Context;
import android.view.View;

import app.checkers.ui.LoadGameOnColorListener;
import app.game.dialogs.ButtonDialog;
import app.games.ui.GameLoadListener;
import app.games.ui.GameStartListener;
import app.puzzles.ui.GameLibrary;
import app.strings.StringResources;
import game.rules.Side;

/**
 * Asks the player's side (white or black) for a position about to be played, then hands it to
 * the start listener, or to the load listener with the single-player and first-side flags (when
 * not given: the settings' single-player flag, and the saved game's own side to move).
 */
public class SideChoiceDialog implements View.OnClickListener {
    public final Side side;
    public final GameLibrary library;
    public final GameLoadListener loadListener;
    public final GameStartListener startListener;
    /**
     * Boolean, not boolean: null means take the default at click time.
     */
    public final Boolean singlePlayer;
    public final Boolean beginWhites;

    public SideChoiceDialog(Side side, GameLibrary library, GameLoadListener loadListener,
            GameStartListener startListener, Boolean singlePlayer, Boolean beginWhites) {
        this.side = side;
        this.library = library;
        this.loadListener = loadListener;
        this.startListener = startListener;
        this.singlePlayer = singlePlayer;
        this.beginWhites = beginWhites;
    }

    @Override
    public void onClick(View view) {
        // Both listeners may be set; the start listener is told first.
        if (startListener != null) {
            startListener.startGame(side);
        }
        if (loadListener != null) {
            // A null beginWhites reads the game from loadListener, so loadListener must then be a
            // LoadGameOnColorListener or the cast throws.
            loadListener.loadGame(side, singlePlayer != null ? singlePlayer : library.isSinglePlayer(),
                    beginWhites != null ? beginWhites : ((LoadGameOnColorListener) loadListener).game.BeginWhites);
        }
    }

    public static ButtonDialog show(Context context, GameLibrary library, GameLoadListener loadListener,
            GameStartListener startListener, Boolean singlePlayer, Boolean beginWhites) {
        // One handler per button: the first answers WHITE, the second BLACK, both with the same
        // listeners and flags.
        return ButtonDialog.createButtonDialog(context, StringResources.term_newgame_header,
                StringResources.term_newgame_my_checkers, StringResources.term_new_game_white,
                StringResources.term_new_game_black,
                new SideChoiceDialog(Side.WHITE, library, loadListener, startListener, singlePlayer, beginWhites),
                new SideChoiceDialog(Side.BLACK, library, loadListener, startListener, singlePlayer, beginWhites));
    }
}
