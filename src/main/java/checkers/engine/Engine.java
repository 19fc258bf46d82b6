/*
 * Abstract rules engine over a shared board: subclasses generate legal sequences and moves, apply
 * and revert whole paths, and judge the result. The Path-taking overloads drop the previous path,
 * and mustBeat too, and fall back to the side-only methods unless overridden.
 */
package checkers.engine;

import java.util.List;

import game.rules.GameOutcome;
import game.rules.Position;
import game.rules.Side;

public abstract class Engine {
	public Board board;
	
	public abstract List<Path> legalSequences(Side side);
	public abstract List<Move> legalMovesFrom(Side side, Square square, MoveDirection moveDirection);
	public abstract List<Move> continuations(Move fullMove);
	public abstract List<Move> continuations(Move last, boolean mustBeat); 
	public abstract Move findMove(List<Move> moves, Position from, Position to);

	public abstract void apply(Path move) throws Exception;
	public abstract void revert(Path move);
	public abstract GameOutcome checkResult(List<Move> moves, Side turn, MoveHistory history);
	public abstract int countMoves(Side side, int ply);
	/**
	 * Steps the board's counters back one ply; drawEstimate stays at -1 when unset, otherwise
	 * grows by one.
	 */
	public void undoStep() {
		board.pendingMoves--;
		if (board.drawEstimate >= 0) board.drawEstimate++;
	}
	
	public List<Path> legalSequences(Path last, Side side) {
		return legalSequences(side);
	}
	
	public List<Move> legalMovesFrom(Path last, Side side, Square square, MoveDirection moveDirection) {
		return legalMovesFrom(side, square, moveDirection);
	}
	
	public List<Move> continuations(Path last, Move fullMove, boolean mustBeat) {
		return continuations(fullMove);
	}	
}
