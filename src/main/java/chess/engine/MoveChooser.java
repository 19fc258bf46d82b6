/*
 * Picks a move among candidate paths by trying each path on the engine, scoring the board it
 * leaves through a bearoff database lookup, and undoing the path again. The engine's board is
 * changed and restored once per path, so it must not be used elsewhere during the call. Ties on
 * the lowest score are broken at random.
 */
package chess.engine;

import checkers.engine.Board;
import checkers.engine.Engine;
import checkers.engine.Path;
import checkers.engine.Piece;
import app.zalnovio.bearoff.BearoffDatabase;
import app.zalnovio.bearoff.Position;
import game.rules.Side;
import app.util.RandomProvider;

import java.util.ArrayList;
import java.util.List;

public class MoveChooser {

	public static MoveChooser instance;

	/**
	 * Lazily created singleton, with no synchronization.
	 */
	public static MoveChooser getInstance() {
		if (instance == null) {
			instance = new MoveChooser();
		}

		return instance;
	}

	public boolean isWithinReach(int x, int y, int tx, int ty) {
		if (x + y > 4) {
			return false;
		}

		return (tx + ty == 0);
	}

	public Path chooseBestMove(List paths,
	                           Engine engine,
	                           boolean isWhite) throws Exception {
		if (paths == null) {
			return null;
		}

		// A single path is returned without touching the engine or the database.
		if (paths.size() == 1) {
			return (Path) paths.get(0);
		}

		BearoffDatabase bearoffDatabase =
		BearoffDatabase.getInstance();

		List candidates = new ArrayList();
		// Every possible score is below 120, so the first path always becomes a candidate.
		int minValue = 120;
		for (Object path : paths) {
			engine.apply((Path) path);
			Board board = engine.board;

			Position bg = new Position();
			int dx = 0;

			// index the playable squares into the position bitboards
			for (int row = 0; row < 8; row++) {
				for (int col = 0; col < 8; col++) {
					if ((row + 7 - col) % 2 != 1) {
						continue;
					}

					Piece checker = board.squareAt(col, 7 - row).checker;
					if (checker != null) {
						if (checker.color == Side.WHITE) {
							if (checker.king) {
								bg.whiteKings |= 1 << dx;
							} else {
								bg.whiteMen |= 1 << dx;
							}
						} else if (checker.color == Side.BLACK) {
							if (checker.king) {
								bg.blackKings |= 1 << dx;
							} else {
								bg.blackMen |= 1 << dx;
							}
						}
					}
					dx++;
				}
			}

			// The lookup is made for the side to move after this path, hence !isWhite.
			byte value = bearoffDatabase.lookupValue(bg, !isWhite);
			engine.revert((Path) path);

			boolean possiblePlayerWin = (value > 0 && value < 120);
			boolean possibleOpponentWin = (value < 0);

			int bestValue;
			// Values from 1 to 119 map to 120 - value, so 10 gives 110; negatives map to -120 -
			// value, so -5 gives -115; anything else scores 0.
			if (possiblePlayerWin) {
				bestValue = (120 - value);
			} else if (possibleOpponentWin) {
				bestValue = -120 - value;
			} else {
				bestValue = 0;
			}

			// The lowest score is kept, with all paths that tie on it.
			if (minValue == bestValue) {
				candidates.add(path);
			} else if (bestValue < minValue) {
				candidates.clear();
				candidates.add(path);
				minValue = bestValue;
			}
		}

		int ind = 0;
		if (candidates.size() != 1) {
			ind = RandomProvider.random.nextInt(candidates.size());
		}

		return (Path) candidates.get(ind);
	}
}
