package app.games.ui;

import game.rules.Side;

/** Starts a game from a position once the player's side is chosen. */
public interface GameStartListener {
    /**
     * Called once, with the side the player chose.
     */
    void startGame(Side side);
}
