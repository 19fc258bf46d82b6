/*
 * Turns a game's move text into Move objects by replaying it from a fresh board. The constructor
 * leaves positions null when parsing throws.
 */
package chess.engine;

import checkers.engine.CheckersBoard;
import checkers.engine.Move;
import checkers.engine.Path;
import game.rules.GameHeader;
import game.rules.Side;

import java.util.ArrayList;
import java.util.List;

public class SavedGame extends GameHeader {
    public java.util.List<Move> positions = null;

    public SavedGame(String s, String s1) {
        super(s, s1);
        try {
            positions = parseMoves(s1, new VelrezaRules(new CheckersBoard()));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

	public static List<Move> parseMoves(String str, VelrezaRules engine)
	throws Exception {
		List<Move> moves = new ArrayList<>();
		List<String> notation = new ArrayList<>();

		// Text up to and including each '.' is dropped and up to two space-separated tokens
		// follow, so "1. cd4 fe5" yields cd4 and fe5.
		String lowerStr = str.toLowerCase();

		while (lowerStr.length() > 0) {
			while (lowerStr.length() > 0) {
				char ch = lowerStr.charAt(0);
				lowerStr = lowerStr.substring(1);
				if (ch == '.') {
					lowerStr = lowerStr.trim();
					break;
				}
			}

			for (int cnt = 0; cnt < 2; cnt++) {
				if (lowerStr.length() > 0) {
					int spacePos = lowerStr.indexOf(" ");
					if (spacePos == -1) {
						notation.add(lowerStr);
						lowerStr = "";
					} else {
						notation.add(lowerStr.substring(0, spacePos));
						lowerStr = lowerStr.substring(spacePos + 1);
					}
				}
			}
		}

		Side color = Side.WHITE;
		for (int ind = 0; ind < notation.size(); ) {
			List<Move> legalMoves = new ArrayList<>();
			// Colours alternate starting from WHITE, and only the first step of each legal
			// sequence is offered for matching.
			List<Path> legalSequences = engine.legalSequences(color);
			color = color.opposite();

			for (Path path : legalSequences) {
				legalMoves.add(path.moves.get(0));
			}

			String pgnMove = notation.get(ind);
			String pgnMove1 = pgnMove.replace(":", "");
			// After ':' is removed, a token must have three characters: the from column letter and
			// the destination square, as in cd4 or c:d4.
			if (pgnMove1.length() != 3) {
				throw new Exception("Move '" + pgnMove + "' has incorrect length.");
			}
			char col = pgnMove1.charAt(0);

			String toStr = pgnMove1.substring(1);
			boolean found = false;
			for (Move move : legalMoves) {
				boolean colMatch = move.from.getColumnLetter().equals(new Character(col).toString());
				boolean toMatch = move.to.toString().equals(toStr);
				if (colMatch && toMatch) {
					moves.add(move);
					// The matched move goes to continuations before the next token is matched
					// against the other colour's sequences.
					engine.continuations(move, true);
					found = true;
					break;
				}
			}

			if (!found) {
				throw new Exception("Move '" + pgnMove + "' not found.");
			}
			ind++;
		}

		return moves;
	}
}
