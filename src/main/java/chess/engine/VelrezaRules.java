/*
 * Checkers rules on the engine's board: men step one square toward their side's direction and
 * capture by short jumps in all four diagonals, while kings slide any distance and capture at a
 * distance. legalMovesFrom makes captures mandatory, and legalSequences expands each capture into
 * full multi-jump paths by playing moves on the shared board, finding continuations and undoing
 * them. apply and revert play or undo whole paths on that same board, so every move played on it
 * must later be undone in reverse order to get the position back.
 */
package chess.engine;

import checkers.engine.Board;
import checkers.engine.Engine;
import checkers.engine.Move;
import checkers.engine.MoveDirection;
import checkers.engine.MoveHistory;
import checkers.engine.Path;
import checkers.engine.Piece;
import checkers.engine.Square;
import game.rules.GameOutcome;
import game.rules.MoveType;
import game.rules.Position;
import game.rules.Side;
import lombok.SneakyThrows;
import common.game.board.logic.end.draw.DrawCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class VelrezaRules extends Engine {

	/**
	 * A jump exists only when both squares are on the board, an opposing piece sits on over and
	 * the landing square to is empty; otherwise null.
	 */
	public Move createBeatMove(Side color,
	                           Position from,
	                           Position over,
	                           Position to) {
		if (this.board.isOnBoard(over) && this.board.isOnBoard(to) &&
		this.board.squares[over.row][over.col].checker != null &&
		this.board.squares[to.row][to.col].checker == null &&
		this.board.squares[over.row][over.col].checker.opposite() == color) {
			return new Move(this.board, from, to, MoveType.BeatMove, over);
		}

		return null;
	}

	/**
	 * Walks one diagonal from the square: empty squares before a piece are passed over, the first
	 * opposing piece becomes the captured one, and each empty square after it is a landing.
	 * Example: empty, opponent, empty, empty, own piece gives two moves, both capturing the second
	 * square.
	 */
	public List<Move> getBeatMovesInDirection(Side color,
	                                          Square square,
	                                          int dx,
	                                          int dy) {
		MoveType moveType;
		List<Move> list = new ArrayList<>();
		Position position = new Position(square.position.col + dx,
		square.position.row + dy);
		Position capturedAt = null;
		// Any own piece stops the walk, both before and after a capture.
		while (this.board.isOnBoard(position)) {
			if (this.board.squares[position.row][position.col].checker != null &&
			this.board.squares[position.row][position.col].checker.color == color) break;
			if (capturedAt == null) {
				if (this.board.squares[position.row][position.col].checker != null &&
				this.board.squares[position.row][position.col].checker.opposite() == color) {
					capturedAt = position;
				}
			} else {
				// A second piece behind the captured one ends the walk, so two pieces in a row
				// cannot be jumped.
				if (this.board.squares[position.row][position.col].checker != null) {
					return list;
				}
				moveType = MoveType.BeatMove;
				list.add(new Move(this.board, square.position, position,
				moveType, capturedAt));
			}
			position = new Position(position.col + dx, position.row + dy);
		}
		return list;
	}

	public VelrezaRules(Board board) throws Exception {
		if (board == null) {
			throw new Exception("Argument exception");
		}
		this.board = board;
		
	}

	/**
	 * A side with no moves loses. A pending capture means the game goes on, so the draw check is
	 * run only when the first move is a plain move.
	 */
	@Override
	public GameOutcome checkResult(List<Move> list,
	                               Side color,
	                               MoveHistory moveHistory) {
		if (list.size() == 0) {
			if (color == Side.BLACK) {
				return GameOutcome.WhitesWin;
			}
			if (color == Side.WHITE) {
				return GameOutcome.BlacksWin;
			}
		}
		if (list.get(0).type == MoveType.BeatMove) {
			return GameOutcome.Undefined;
		}
		if (DrawCheck.isDraw(moveHistory, this.board)) {
			return GameOutcome.Draw;
		}
		return GameOutcome.Undefined;
	}

	@Override
	public int countMoves(Side color, int beatLevel) {
		Board board = this.board;
		// Each calculator is built for one side, and the swap makes the first one belong to the
		// given color, so the score is from that side's view.
		ScoreCalculator observer = new ScoreCalculator(board, Side.WHITE);
		ScoreCalculator observer2 = new ScoreCalculator(board, Side.BLACK);
		if (color == Side.BLACK) {
			// evaluate from the side of the given color
			ScoreCalculator swap = observer2;
			observer2 = observer;
			observer = swap;
		}
		return observer.evaluate(observer2, beatLevel);
	}

	/**
	 * Returns the first move matching both ends; captures to the same landing over different
	 * pieces are not told apart, and no match gives null.
	 */
	@Override
	public Move findMove(List<Move> list, Position from, Position to) {
		for (Move move : list) {
			if (!move.from.isSameAs(from) || !move.to.isSameAs(to)) continue;
			return move;
		}
		return null;
	}

	@Override
	public List<Move> legalMovesFrom(Side color,
	                                 Square square,
	                                 MoveDirection moveDirection) {
		// A null square means all playable squares are scanned; otherwise only the given one.
		List<Square> list = this.board.playSquares;
		if (square != null) {
			list = new ArrayList<>();
			list.add(square);
		}
		ArrayList<Move> simpleMoves = new ArrayList<>();
		ArrayList<Move> beatMoves = new ArrayList<>();
		for (Square playSquare : list) {
			Move move;
			Piece piece = playSquare.checker;
			if (piece == null || piece.color != color) continue;
			if (!piece.king) {
				// yStep is the row step a man of this color takes when moving forward.
				int yStep = this.board.lastMoveOf(color).value;
				Position position = null;
				ArrayList<Move> pieceBeats = new ArrayList<Move>();
				// A man tries jumps in all four diagonals, backward as well, and a non-null
				// moveDirection keeps only the directions for which allows returns false.
				if (moveDirection == null ||
				!moveDirection.allows(-1, -1)) {
					Position to = playSquare.position.offsetBy(-2, -2);
					Position over = playSquare.position.offsetBy(-1, -1);
					Move beat = this.createBeatMove(color, playSquare.position, over,
					to);
					if (beat != null) {
						pieceBeats.add(beat);
					}
				}
				if (moveDirection == null ||
				!moveDirection.allows(1, -1)) {
					Position to = playSquare.position.offsetBy(2, -2);
					Position over = playSquare.position.offsetBy(1, -1);
					Move beat = this.createBeatMove(color, playSquare.position, over,
					to);
					if (beat != null) {
						pieceBeats.add(beat);
					}
				}
				if (moveDirection == null ||
				!moveDirection.allows(-1, 1)) {
					Position to = playSquare.position.offsetBy(-2, 2);
					Position over = playSquare.position.offsetBy(-1, 1);
					Move beat = this.createBeatMove(color, playSquare.position, over,
					to);
					if (beat != null) {
						pieceBeats.add(beat);
					}
				}
				if (moveDirection == null ||
				!moveDirection.allows(1, 1)) {
					Position to = playSquare.position.offsetBy(2, 2);
					Position over = playSquare.position.offsetBy(1, 1);
					Move beat = this.createBeatMove(color, playSquare.position, over,
					to);
					if (beat != null) {
						pieceBeats.add(beat);
					}
				}
				beatMoves.addAll(pieceBeats);
				// beatMoves collects across all squares, so once any capture is found, plain moves
				// are skipped for this and later pieces; with a moveDirection, plain moves are
				// never wanted.
				if (beatMoves.size() != 0 || moveDirection != null) continue;
				Position leftTarget = playSquare.position.offsetBy(-1, yStep);
				if (this.board.isOnBoard(leftTarget) &&
				this.board.squares[leftTarget.row][leftTarget.col].checker == null) {
					Move simple = new Move(this.board, playSquare.position, leftTarget,
					MoveType.SimpleMove);
					simpleMoves.add(simple);
				}
				if (this.board.isOnBoard(position = playSquare.position.offsetBy(1,
				yStep)) && this.board.squares[position.row][position.col].checker == null) {
					move = new Move(this.board, playSquare.position, position,
					MoveType.SimpleMove);
					simpleMoves.add(move);
				}
			} else {
				if (moveDirection == null ||
				!moveDirection.allows(-1, 1)) {
					beatMoves.addAll(this.getCapturesFrom(color, playSquare, -1, 1));
				}
				if (moveDirection == null ||
				!moveDirection.allows(-1, -1)) {
					beatMoves.addAll(this.getCapturesFrom(color, playSquare, -1, -1));
				}
				if (moveDirection == null ||
				!moveDirection.allows(1, 1)) {
					beatMoves.addAll(this.getCapturesFrom(color, playSquare, 1, 1));
				}
				if (moveDirection == null ||
				!moveDirection.allows(1, -1)) {
					beatMoves.addAll(this.getCapturesFrom(color, playSquare, 1, -1));
				}
				if (beatMoves.size() != 0 || moveDirection != null) continue;
				simpleMoves.addAll(this.getSlideMoves(playSquare, 1, -1));
				simpleMoves.addAll(this.getSlideMoves(playSquare, -1, 1));
				simpleMoves.addAll(this.getSlideMoves(playSquare, -1, -1));
				simpleMoves.addAll(this.getSlideMoves(playSquare, 1, 1));
			}
		}
		// Captures are mandatory: any capture makes the plain moves be dropped.
		if (beatMoves.size() > 0) {
			return beatMoves;
		}
		return simpleMoves;
	}

	/**
	 * Returns one move per empty square along the diagonal, stopping at the first piece or the
	 * board edge.
	 */
	public List<Move> getSlideMoves(Square square, int dx, int dy) {
		ArrayList<Move> moves = new ArrayList<>();
		Position position = new Position(square.position.col + dx,
		square.position.row + dy);
		while (this.board.isOnBoard(position)) {
			if (this.board.squares[position.row][position.col].checker != null) break;
			Move move = new Move(this.board, square.position, position,
			MoveType.SimpleMove);
			moves.add(move);
			position = new Position(position.col + dx, position.row + dy);
		}
		return moves;
	}

	@Override
	public List<Path> legalSequences(Side color) {
		ArrayList<Path> paths = new ArrayList<>();
		List<Move> list = this.legalMovesFrom(color, null, null);
		for (Move move : list) {
			if (move.type == MoveType.SimpleMove) {
				Path path = new Path();
				path.moves.add(move);
				paths.add(path);
				continue;
			}
			paths.addAll(this.expandMoveChains(move, false));
		}
		return paths;
	}

	@Override
	public List<Move> continuations(Move v) {
		return continuations(v, true);
	}

	@Override
	@SneakyThrows
	public List<Move> continuations(Move move, boolean makeMove) {
		if (move == null) {
			throw new Exception("Argument exception");
		}
		switch (move.type) {
			case SimpleMove: {
				this.board.squareAt(move.to).updateChecker(this.board.squareAt(move.from).checker);
				this.board.squareAt(move.from).checker = null;
				if (!move.promotes) return null;
				this.board.squareAt(move.to).promote();
				return null;
			}
			case BeatMove: {
				this.board.squareAt(move.to).updateChecker(this.board.squareAt(move.from).checker);
				this.board.squareAt(move.captured).checker = null;
				this.board.squareAt(move.from).checker = null;
				if (move.promotes) {
					this.board.squareAt(move.to).promote();
				}
				if (!makeMove) return null;
				List<Move> list = this.legalMovesFrom(this.board.squareAt(move.to).checker.color,
				this.board.squareAt(move.to), new MoveDirection(move));
				if (list.size() == 0) return null;
				if (list.size() > 0) {
					MoveType moveType = list.get(0).type;
					MoveType moveType2 = MoveType.SimpleMove;
					// Plain moves from the landing square mean the chain has ended, so null is
					// returned rather than them.
					if (moveType == moveType2) return null;
				}
				return list;
			}
		}
		throw new Exception();
	}

	/**
	 * Depth first search over jump chains. Each call plays its move, prefixes it to every chain
	 * from each continuation, and undoes the move, so the board is unchanged on return. Example: a
	 * jump A with continuations B and C, both final, gives the paths [A, B] and [A, C].
	 */
	public List<Path> expandMoveChains(Move move, boolean forcePromotions) {
		ArrayList<Path> paths = new ArrayList<>();
		// With forcePromotions, a promoting move ends the chain at once, and this path plays
		// nothing, so nothing is undone.
		if (forcePromotions && move.promotes) {
			paths.add(new Path(move));
			return paths;
		}
		List<Move> list = this.continuations(move, true);
		if (list != null) {
			Iterator<Move> iterator = list.iterator();
			while (iterator.hasNext()) {
				Move value = iterator.next();
				for (Path next : this.expandMoveChains(value, forcePromotions)) {
					Path path = new Path();
					path.moves.add(move);
					path.moves.addAll(next.moves);
					paths.add(path);
				}
			}
		} else {
			paths.add(new Path(move));
		}
		this.undoMove(move);
		return paths;
	}

	@SneakyThrows
	public void undoMove(Move move) {
		if (move == null) {
			throw new Exception("Argument exception");
		}
		this.board.squareAt(move.from).updateChecker(this.board.squareAt(move.to).checker);
		this.board.squareAt(move.to).checker = null;
		if (move.promotes) {
			Piece piece = this.board.squareAt(move.from).checker;
			if (piece == null) {
				throw new Exception("Checker is null.");
			}
			piece.king = false;
		}
		if (move.type == MoveType.BeatMove) {
			this.board.squareAt(move.captured).setChecker(move.capturedPiece);
		}
	}

	@Override
	public void apply(Path path) throws Exception {
		if (path == null) {
			throw new Exception("Argument exception");
		}
		Iterator<Move> iterator = path.moves.iterator();
		while (iterator.hasNext()) {
			Move move = iterator.next();
			this.continuations(move, false);
		}
	}

	@Override
	@SneakyThrows
	public void revert(Path path) {
		if (path == null || path.moves.size() == 0) {
			throw new Exception("Argument exception");
		}
		// Undoing must run last move first, since each move starts where the one before it ended;
		// in a chain c3 to e5 to g7, undoing the first move first would pick up from the empty e5.
		ArrayList<Move> reversed = new ArrayList<>(path.moves);
		Collections.reverse(reversed);
		for (Move move : reversed) {
			this.undoMove(move);
		}
	}

	/**
	 * King captures in one direction. Landings from which another capture is found, going straight
	 * on or turning to either side but never back, are preferred; if none has one, all landings
	 * from the walk are returned.
	 */
	public List<Move> getCapturesFrom(Side color, Square square, int dx, int dy) {
		List<Move> moreMoves;
		List<Move> list = this.getBeatMovesInDirection(color, square, dx, dy);
		ArrayList<Move> captures = new ArrayList<>();
		Iterator<Move> iterator = list.iterator();
		while (iterator.hasNext()) {
			Move candidate = iterator.next();
			Square landing = this.board.squareAt(candidate.to);
			ArrayList<Move> followUps = new ArrayList<>();
			if (dx == -1 && dy == -1) {
				followUps.addAll(this.getBeatMovesInDirection(color, landing, -1, -1));
				followUps.addAll(this.getBeatMovesInDirection(color, landing, -1, 1));
				moreMoves = this.getBeatMovesInDirection(color, landing, 1, -1);
				followUps.addAll(moreMoves);
			} else if (dx == 1 && dy == 1) {
				followUps.addAll(this.getBeatMovesInDirection(color, landing, 1, 1));
				followUps.addAll(this.getBeatMovesInDirection(color, landing, -1, 1));
				moreMoves = this.getBeatMovesInDirection(color, landing, 1, -1);
				followUps.addAll(moreMoves);
			} else if (dx == 1 && dy == -1) {
				followUps.addAll(this.getBeatMovesInDirection(color, landing, 1, -1));
				followUps.addAll(this.getBeatMovesInDirection(color, landing, 1, 1));
				moreMoves = this.getBeatMovesInDirection(color, landing, -1, -1);
				followUps.addAll(moreMoves);
			} else {
				// Only the four unit diagonals are handled, so any other step skips the landing.
				if (dx != -1 || dy != 1) continue;
				followUps.addAll(this.getBeatMovesInDirection(color, landing, -1, 1));
				followUps.addAll(this.getBeatMovesInDirection(color, landing, 1, 1));
				moreMoves = this.getBeatMovesInDirection(color, landing, -1, -1);
				followUps.addAll(moreMoves);
			}
			if (followUps.size() <= 0) continue;
			captures.add(candidate);
		}
		if (captures.size() > 0) {
			return captures;
		}
		return list;
	}
}
