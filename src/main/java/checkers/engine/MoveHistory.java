/*
 * Records moves alongside the position key reached after each, plus one leading key for the start,
 * so notations holds one more entry than moves. positionCounts tallies each key under the side of
 * the move that produced it. lastTurn, turnOf and rewindTurn treat a trailing run of same-side
 * moves as one turn. toNotation and parse convert the history to and from one string.
 */
package checkers.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import game.rules.MoveType;
import game.rules.PieceCounter;
import game.rules.Position;
import game.rules.Side;
import app.util.TextUtil;

public class MoveHistory {
	public PieceCounter positionCounts = new PieceCounter(); 
	public int cursor = 0; 
	public List<Move> moves = new ArrayList<Move>(); 
	public List<String> notations = new ArrayList<String>(); 

	/**
	 * Trailing run sharing the last move's side, in play order; sides W, B, B yield the two B
	 * moves.
	 */
	public Path lastTurn() {
		if (moves.size() == 0) {
			return null;
		}
		Path result = new Path();
		Side turnSide = moves.get(moves.size() - 1).side;
		for (int i = moves.size() - 1; i >= 0 && moves.get(i).side == turnSide; i--)
			result.moves.add(moves.get(i));
		Collections.reverse(result.moves);
		return result;
	}

	/**
	 * Null when the last move is not by side.
	 */
	public Path turnOf(Side side) {
		if (moves.size() == 0) {
			return null;
		}
		Path result = new Path();
		for (int i = moves.size() - 1; i >= 0 && moves.get(i).side == side; i--)
			result.moves.add(moves.get(i));
		if (result.size() == 0) return null;
		Collections.reverse(result.moves);
		return result;
	}
	
	/**
	 * With 5 moves and count 3 this returns indices 2 to 4; a larger count returns all.
	 */
	public List<Move> lastMoves(int count) {
		List<Move> result = new ArrayList<Move>();
		int from = Math.max(0, moves.size() - count);
		for (int i = from; i < moves.size(); i++)
			result.add(moves.get(i));
		return result;
	}
	
	/**
	 * Every move is paired with the position key reached after it, and the cursor jumps to the
	 * end. A null move (an unreadable notation) has no side, so its key is not counted.
	 */
	public void add(Move move, String notation) {
		moves.add(move);
		cursor = moves.size();
		notations.add(notation);
		if (move != null) positionCounts.increment(move.side, notation);
	}
	
	public void rewindTurn() {
		Path last = lastTurn();
		if (last != null) {
			// Index of the turn's first move; each undoMove also drops its paired key and count.
			int start = moves.size() - last.moves.size();
			// each undo shrinks the list, so keep undoing until the turn's start is reached
			while (start < moves.size())
				undoMove();
		}
	}
	
	/**
	 * Accepts 0 through size inclusive and ignores anything else.
	 */
	public void setCursor(int value) {
		if (value < 0 || value > moves.size()) return;
		cursor = value;
	}
	
	/**
	 * Keys joined by '&', then '|', then move notations joined by '&' with null moves as empty
	 * fields; with no moves only the starting key remains, as the trailing '|' is trimmed.
	 */
	public String toNotation() {
		String result = "";
		for (int i = 0; i < notations.size(); i++) 
			result += notations.get(i) + "&";
		result = TextUtil.trimTrailing(result, '&') + "|";
		for (int i = 0; i < moves.size(); i++) {
			Move move = moves.get(i);
			result += (move != null ? move.toNotation() : "") + "&";
		}
		result = TextUtil.trimTrailing(result, '&');
		result = TextUtil.trimTrailing(result, '|');
		return result;
	}

	public int getCursor() {
		return cursor;
	}
	
	public Move lastMove() {
		if (moves.size() == 0) return null;
		return moves.get(moves.size() - 1);
	}

	public List<Move> getMoves() {
		return moves;
	}

	/**
	 * The last key's count is decremented before the pair is removed, and the cursor is clamped to
	 * the new size.
	 */
	public void undoMove() {
		if (moves.size() == 0) {
			return;
		}
		if (moves.get(moves.size() - 1) != null)
			positionCounts.decrement(moves.get(moves.size() - 1).side, notations.get(notations.size() - 1));
		moves.remove(moves.size() - 1);
		if (cursor > moves.size()) cursor = moves.size();
		notations.remove(notations.size() - 1);
	}
	
	public int size() {
		return moves.size();
	}
	
	/**
	 * The starting key is counted under WHITE.
	 */
	public MoveHistory(String notation) {
		notations.add(notation);
		positionCounts.increment(Side.WHITE, notation);
	}

	/**
	 * Blank input gives null; moves are read only when splitting on '|' gives exactly two parts,
	 * pairing move i with key i + 1 until either list ends.
	 */
	public static MoveHistory parse(String data) throws Exception {
		if (TextUtil.isBlank(data)) return null;
		if (TextUtil.isBlank(data))
			return null;
		String[] parts = data.split("\\|");
		if (parts.length == 0)
			return null;
		String[] notations = parts[0].split("\\&");
		MoveHistory result = new MoveHistory(notations[0]);
		if (parts.length == 2) {
			String[] movesNotation = parts[1].split("\\&");
			Move move = null;
			for (int i = 0; i + 1 < notations.length && i < movesNotation.length; i++) {
				String notation = movesNotation[i];
				if (!TextUtil.isBlank(notation)) {
					// The first char gives the side; upper case marks a promoting move.
					Side color = Side.fromChar(notation.charAt(0));
					boolean promoted = Character.isUpperCase(notation.charAt(0));
					notation = notation.substring(1);
					Position from, to;
					// Captures read from:to or from:<piece char><square>:to, the middle char's
					// case marking a captured king; from-to is a simple move and anything else is
					// stored as null.
					if (notation.contains(":")) {
						String[] coordinates = notation.split(":");
						from = Position.parse(coordinates[0]);
						to = Position.parse(coordinates[coordinates.length - 1]);
						move = new Move(from, to, MoveType.BeatMove);
						move.side = color;
						move.promotes = promoted;
						if (coordinates.length == 3) {
							char capturedChar = coordinates[1].charAt(0); 
							move.capturedPiece = new Piece(Side.fromChar(capturedChar), Character.isUpperCase(capturedChar));
							move.captured = Position.parse(coordinates[1].substring(1));
						}
					} else if (notation.contains("-")) {
						String[] coordinates = notation.split("-");
						from = Position.parse(coordinates[0]);
						to = Position.parse(coordinates[1]);
						move = new Move(from, to, MoveType.SimpleMove);
						move.side = color;
						move.promotes = promoted;
					} else {
						move = null;
					}
				} else {
					move = null;
				}
				result.add(move, notations[i + 1]);
			}
		}
		return result;
	}
}
