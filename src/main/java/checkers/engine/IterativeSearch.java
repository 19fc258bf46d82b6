package checkers.engine;

import game.rules.MoveLimitRule;
import game.rules.Side;
import java.util.List;

/**
 * Searches the game tree and provides best input move.
 */
public class IterativeSearch implements Searcher {
	/** Color to move. */
	public Side color;
	/** Board for this search. */
	public Engine board;
	/** Position-index evaluation of the root position for the searching side. */
	public int bestScore;

	/** Root evaluation as seen from the opponent's side. */
	public int rootScore;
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
	public IterativeSearch(chess.engine.SearchThread playerBrain, Evaluator h) {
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

		l = (rootMoves != null) ? rootMoves 
			: board.legalSequences(color);

		if(l.size() == 0)  {
			beststart = new Evaluation();
		}

		else {// Only need to find best move if there are valid moves.
			MoveLimitRule limiter = new MoveLimitRule(3, depth, l.size(), limit);

			limiter.memo.reset(0L);

			beststart = Evaluation.minValue();
			beta = Evaluation.maxValue();
			// 10000 and -10000 are swapped so rootScore holds the root result from the opponent's
			// side; other values are kept as is.
			this.bestScore = evaluate(color);
			this.rootScore = (bestScore == 10000) ? -10000 
				: (bestScore == -10000) ? 10000 : bestScore;

			int heur;
			for (Path m : l) { // Try each move

				board.apply(m);
				CheckersBoard b = (CheckersBoard) board.board;
				
				// With kings on the board, check whether the position was seen before
				boolean repeatedPosition = false;
				// The repeat check is made only while a king is on the board.
				if ((b.blackKings + b.whiteKings != 0)
						&& brain.player.game.history != null) {
					repeatedPosition = brain.player.game.history.positionCounts.getCount(brain.player.color,
							b.toKey()) >= 1;
				}

				int evaluation = evaluate(color.opposite());
				// 32000 means the index was not used; -10000 for the opponent ends the search at
				// once with this move, unless the position repeats or matches rootScore.
				if (evaluation != 32000
						&& evaluation != rootScore
						&& !repeatedPosition
						&& evaluation == -10000) 
				{
					// An evaluation of -10000 for the opponent ends the search with this move.
					board.revert(m);
					// Score just under Integer.MAX_VALUE, so it outranks any found line.
					beststart = new Evaluation(new Evaluation(), m, 2147483597);
					break;
				}

				heur = heuristic.evaluate(board.board, color,
						0, 0, 0);
					
				Evaluation next;
				next = alphaBeta(
							 new Evaluation(new Evaluation(), m, heur), depth - 1, 
							 color.opposite(), 
							 beststart, beta, 1);
				

					if((next.head != null || next.tail != null)) {
						beststart = Evaluation.maxOf(beststart, next);
					}
				
				board.revert(m); // ALWAYS undo any move made in search

				// The limiter adapts the remaining depth.
				depth = limiter.adjustRemaining();
			}
		}

		return beststart.head != null ? beststart.head : beststart.tail;
	}

	/**
	 * Returns 32000 when more than four pieces remain, otherwise the position index value for the
	 * given color.
	 */
	public int evaluate(Side color) {
		CheckersBoard cb = (CheckersBoard) board.board;

		if(cb.blackKings + cb.blackCount 
		 	+ cb.whiteKings + cb.whiteCount > 4)
		{
			// too many pieces for the position index
			return 32000;
		}

		if(PositionIndex.instance == null) { 
			PositionIndex.instance = new PositionIndex();
		}

		PositionIndex pi = PositionIndex.instance;

		if(color == Side.WHITE) {
			return pi.evaluate(cb.packBoard());
		}

		// pack the board in reverse order for black
		byte [] state = new byte [Board.size * Board.size / 2];

		int stateIndex = 31;
		for(int i = 0; i < Board.size; i++) {
			for(int j = 0; j < Board.size; j++) {

				if((i + j)%2 == 1) {

					Piece p = cb.squares[i][j].checker;
					if(p != null) {
						// Low bits hold color (2 white, 1 black), bit 0x08 marks a king.
						state[stateIndex] = (p.color == Side.WHITE) ? (byte) 2 : (byte) 1;
						state[stateIndex] |= p.king ? 0x08 : 0;
					}
					stateIndex--;
				}
			}
		}
						
		return pi.evaluate(state);
	}
	
	public Evaluation alphaBeta(Evaluation node, int remaining, Side color, Evaluation alpha, Evaluation beta, int ply)
		throws Exception {

		// Unlike minimax, the leaf returns the node with the heuristic score it was built with.
		if(remaining <= 0) return node;

		Evaluation value;

		List<Path> branches = board.legalSequences(color);
		int branchCount = branches.size();

		int evaluation;

		// Decrement remaining if too wide:
		if (branchCount > branchLimit) remaining--;

		if(color != this.color) {
			if(branches.size() == 0) { 
				return new Evaluation(node, null, Integer.MAX_VALUE - ply - 1);
			}

			for (Path spread : branches) {
				board.apply(spread);
				evaluation = evaluate(this.color);
				value = null;
				if(evaluation != 32000 
					&& evaluation != bestScore) {
					if(evaluation == 10000) {
						// Index values are turned into scores near the integer limits, less the
						// ply, so shorter results weigh more.
						value = new Evaluation(node, spread, 2147483597 - ply - 1);
					}

					if(evaluation == -10000) {
						// The move is reverted before the early return, so the board stays
						// balanced.
						board.revert(spread);
						return new Evaluation(node, spread, ply - 2147483598 + 1);
					}

					if(evaluation == 0) {
						value = new Evaluation(node, spread, 0);
					}
				}
					
				if(value == null) {
					int heur = heuristic.evaluate(board.board, this.color,
										0, 0, 0);
					value = alphaBeta(new Evaluation(node, spread, heur), 
						remaining, color.opposite(), alpha, beta, ply + 1);
				}

				board.revert(spread);
				
				// Here beta and alpha are narrowed in place, and cutoffs return the bound itself.
				beta = Evaluation.minOf(beta, value);		

				if(alpha.score >= beta.score) return alpha;
			}

			return beta;
		}
		else {//case of our own move
			if(branches.size() == 0) {
				return new Evaluation(node, null, ply + Integer.MIN_VALUE + 1);
			}

			for (Path spread : branches) {
				board.apply(spread);
				evaluation = evaluate(color.opposite());
				value = null;
				if(evaluation != 32000 
					&& evaluation != rootScore) {
					if(evaluation == 10000) {
						value = new Evaluation(node, spread, ply - 2147483598 + 1);
					}

					if(evaluation == -10000) {
						board.revert(spread);
						return new Evaluation(node, spread, 2147483597 - ply - 1);
					}

					if(evaluation == 0) {
						value = new Evaluation(node, spread, 0);
					}
				}
					
				if(value == null) {
					int heur = heuristic.evaluate(board.board, color,
										0, 0, 0);
					value = alphaBeta(new Evaluation(node, spread, heur), 
						remaining, color.opposite(), alpha, beta, ply + 1);
				}

				board.revert(spread);
				alpha = Evaluation.maxOf(alpha, value);		

				if(alpha.score >= beta.score) return beta;

			}

			return alpha;
		}
	}

}
