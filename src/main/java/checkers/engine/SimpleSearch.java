package checkers.engine;

import game.rules.MoveLimitRule;
import game.rules.Side;
import java.util.List;

/**
 * Searches the game tree and provides best input move.
 */
public class SimpleSearch implements Searcher {
	/** Heuristic evaluator; when null, moves are counted instead. */
	public Evaluator heuristic = null;
	/** When set, the root moves to try instead of all legal moves */
	public List<Path> rootMoves = null;

	/** Passed to the move limit rule. */
	public int limit = 10000;
	/** Brain for which to perform the search. */
	public chess.engine.SearchThread brain;
	/**
	 * @param playerBrain - brain for which to search
	 */
	public SimpleSearch(chess.engine.SearchThread playerBrain) {
		brain = playerBrain;
	}

  /**
   * Finds the best move for the colour as defined in the searcher and game
   * state.
   * @param depth of the search
   * @return the best move path, or null if no good moves found
   */
  @Override
  public Path search(int depth) throws Exception {
		if (brain == null) throw new Exception("Brain cannot be null.");
		if (depth <= 0) throw new Exception("Depth should be > 0");

		Side color = brain.player.color;
		Engine board = brain.player.game.engine;
		// Set up alpha/beta.
		Evaluation beta;
		Evaluation beststart; // The best single move so far; it also serves as alpha.
		
		List<Path> l; // The list of moves to try at the root.

		l = (rootMoves != null) ? rootMoves : board.legalSequences(color);

		if(l.size() == 0)  {
			beststart = new Evaluation();
		}

		else {// Only need to find best move if there are valid moves.
			MoveLimitRule limiter = new MoveLimitRule(3, depth, l.size(), limit);

			limiter.memo.reset(0L);

			beststart = Evaluation.minValue();
			beta = Evaluation.maxValue();

			for (Path m : l) { // Try each move

				board.apply(m);
			int heur = (heuristic != null) ? heuristic.evaluate(board.board, color,
					0, 0, 0) : brain.player.game.engine.countMoves(color, 0);

				Evaluation next;
				next = searchSubtree(
						 new Evaluation(new Evaluation(), m, heur), depth - 1, 
						 color.opposite(), 
						 beststart, beta, 1);

				board.revert(m); // ALWAYS undo any move made in search

				if (next.head != null || next.tail != null) {
					beststart = Evaluation.maxOf(beststart, next);
				}

				// The limiter adapts the remaining depth.
				depth = limiter.adjustRemaining();
			}
		}

		return beststart.head != null ? beststart.head : beststart.tail;
	}

	/**
	 * @param prev - evaluation of the path so far
	 * @param depth remaining search depth
	 * @param color the color which moves next
	 * @param alpha
	 * @param beta
	 * @param depthUnreached - ply of the node
	 */
	public Evaluation searchSubtree(Evaluation prev, int depth, Side color,
			Evaluation alpha, Evaluation beta, int depthUnreached)
			throws Exception {

		if(depth <= 0) return prev;

		chess.engine.SearchThread brain = this.brain;
		Side brainColor = brain.player.color;
		Engine board = brain.player.game.engine;


		List<Path> branches = board.legalSequences(color);
		Evaluation bestEndSum, value;

		// A side with no moves has lost: near MIN_VALUE for the brain's colour, near MAX_VALUE for
		// its opponent, offset by the ply so that quicker wins score higher.
		if (branches.size() == 0) return new Evaluation(prev, null, color == brainColor
				? depthUnreached + Integer.MIN_VALUE + 1 : Integer.MAX_VALUE - depthUnreached - 1);

		// Min node when the opponent of the brain's color moves.
		if (color == brain.player.color.opposite()) {
			// min node
			bestEndSum = beta;

			for (Path spread : branches) {
				board.apply(spread);

				// Without a heuristic the board's move count for the brain's color is used as the
				// score.
				int heur = (heuristic != null) ? heuristic.evaluate(board.board, 
						brainColor,
						depthUnreached, 0, 0) : board.countMoves(brainColor, depthUnreached);

				value = searchSubtree(
							 new Evaluation(prev, spread, heur),
						depth - 1, 
						color.opposite(),
						alpha, bestEndSum, depthUnreached + 1
				);

				board.revert(spread);

				bestEndSum = Evaluation.minOf(bestEndSum, value);

				if (alpha.score >= bestEndSum.score) {
					return alpha;
				}
			}

			return bestEndSum;
		}
		else {
			// max node
			bestEndSum = alpha;
			for (Path spread : branches) {
				board.apply(spread);

				int heur = (heuristic != null) ? heuristic.evaluate(board.board, 
						brainColor,
						depthUnreached, 0, 0)
				: board.countMoves(brainColor, depthUnreached);

				value = searchSubtree(
							 new Evaluation(prev, spread, heur),
						depth - 1,
						color.opposite(),
						bestEndSum, beta, depthUnreached + 1
				);

				board.revert(spread);

				bestEndSum = Evaluation.maxOf(bestEndSum, value);

				if (bestEndSum.score >= beta.score)	return beta;
			}

			return bestEndSum;
		}
	}

}
