package checkers.engine;

import game.rules.Direction;
import game.rules.MoveType;
import game.rules.Position;
import app.util.PrefsUtils;

/**
 * Rich representation of move in checkers, considering moving and capture
 * moves
 */
public class Move extends game.rules.Move {
	/** if it's a capture move, the piece that has been jumped */
	public Piece capturedPiece; //in addition to superclass's 'captured'.

	public Move(Board board, Position from, Position to, MoveType type) {
		this(board, from, to, type, null);
	}

	public Move(Position from, Position to, MoveType type) {
		super(from, to);
		this.type = type;
	}

	/**
 	* @param captured - position of the captured piece, or null
 	*/
	public Move(Board board, Position from, Position to, MoveType type, Position captured) {
		super(from, to);
		
		Piece p = board.squares[from.row][from.col].checker;
		capturedPiece = p;
		
		Direction dir = Direction.UNDEFINED;
		if(p != null) {
			// Promotion depends on the direction this color last moved, as reported by the board,
			// not on the color itself.
			dir = board.lastMoveOf(p.color);
			this.side = p.color;
		}
		if(dir == Direction.UNDEFINED) dir = Direction.UNDEFINED;

		this.type = type;
		this.captured = captured;
		// capturedPiece first held the moving piece, and here becomes the captured piece or null.
		this.capturedPiece = (captured==null) ? null 
			: board.squares[captured.row][captured.col].checker;

		// a non-king reaching the far row is promoted
		if( ( (dir == Direction.DOWN && to.row == Board.size -1) 
					|| (dir == Direction.UP && to.row == 0))
						&& ! p.king) {
			promotes = true;
		}
		else {
			promotes = false;
		}
	
	}


	@Override
	public String toString() {
		if(type == MoveType.BeatMove) {
			return from.getColumnLetter() + ":" + to.toString();
		}
		else {
			return from.getColumnLetter() + to.toString();
		}
	}
	
	/**
	 * @return move in human-readable checkers notation
	 */
	public String toNotation() {
		// Side letter is upper case only for a promoting move.
		String s = PrefsUtils.newBuilder("").append(side.toChar()).toString();
		if(!promotes) {
			s = s.toLowerCase();
		}

		// A capture names the captured piece, upper case for a king, and its square, e.g. "w" +
		// from + ":" + "b" + captured + ":" + to.
		if(type == MoveType.BeatMove && capturedPiece != null) {
			return PrefsUtils.newBuilder(s).append(from.toString())
				.append(":").append(capturedPiece.king 
					? capturedPiece.color.toChar() 
					: Character.toLowerCase(capturedPiece.color.toChar()))
				
				.append(captured.toString()).append(":").append(to.toString()).toString();
		}
		else	if(type == MoveType.BeatMove && capturedPiece == null) {
			return PrefsUtils.newBuilder(s).append(from.toString())
				.append(":").append(to.toString()).toString();
		}
		return PrefsUtils.newBuilder(s).append(from.toString())
			.append("-").append(to.toString()).toString();
	}
}
