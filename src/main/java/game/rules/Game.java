/*
 * Mutable state of one game: both players, the player and side to move, status, outcome, and a
 * record holder read under the game's lock.
 */
package game.rules;

import checkers.engine.Player;

public class Game {

    public GameStatus state = GameStatus.NotStarted;
    public Player whitePlayer;
    public Player blackPlayer;
    public Player currentPlayer;
    public Side turn;
    public GameOutcome result = GameOutcome.Undefined;

    public PlayerRecord counter;

    public boolean isGameOver() {
        return false;
    }

    /**
     * Requires turn to be non-null. currentPlayer becomes the white player whenever it was
     * anything other than the white player.
     */
    public void switchSides() {
        turn = turn.opposite();
        currentPlayer = (currentPlayer == whitePlayer) ? blackPlayer: whitePlayer;
    }

    public PlayerRecord getCounter() {
        synchronized (this) {
            return counter;
        }
    }


    public Player getOpponent() {
        if (currentPlayer == whitePlayer) {
            return blackPlayer;
        }
        if (currentPlayer == blackPlayer) {
            return whitePlayer;
        }
        // Null when currentPlayer is neither registered player.
        return null;
    }

    /**
     * Inner, non-static class, so each record must be created through a Game instance.
     */
    public class PlayerRecord {

        public Side firstSide;
        public Side secondSide;
        public String name;
    }
}
