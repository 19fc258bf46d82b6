/*
 * Models a square grid of Square cells plus piece tallies and draw counters that Engine and Game
 * read and change. squareAt(x, y) reads squares[y][x]. setupBoard fills every cell and then
 * shuffleSquares rebuilds playSquares, the randomly ordered list that piecesOf scans. toKey
 * encodes the position as the string that MoveHistory stores and counts.
 */
package checkers.engine;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import game.rules.Direction;
import game.rules.PieceColor;
import game.rules.Position;
import game.rules.Side;

public class Board {
	/**
	 * Static, so each constructor overwrites it and every Board shares the most recently given
	 * size.
	 */
	public static int size = 8;

	public boolean flipped = true;
	public int repetitions = 1;
	public boolean drawPending = false;
	/**
	 * -1 means no estimate; Engine.undoStep only increments it when it is zero or more.
	 */
	public int drawEstimate = -1;
	public SearchLimit drawLimit = SearchLimit.None;
	public int pendingMoves = 0;
	public int whiteCount = 0;
	public int blackCount = 0;
	public int whiteKings = 0;
	public int blackKings = 0;
	public Square[][] squares = null;
	public List<Square> playSquares = new ArrayList<Square>(100);
	
	/**
	 * Result order follows playSquares, so it changes after each shuffle.
	 */
	public List<Square> piecesOf(Side color) {
		List<Square> result = new ArrayList<Square>();
		for (Square dark: playSquares) {
			if (dark.checker != null && (dark.checker.color == color)) {
				result.add(dark);
			}
		}
		return result;
	}
	
	/**
	 * Row by row, one char per cell: '_' empty, w/b for men, W/B for kings, led by '.' when not
	 * flipped; an 8x8 board gives 64 chars, or 65.
	 */
	public String toKey() {
		String result = "";
		if (!flipped) result += ".";
		for (int y = 0; y < size; y++)
			for (int x = 0; x < size; x++) {
				Square square = squareAt(x, y);
				char ch = '_';
				if (square.checker != null) {
					if (square.checker.color == Side.WHITE && square.checker.king) ch = 'W';
					else if (square.checker.color == Side.WHITE) ch = 'w';
					else if (square.checker.color == Side.BLACK && square.checker.king) ch = 'B';
					else if (square.checker.color == Side.BLACK) ch = 'b';
				}
				result += ch;
			}	
		return result;
	}
	
	@Override
	public String toString() {
		String result = "\n";
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				Position coord = new Position(x, y);
				Piece checker = squares[coord.row][coord.col].checker;
				if (checker == null) { result += "_"; continue; }
				if (checker.color == Side.BLACK) result += checker.king ? "B" : "b";
				else if (checker.color == Side.WHITE) result += checker.king ? "W" : "w";
			}
			result += "\n";
		}
		return result;
	}

	/**
	 * Collects every playable cell, then repeatedly draws one at random and removes it, so each
	 * call with its new Random gives a fresh order.
	 */
	public void shuffleSquares() {
		playSquares.clear();
		for (int y = 0; y < size; y++)
			for (int x = 0; x < size; x++) {
				Position coord = new Position(x, y);
				Square cell = squares[coord.row][coord.col];
				if (cell.playable)
					playSquares.add(cell);
			}
		
		List<Square> result = new ArrayList<Square>();
		Random random = new Random();
		while (playSquares.size() > 0) {
			int n = random.nextInt(playSquares.size());
			result.add(playSquares.get(n));
			playSquares.remove(n);
		}
		playSquares.addAll(result);
	}
	
	public Board(int size) {
		Board.size = size;
		squares = (Square[][]) Array.newInstance(Square.class, Board.size, Board.size); 
		setupBoard();
	}

	/**
	 * Allocates the grid but leaves every cell null and playSquares empty, since setupBoard is not
	 * run.
	 */
	public Board(String aKey, int size) {
		Board.size = size;
		squares = (Square[][]) Array.newInstance(Square.class, Board.size, Board.size);
	}

	public Board(boolean flipped) {
		this.flipped = flipped;
		Board.size = 8;
		squares = (Square[][]) Array.newInstance(Square.class, Board.size, Board.size); 
		setupBoard();
	}
	
	public Square squareAt(int x, int y) {
		return squares[y][x];
	}
	
	public Square squareAt(Position coord) {
		return squares[coord.row][coord.col];
	}
	
	public Direction lastMoveOf(Side side) {
		throw null;
	}

	/**
	 * Cells whose row plus column is odd get PieceColor.Black, e.g. row 0 col 1; the two-argument
	 * Square constructor marks all of them playable.
	 */
	public void setupBoard() {
		for (int i=0; i<size; i++) {
			for (int j=0; j<size; j++) {
				if ((i + j) % 2 == 1) {
					Square cell = new Square(new Position(j, i), PieceColor.Black);
					squares[i][j] = cell; 
				}
				else {
					Square cell = new Square(new Position(j, i), PieceColor.White);
					squares[i][j] = cell;
				}
			}
		}
		shuffleSquares();
	}

	public boolean isOnBoard(Position coord) {
		return (coord.col >= 0 && coord.col < size
				&& coord.row >= 0 && coord.row < size);
	}

}
