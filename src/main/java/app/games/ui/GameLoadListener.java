package app.games.ui;

import game.rules.Side;

/** Loads a game with its moves once the player's side is chosen. */
public interface GameLoadListener {
    /**
     * Called once, after the player has chosen a side.
     */
    void loadGame(Side side, boolean singlePlayer, boolean beginWhites);
}
