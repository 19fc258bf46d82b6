package common.game.board.logic.end.draw;

import checkers.engine.Board;
import checkers.engine.Move;
import checkers.engine.MoveHistory;
import checkers.engine.SearchLimit;

/**
 * Draw rules of the object board, checked after each finished turn. The third occurrence of a
 * position with the same side to move is a draw, and board.repetitions holds how often the current one
 * has occurred. Three or more kings against a lone king must win within 15 moves (30 plies, limit
 * L15); with kings on both sides and three or fewer pieces the limit is 5 moves (10 plies, L5).
 * A new limit sets board.drawLimit, board.drawEstimate (plies left, counted down by the game) and
 * board.drawPending; the limit running out is a draw.
 */
public class DrawCheck {

	public static boolean isDraw(MoveHistory history, Board board) {
		Move last = history.lastMove();
		if (last == null) return false;

		board.repetitions = history.positionCounts.getCount(last.side, history.notations.get(history.size()));
		// A third occurrence draws at once, before the king limits are looked at.
		if (board.repetitions >= 3) return true;

		SearchLimit limit = SearchLimit.None;
		int plies = -1;
		int white = board.whiteCount + board.whiteKings;
		int black = board.blackCount + board.blackKings;
		// e.g. three white kings against one black piece that is a king.
		if ((board.whiteKings >= 3 && black == 1 && board.blackKings == 1)
				|| (board.blackKings >= 3 && white == 1 && board.whiteKings == 1)) {
			limit = SearchLimit.L15;
			plies = 30;
		} else if (board.whiteKings > 0 && board.blackKings > 0 && white + black <= 3) {
			limit = SearchLimit.L5;
			plies = 10;
		}

		// A new or changed limit only starts the count and never draws on that turn; returning to
		// None clears drawPending.
		if (limit != board.drawLimit) {
			board.drawLimit = limit;
			board.drawEstimate = plies;
			board.drawPending = limit != SearchLimit.None;
			return false;
		}
		// drawEstimate is counted down elsewhere; 0 under an unchanged limit is a draw.
		return limit != SearchLimit.None && board.drawEstimate == 0;
	}
}
