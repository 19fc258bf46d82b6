/*
 * Adapts the static velreza.eval.Evaluator to the Evaluator interface. The four piece counts go
 * into fixed slots of its shared pieceCounts array and depth goes into margin. The packed board is
 * scored with side code 2 for black and 1 for any other side.
 */
package chess.engine;

import checkers.engine.Board;
import checkers.engine.CheckersBoard;
import checkers.engine.Evaluator;
import game.rules.Side;

public class NetEvaluator implements Evaluator {
    public CheckersBoard board;
    @Override
    public int evaluate(Board position1, Side side, int depth, int alpha, int beta) {

        board = (CheckersBoard) position1;
        int blackMen = board.blackCount;
        int blackKings = board.blackKings;
        int whiteMen = board.whiteCount;
        int whiteKings = board.whiteKings;

        velreza.eval.Evaluator.pieceCounts[6] = blackMen;
        velreza.eval.Evaluator.pieceCounts[5] = whiteMen;
        velreza.eval.Evaluator.pieceCounts[10] = blackKings;
        velreza.eval.Evaluator.pieceCounts[9] = whiteKings;
        velreza.eval.Evaluator.margin = depth;
        int evaluate = velreza.eval.Evaluator.evaluate(board.packPieces(), side == Side.BLACK ? 2 : 1, alpha, beta, false);
        return evaluate;
    }
}
