package velreza.core.search;

import checkers.engine.CheckersBoard;
import checkers.engine.Game;
import checkers.engine.Move;
import checkers.engine.Path;
import checkers.engine.Player;

public class Searcher extends Game
{
	/**
	 * Plays the move, updates the board counters and refreshes the turn list, restricted to the
	 * legal continuations.
	 */
	@Override
	public void onMove(Move m)
	{
		Path p = history.turnOf(turn);
		// The check flag is passed only for moves that do not promote.
		this.legalMoves = engine.continuations(p, m, !m.promotes);

		this.engine.board.pendingMoves++;

		// drawEstimate counts down only while positive; DrawRules.undoStep increments it back.
		if (engine.board.drawEstimate > 0)
			engine.board.drawEstimate--;

		if (legalMoves != null)
			filterMoves(true);
	}

	public Searcher(CheckersBoard board, Player white, Player black) throws Exception
	{
		super(board, white, black);

		// Use another rule checking class
		this.engine = new DrawRules(board);
	}

	/**
	 * Refreshes the turn list; when restricting, drops turns whose first move is not a legal move.
	 */
	public void filterMoves(boolean noInstaMoves)
	{
		try {
			Path p = history.turnOf(turn);
			this.turns = engine.legalSequences(p, turn);

			if (noInstaMoves && legalMoves != null) {
				// Index is decremented after a removal so the element that shifted into slot i is
				// not skipped.
				for (int i = 0; i < turns.size(); i++) {
					Path m = turns.get(i);
					boolean found = false;

					for (Move q : legalMoves) {
						if (q.matches(m.moves.get(0))) found = true;
					}

					if (!found) {
						turns.remove(i);
						i--;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Regenerates the legal moves and the turn list.
	 */
	@Override
	public void resetTurn()
	{
		Path p = history.turnOf(turn);

		// Legal moves are rebuilt before filterMoves(true), which uses them to restrict the turns.
		this.legalMoves = engine.legalMovesFrom(p, turn, null, null);

		filterMoves(true);
	}
}
