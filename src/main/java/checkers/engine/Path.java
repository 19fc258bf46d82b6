/*
 * Holds one turn as an ordered list of moves, such as a chain of jumps, with accessors for its
 * ends and a compact text form.
 */
package checkers.engine;

import game.rules.MoveType;
import game.rules.Position;
import java.util.ArrayList;
import java.util.List;

/**
 * complex turn, so called path, which contains one or more moves
 */
public class Path {	
	public List<Move> moves = new ArrayList<Move>();

	public Path() {}

	public Path(Move m) {
		moves.add(m);
	}

	public Path(Path a) {
		if(a != null) {
			moves.addAll(a.moves);
		}
	}

	public Move first() {
		return (moves.size() == 0) ? null : moves.get(0);
	}

	/**
	 * Scans in order: the first non-capture move returns true, a capture of the given position
	 * returns false; e.g. jumps over B then C give false for C and true for D.
	 */
	public boolean canReach(Position anotherCellPosition) {
		for(Move m : moves) {
			if(m.captured == null) return true;
			if(m.captured.isSameAs(anotherCellPosition)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the last move
	 */
	public Move last() {
		return (this.moves.size() == 0) ? null 
			: this.moves.get(this.moves.size() - 1);
	}

	/**
	 * @return number of moves
	 */
	public int size() {
		return moves.size();
	}

	@Override
	public String toString() {
		// The first move writes its from and to, later moves only their to; ':' precedes each
		// capture's to, and the whole is lowercased.
		String res = "";
		boolean first = true;
		for(Move m : moves) {
			boolean isBeat = m.type == MoveType.BeatMove;

			if(first) {
				res += m.from.toString();
				res += isBeat ? ":" : "";
				res += m.to.toString();
				first = false;
			}
			else {
				res += (isBeat ? ":" : "") + m.to.toString();
			}
		}
		return res.toLowerCase();
	}
}
