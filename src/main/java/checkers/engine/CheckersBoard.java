/*
 * Converts a checkers position between its in-memory squares and external forms. The text
 * constructor fills the board from one character per square, and setupBoard lays out the starting
 * position. packBoard and packPieces encode the occupied dark squares as small integers, walking
 * the board in the same row-major order. lastMoveOf reports which way a side moves, given the
 * flipped flag that setupBoard also uses to choose which side starts on the top rows.
 */
package checkers.engine;

import game.rules.Direction;
import game.rules.PieceColor;
import game.rules.Position;
import game.rules.Side;

public class CheckersBoard extends Board {
	

	/**
	 * Encodes the positions of pieces on the board into a byte array 
	 * with index based on the encoded position on the board (0-31).
	 */
	public byte[] packBoard() {
		// One byte per dark square, filled in row-major order; empty squares stay 0.
		byte[] result = new byte[Board.size * Board.size / 2];
		int index = 0;

		for (int y = 0; y < Board.size; y++) {
			for (int x = 0; x < Board.size; x++) {
				// A square is dark when x + y is odd, so half of each row is visited.
				if ((x + y) % 2 == 1) {
					Piece piece = squares[y][x].checker;
					
					if (piece != null) {
						// White is 1 and black is 2, and a king also gets bit 3, so a black king
						// packs as 2 | 8 = 10.
						if (piece.color == Side.WHITE)
							result[index] = 1;
						else
							result[index] = 2;
						
						if (piece.king) 
							result[index] |= 1 << 3;
					}
					// Advances on every dark square, empty or not, so a piece's slot always
					// matches its square's place in the scan.
					index++;
				}
			}
		}
		
		return result;
	}

	/**
	 * Maps the n-th dark square of the row-major scan to a slot in packPieces's 46-entry array;
	 * only these 32 slots are ever written, and the rest stay 0.
	 */
	public static final int[] squareOrder =
	{ 8, 7, 6, 5,
		13, 12, 11, 10,
		17, 16, 15, 14,
		22, 21, 20, 19,
		26, 25, 24, 23,
		31, 30, 29, 28,
		35, 34, 33, 32,
		40, 39, 38, 37 };
	
	/**
     * Encodes pieces on the board into an int array with index based on the encoded position (0-45).
     */
	public int[] packPieces()
	{
		int[] result = new int[46];
		int index = 0;

		for (int y = 0; y < Board.size; y++) {
			for (int x = 0; x < Board.size; x++) {
				if ((x + y) % 2 == 1) {
					Piece piece = squares[y][x].checker;
					if (piece != null) {
						int id = squareOrder[index];
						
						if (piece.color == Side.WHITE)
							result[id] = 1;
						else
							result[id] = 2;

						// Unlike packBoard, men also get a bit (bit 2), so a white man packs as 1
						// | 4 = 5 and a white king as 1 | 8 = 9.
						result[id] |= piece.king ? 1 << 3 : 1 << 2;
					}
					index++;
				}
			}
		}
		return result;
	}

	/**
	 * Fills this board with pieces from text: 'B'/'b' are black kings/men, 'W'/'w' white kings/men.
	 * A leading dot clears the flipped flag.
	 */
	public CheckersBoard(String text) {
		super(text, 8);
		
		try {
			// Text shorter than one character per square is rejected before anything is placed.
			if (text == null || text == "" || (text.length() < Board.size * Board.size)) {
	
				throw new Exception("Argument exception");
				
			} else {
	
				// Calls Board's own setupBoard rather than the override below, so the starting
				// pieces from that override are not laid out first.
				super.setupBoard();
				
				int i = 0;
	        	int x = 0;
	        	int y = 0;
	        	
				// With a leading dot, reading starts at the second character, but x and y still
				// start at the first square.
				if (text.charAt(0) == '.') {
					// do not flip the board
					flipped = false;
					
					i = 1;
				}
				
	        	// Characters are read row by row; any character other than the four piece letters
	        	// leaves its square as setup left it but still moves to the next square.
	        	while (i < size * size) {
	        		if (text.charAt(i) == 'B') {
	        			
	        			Piece checker = new Piece();
	        			checker.king = true;
	        			checker.color = Side.BLACK;
	            		squareAt(x, y).setChecker(checker);
	            		// Each placed piece adds to the board's king or man counter for its side.
	            		blackKings++;        			

	        		} else if (text.charAt(i) == 'b') {
	        			
	        			Piece checker = new Piece();
	        			checker.king = false;
	        			checker.color = Side.BLACK;
	        			squareAt(x, y).setChecker(checker);
	            		blackCount++;        			
	            		
	        		} else if (text.charAt(i) == 'W') {
	        			
	        			Piece checker = new Piece();
	        			checker.king = true;
	        			checker.color = Side.WHITE;
	            		squareAt(x, y).setChecker(checker);
	            		whiteKings++;        			
	            		
	        		} else if (text.charAt(i) == 'w') {
	        			
	        			Piece checker = new Piece();
	        			checker.king = false;
	        			checker.color = Side.WHITE;
	            		squareAt(x, y).setChecker(checker);
	            		whiteCount++;        			
	        		}
	        		
	        		x++;
	        		// Wraps to the start of the next row after the last column.
	        		if (x == size) {
	        			y++;
	        			x = 0;
	        		}
	        		i++;
	        	}
			}
			
		} catch(Exception ex) {
			// Any exception, checked or not, leaves the constructor unchecked through sneakyThrow.
			throw CheckersBoard.<RuntimeException>sneakyThrow(ex);
		} 
	}
	
	/**
	 * Resets this board to the initial position and moves the pieces into their places.
	 */
	@Override
	public void setupBoard() {
		
		// Men counts are set for the full starting layout of 12 per side.
		blackCount = 12;
		whiteCount = 12;
		
        for (int row = 0; row < Board.size; row++ ) {
        	for (int col = 0; col < Board.size; col++ ) {
        		
        		// Only dark squares get the true flag and can hold pieces; light squares are
        		// replaced with empty ones.
        		if ((row + col) % 2 == 1) {
        			
	        		Square square = new Square(new Position(col, row), PieceColor.Black, true);
	        		squares[row][col] = square;
	    			
	        		Piece piece = null;
	        		// Rows 0 to 2 get one side and rows 5 to 7 the other, with flipped swapping
	        		// them; rows 3 and 4 stay empty.
	        		switch (row) {
					case 0:
					case 1:
					case 2:
		        		piece = new Piece(flipped ? Side.BLACK : Side.WHITE);
						try {
		        			square.setChecker(piece);
						}
						catch(Exception ex) {
							// A failure to place a piece is printed and skipped, and setup
							// continues.
							ex.printStackTrace();
						}
						break;
					case 5:
					case 6:
					case 7:
		        		piece = new Piece(flipped ? Side.WHITE : Side.BLACK);

						try {
		        			square.setChecker(piece);
						}
						catch(Exception ex) {
							ex.printStackTrace();
						}
						
						break;
					}
	        		
        		} else {
        			
        			// White square
        			Square square = new Square(new Position(col, row), PieceColor.White, false);
	        		squares[row][col] = square;
        		}
        	}
        }

    	shuffleSquares();
	}
	
	public CheckersBoard() {
		super(8);
	}
		
	public CheckersBoard(boolean flip) {
		super(flip);
	}
	
	@Override
	public Direction lastMoveOf(Side turn) {
		
		// The side whose men start on rows 0 to 2 (white when not flipped, black when flipped)
		// gets DOWN; the other side gets UP.
		if ((turn == Side.BLACK && flipped) ||
			(turn == Side.WHITE && !flipped)) {
			return Direction.DOWN;
			
		} else {
			return Direction.UP;
		} 
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so a checked exception is thrown without being
		// declared.
		throw (T) thrown;
	}
}
