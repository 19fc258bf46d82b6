/*
 * Contract for scoring a board for a side, given depth and alpha and beta bounds.
 */
package checkers.engine;

import game.rules.Side;

public interface Evaluator {
	int evaluate(Board board, Side parentColor, int depth, int alpha, int beta);
}
