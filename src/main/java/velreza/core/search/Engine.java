/*
 * Picks the next move path for a position. It tries a move chooser first when the material is
 * within its reach. Otherwise, at high depths it asks a shared, lazily created OpeningMatcher, and
 * at lower depths it runs one of three minimax searchers with a depth cut down by the number of
 * kings. solve does the same for a given game from outside a search, checking the game history for
 * a book move first.
 */
package velreza.core.search;

import checkers.engine.Board;
import checkers.engine.CheckersBoard;
import checkers.engine.Game;
import checkers.engine.MinimaxSearch;
import checkers.engine.Path;
import checkers.engine.Player;
import checkers.engine.SearchThread;
import chess.engine.BookMoveFinder;
import chess.engine.MoveChooser;
import chess.engine.SearchEngine;
import app.engine.moves.OpeningMatcher;
import game.rules.Side;

import java.util.List;

/** Chooses moves for the engine's player by search depth and material. */
public class Engine extends SearchEngine
{
	public static OpeningMatcher drawTable;

	@Override
	public Path chooseMove(Board _b, int depth) throws Exception
	{
		// pKings counts kings of both sides; pieces counts every piece on the board.
		int pKings = _b.blackKings + _b.whiteKings;
		int pieces = _b.blackKings + _b.blackCount + _b.whiteKings + _b.whiteCount;

		boolean chooseBest	= MoveChooser.getInstance().isWithinReach(_b.blackKings, _b.whiteKings, _b.blackCount, _b.whiteCount);
		boolean fourCheck	= depth >= 11;
		boolean threeCheck	= depth >= 9 && pieces <= 19;

		// Let the move chooser answer when the material is within its reach
		if (chooseBest) {
			MoveChooser choose = MoveChooser.getInstance();
			Path result = choose.chooseBestMove(player.game.turns, player.game.engine, player.game.turn == Side.WHITE);

			// A null answer falls through to the depth-based choice below.
			if (result != null) return result;
		}

		int branchLimit = 11;

		// The branch limit shrinks with kings: 11 with at most one king, 10 with two, 8 with three
		// or more.
		if (fourCheck) {
			if (pKings >= 3) {
				branchLimit = 8;
			} else if (pKings > 1) {
				branchLimit = 10;
			}

			List<Path> turns = player.game.turns;

			if (drawTable == null)
				drawTable = new OpeningMatcher();

			// The board must be a CheckersBoard, or the cast throws ClassCastException.
			drawTable.recordGame((CheckersBoard) _b, player.color == Side.WHITE);

			// At depth 11 or more, the matcher's answer is returned without any minimax search.
			return drawTable.findMatchingMove(turns, branchLimit);
		}

		// Switch the searchers to endgame mode when few pieces are left
		if (threeCheck) {
			((MinimaxSearch) searcher).branchLimit = 1;
			blackBoard.branchLimit = 1;
			whiteBoard.branchLimit = 1;
		} else {
			((MinimaxSearch) searcher).branchLimit = 0;
			blackBoard.branchLimit = 0;
			whiteBoard.branchLimit = 0;
		}

		// Worked example: at depth 10 with no kings, the limit drops below to 9 and blackBoard
		// searches 9 plies; with one king it becomes 8 and searcher searches 8.
		int minimaxLimit = depth;

		// Limit search at level 8 when there are kings on the board
		if (depth >= 9 && pKings > 0)
			minimaxLimit = 8;
		// With three or more kings the limit is capped at 7, so depth 8 with 3 kings searches 7
		// plies.
		if (minimaxLimit >= 8 && pKings > 2)
			minimaxLimit = 7;

		if (depth < 9) {
			return searcher.search(minimaxLimit);
		}

		else if (depth == 9) {
			// Depth 9 searches one ply less than the limit, for example 7 plies when kings are on
			// the board.
			return searcher.search(minimaxLimit - 1);
		}

		if (minimaxLimit > 9) {
			minimaxLimit--;
		}

		if (depth == 11) {
			int whiteLimit = minimaxLimit;
			if (whiteLimit > 9) {
				whiteLimit--;
			}
			return whiteBoard.search(whiteLimit);

		} else if (minimaxLimit == 9) {
			return blackBoard.search(minimaxLimit);

		} else {
			return searcher.search(minimaxLimit);
		}
	}

	public Engine(int maxPly)
	{
		super(maxPly);
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void pauseBeforeMove()
	{
		throttle(1000);
	}

	@Override
	public void pauseAfterMove()
	{
		throttle(300);
	}

	public static Path solve(Game game, CheckersBoard board, Side turn)
	{
		// Uses the same king-based limits as chooseMove: 11 by default, 10 with two kings, 8 with
		// three or more.
		int depth					= 11;

		int pKings = board.whiteKings + board.blackKings;

		if (pKings >= 3) {
			depth = 8;

		} else if (pKings > 1) {
			depth = 10;
		}

		Engine engine = new Engine(depth);

		Player player = new SearchThread(engine);
		player.color = turn;

		Searcher searcher;
		try {
			searcher = new Searcher(board, player, new Player());

			List<Path> turns = game.turns;

			if (game.history != null) {
				// Look the position up in the game history
				searcher.history = game.history;
				BookMoveFinder table = BookMoveFinder.instance;

				// A move found in the book for the game history is returned before any other
				// lookup.
				Path bookMove = table.findBookMove(game.history, turns);
				if (bookMove != null) return bookMove;
			}

			MoveChooser choose = MoveChooser.getInstance();
			boolean chooseBest = choose.isWithinReach(board.blackKings, board.whiteKings, board.blackCount, board.whiteCount);
			if (chooseBest) {
				choose = MoveChooser.getInstance();
				Path result = choose.chooseBestMove(turns, game.engine, game.turn == Side.WHITE);

				if (result != null) return result;
			}

			if (drawTable == null)
				drawTable = new OpeningMatcher();

			drawTable.recordGame(board, turn == Side.WHITE);

			// The depth chosen above is passed to the matcher as its branch limit.
			return drawTable.findMatchingMove(turns, depth);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Reached only when an exception was caught and printed.
		return null;
	}
}
