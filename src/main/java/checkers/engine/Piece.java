package checkers.engine;

import game.rules.Side;

/** piece state */
public class Piece {
	/** checker color */
	public Side color = Side.BLACK;
	/** whether has been promoted */
	public boolean king = false;
	
	/** create empty piece */
	public Piece() {}

	/** create non-king piece */
	public Piece(Side color) {
		this.color = color;
	}
	
	/** piece constructor
	 * @param color
	 * @param king whether the piece starts as a king
	 * */
	public Piece(Side color, boolean king) {
		this.color = color;
		this.king = king;
	}
	
	/**
	 * Any color other than WHITE gives WHITE.
	 */
	public Side opposite() {
		return (color == Side.WHITE) ? Side.BLACK : Side.WHITE;
	}
}
