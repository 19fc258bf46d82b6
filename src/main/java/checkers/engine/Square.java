/*
 * One board cell holding at most one piece, with its position, colour and whether it is in play.
 */
package checkers.engine;

import game.rules.PieceColor;
import game.rules.Position;
import game.rules.Side;
import lombok.SneakyThrows;

public class Square {
	public Piece checker = null;
	public Position position;
	public PieceColor color;
	public boolean playable;
	
	/**
	 * Lombok rethrows the checked Exception unchecked; a null piece or an occupied square fails,
	 * so a piece must be cleared before it is replaced.
	 */
	@SneakyThrows
	public void setChecker(Piece checker) {
		if (checker == null)
			throw new Exception("Checker argument is null");
		if (this.checker != null)
			throw new Exception("Checker cannot be overrided.");
		this.checker = checker;
	}
	
	/**
	 * Null clears the square; any other piece must follow setChecker's empty-square rule.
	 */
	public void updateChecker(Piece checker) {
		if (checker == null) 
			this.checker = null;
		else
			setChecker(checker);
	}
	
	public Square(Position position, PieceColor color) {
		this.position = position;
		this.color = color;
		this.playable = true;
	}
	
	public Square(Position position, PieceColor color, boolean playable) {
		this.position = position;
		this.color = color;
		this.playable = playable;
	}

	public void promote() throws Exception {
		if (checker == null)
			throw new Exception("Checker is null.");
		checker.king = true;
	}
	
	/**
	 * Crowns the piece and shifts one from its side's count to that side's king count.
	 */
	public void recordCapture(Board board) {
		checker.king = true;
		if (checker.color == Side.WHITE) {
			board.whiteCount--;
			board.whiteKings++;
		} else {
			board.blackCount--;
			board.blackKings++;
		}
	}
}
