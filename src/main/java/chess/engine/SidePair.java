/*
 * Builds one ScoreCalculator per side from the same board and prints them together as "W: ... B:
 * ...".
 */
package chess.engine;

import checkers.engine.Board;
import game.rules.Side;

public class SidePair {
    public ScoreCalculator white;
    public ScoreCalculator black;

    public SidePair(Board position)
    {
        white = new ScoreCalculator(position, Side.WHITE);
        black = new ScoreCalculator(position, Side.BLACK);
    }



    @Override
    public String toString() {

        return "W: " + white.toString() + " B: " + black.toString();
    }
}
