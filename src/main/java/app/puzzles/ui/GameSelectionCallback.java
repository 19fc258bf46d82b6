package app.puzzles.ui;

import elmelio.ui.games.SavedBoardGame;

/**
 * Hears the game a user chose in the saved-games list.
 */
public interface GameSelectionCallback {
    void onGameSelected(SavedBoardGame game);
}
