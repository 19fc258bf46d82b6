package chess.engine;

import checkers.engine.Board;
import checkers.engine.Material;
import game.rules.Side;

/**
 * Material of one side of a board: blackScore counts all its pieces and kingScore its kings, as in
 * PositionEvaluator.scoreSide.
 */
public class ScoreCalculator extends Material {

    public ScoreCalculator(Board board, Side side) {
        // Kings are added to the count below, so whiteCount and blackCount are taken as men only.
        int kings = side == Side.WHITE ? board.whiteKings : board.blackKings;
        int men = side == Side.WHITE ? board.whiteCount : board.blackCount;
        blackScore = men + kings;
        kingScore = kings;
    }

    /**
     * This side's material less the opponent's, a man worth 100 and a king 300. A side with no
     * pieces has lost, and a win found at a smaller depth scores higher.
     */
    public int evaluate(ScoreCalculator opponent, int depth) {
        // -(MIN_VALUE + 1) is MAX_VALUE, so the score negates without overflow; a loss at greater
        // depth scores higher.
        if (blackScore == 0) return Integer.MIN_VALUE + 1 + depth;
        if (opponent.blackScore == 0) return Integer.MAX_VALUE - 1 - depth;
        return difference() * 100 + kingScore * 300 - opponent.difference() * 100 - opponent.kingScore * 300;
    }
}
