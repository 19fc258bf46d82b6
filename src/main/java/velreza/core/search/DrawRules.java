package velreza.core.search;

import checkers.engine.Board;
import checkers.engine.Move;
import checkers.engine.MoveHistory;
import checkers.engine.SearchLimit;
import d.c.b.moves.MoveCollector;
import game.rules.GameOutcome;
import game.rules.MoveType;
import game.rules.Side;
import common.game.board.logic.end.draw.DrawCheck;

import java.util.List;

public class DrawRules extends MoveCollector
{
	public DrawRules(Board board) throws Exception
	{
		super(board);
	}

	/** Obsolete */
	@Override
	public int countMoves(Side turn, int searchDepth)
	{
		throw new RuntimeException("Obsolete");
	}

	@Override
	public GameOutcome checkResult(List<Move> nMoves, Side turn, MoveHistory history)
	{
		// If there are no remaining moves, then we can say who has won
		if (nMoves.size() == 0) {

			// With no moves left the side to move loses; any other side falls through to
			// nMoves.get(0), which throws on an empty list.
			if (turn == Side.BLACK) {
				return GameOutcome.WhitesWin;

			} else if (turn == Side.WHITE) {
				return GameOutcome.BlacksWin;
			}
		}

		Move m = nMoves.get(0);

		// If we still have to beat, then there is no draw condition
		if (m.type == MoveType.BeatMove) return GameOutcome.Undefined;

		if (DrawCheck.isDraw(history, board))
			return GameOutcome.Draw;

		return GameOutcome.Undefined;
	}

	/** Steps the board counters back and clears the limit once its count is exceeded. */
	@Override
	public void undoStep()
	{
		this.board.pendingMoves--;

		// A negative drawEstimate means no limit is active, so nothing is restored.
		if (this.board.drawEstimate >= 0) {
			this.board.drawEstimate++;

			// The limits L3, L5 and L15 clear after 6, 10 and 30 steps, twice their number; L16
			// has no such bound.
			if ((this.board.drawLimit == SearchLimit.L3 && this.board.drawEstimate > 6)
			|| (this.board.drawLimit == SearchLimit.L5 && this.board.drawEstimate > 10)
			|| (this.board.drawLimit == SearchLimit.L15 && this.board.drawEstimate > 30)) {

				this.board.drawEstimate = -1;
				this.board.drawLimit = SearchLimit.None;
			}
		}
	}
}
