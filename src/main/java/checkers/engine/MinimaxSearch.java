package checkers.engine;

import game.rules.MoveLimitRule;
import game.rules.Side;
import java.util.List;

/**
 * Searches the game tree and provides best input move.
 */
public class MinimaxSearch implements Searcher {
	/** Color to move. */
	public Side color;
	/** Board for this search. */
	public Engine board;
	/** When set, the root moves to try instead of all legal moves */
	public List<Path> rootMoves = null;

	/** Passed to the move limit rule. */
	public int limit = 10000;
	/** Positions with more branches than this reduce the remaining depth. */
	public int branchLimit = 1;
	/** Brain for which to perform the search. */
	public chess.engine.SearchThread brain;
	/** Heuristic evaluator. */
	public Evaluator heuristic;

	/**
	 * @param playerBrain - brain for which to search
	 * @param h heuristic
	 */
	public MinimaxSearch(chess.engine.SearchThread playerBrain, Evaluator h) {
		brain = playerBrain;
		heuristic = h;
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

		color = brain.player.color;
		board = brain.player.game.engine;

		// Set up alpha/beta.
		Evaluation beta;
		Evaluation beststart; // The best single move so far; it also serves as alpha.
		
		List<Path> l; // The list of moves to try at the root.

		// rootMoves, when set, replaces legal move generation at the root.
		l = (rootMoves != null) ? rootMoves : board.legalSequences(color);

		if(l.size() == 0)  {
			beststart = new Evaluation();
		}

		else {// Only need to find best move if there are valid moves.
			// The depth for the next root move comes from this limiter, so later root moves may be
			// searched deeper or shallower.
			MoveLimitRule limiter = new MoveLimitRule(3, depth, l.size(), limit);

			limiter.memo.reset(0L);

			beststart = Evaluation.minValue();
			beta = Evaluation.maxValue();

			for (Path m : l) { // Try each move

				board.apply(m);
			// The first root move is scored with alpha at Integer.MIN_VALUE.
			int heur = // heur - evaluation of the position after this move
					heuristic.evaluate(
            board.board, color,
						1, beststart.score, beta.score
					);

				Evaluation next;
				if ((depth - 1) <= 0) {
					next = new Evaluation(null, m, heur);
				}
				else {
					next = minimax(
							 new Evaluation(new Evaluation(), m, heur), depth - 1, 
							 color.opposite(), 
							 beststart, beta, 1);
				}
				
				// Only a strictly better score replaces the best, so the first of equal moves is
				// kept.
				if((next.head != null || next.tail != null)
							&& beststart.score < next.score) {
					beststart = next;
				}
				// Revert must come after any use of the applied position; every apply in the
				// search is paired with a revert.
				board.revert(m); // ALWAYS undo any move made in search

				// The limiter adapts the remaining depth.
				depth = limiter.adjustRemaining();
			}
		}

		// The returned path is the first move after the root, since head holds the earliest path.
		return beststart.head != null ? beststart.head : beststart.tail;
	}

	/**
	 * @param node - evaluation of the path so far
	 * @param remaining search depth left
	 * @param color the color which moves next
	 * @param alpha
	 * @param beta
	 * @param depth - ply of the node
	 */
	public Evaluation minimax(Evaluation node,
			int remaining, Side color, Evaluation alpha, Evaluation beta, int depth)
			throws Exception {

		Evaluation bestEndSum, value;

		List<Path> branches = board.legalSequences(color);
		int branchCount = branches.size();

		// Decrement remaining if too wide:
		if (branchCount > branchLimit) remaining--;

		if(color != this.color) {
			if(branches.size() == 0) { 
				// Opponent with no moves scores near MAX_VALUE, less the ply, so quicker wins
				// score higher.
				return new Evaluation(node, null, Integer.MAX_VALUE - depth - 1);
			}

			//it's our opponent's move
			bestEndSum = beta;
			for (Path spread : branches) {
				board.apply(spread);

				if (remaining <= 0) {
					value = new Evaluation(node, spread,
							heuristic.evaluate(
								board.board, this.color, depth + 1, alpha.score, bestEndSum.score)
							);
				}
				else {
					value = minimax(new Evaluation(node, spread, 0), remaining,
							color.opposite(), alpha, bestEndSum, depth + 1);
				}

				board.revert(spread);
				
				bestEndSum = Evaluation.minOf(bestEndSum, value);		

				// Cutoff: the maximizer already has alpha, so the rest of these replies cannot
				// matter.
				if(alpha.score >= bestEndSum.score) return alpha;
			}

			return bestEndSum;
		}
		else {//case of our own move
			if(branches.size() == 0) {
				// Our side with no moves scores near MIN_VALUE, plus the ply, so later losses
				// score higher.
				return new Evaluation(node, null, depth + Integer.MIN_VALUE + 1);
			}

			bestEndSum = alpha;
			for (Path spread : branches) {
				board.apply(spread);

				if (remaining <= 0) {
					value = new Evaluation(node, spread,
							heuristic.evaluate(
								board.board, this.color, depth + 1, bestEndSum.score, beta.score)
							);
				}
				else {
					value = minimax(new Evaluation(node, spread, 0), remaining,
							color.opposite(), bestEndSum, beta, depth + 1);
				}

				board.revert(spread);
				bestEndSum = Evaluation.maxOf(bestEndSum, value);		

				// Cutoff: the minimizer will never allow a score at or above beta.
				if(bestEndSum.score >= beta.score) return beta;

			}

			return bestEndSum;
		}
	}

}
