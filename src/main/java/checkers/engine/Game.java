/*
 * Runs a two-player game on one shared board: the constructor binds both players to it, start
 * assigns colours and seeds the history with the opening key, and tryMove, undo and passTurn
 * advance or rewind turns. Legal moves come from engine into legalMoves; a null legalMoves after a
 * move ends the turn, which switches sides, calls listeners and checks the result. updateState
 * snapshots the position into counter under the game's lock.
 */
package checkers.engine;

import java.util.Collections;
import java.util.List;

import game.rules.EndListener;
import game.rules.GameOutcome;
import game.rules.GameStatus;
import game.rules.Position;
import game.rules.Side;
import app.util.DateText;

public class Game extends game.rules.Game {
	public EndListener endListener = null;
	public Undoable moveListener = null;
	public Playable turnListener = null;
	public MoveSource drawListener = null;
	public Engine engine = null;
	public List<Path> turns = null;
	public List<Move> legalMoves = null;
	public MoveHistory history = null;
	public Board board;

	public Game(Board board, Player white, Player black) {
		this.board = board;
		this.whitePlayer = white;
		white.board = board;
		white.game = this;
		this.blackPlayer = black;
		black.board = board;
		black.game = this;
	}
	
	/**
	 * Passing WHITE makes the white player move first; any other side lets the black player start.
	 */
	public void start(Side side) {
		start(side, side == Side.WHITE, 0);
	}
	
	/**
	 * whitePlayer gets side and blackPlayer its opposite, so turn is the colour of whichever
	 * player swap picks.
	 */
	public void start(Side side, boolean swap, long lastInstantMove) {
		currentPlayer = swap ? whitePlayer : blackPlayer;
		DateText.reset();
		whitePlayer.color = side;
		blackPlayer.color = side.opposite();
		turn = currentPlayer.color;
		state = GameStatus.Started;
		history = new MoveHistory(board.toKey());
		resetTurn();
		updateState(true);
		currentPlayer.markDirty();
	}
	
	/**
	 * False when the game is not started or no legal move joins from and to; the key is taken
	 * after onMove, so it describes the resulting position.
	 */
	public boolean tryMove(Position from, Position to) {
		if (state != GameStatus.Started) return false;
		Move move = engine.findMove(legalMoves, from, to);
		if (move != null) {
			onMove(move);
			history.add(move, board.toKey());
			updateState(false);
			if (legalMoves == null) {
				switchSides();
				resetTurn();
				if (moveListener != null) moveListener.applyMove(move, history, getOpponent());
				// A finished game returns before the draw check.
				if (checkResult() == GameStatus.Ended) return true;
				// Draw listener runs after a pending draw flag or on a second repetition; the flag is
				// cleared first so it fires once.
				if (board.drawPending || board.repetitions == 2) {
					board.drawPending = false;
					if (drawListener != null) { 
						int estimate = board.drawEstimate;
						int repetitions = board.repetitions;
						drawListener.onDrawCheck(estimate, repetitions);
					}
				}
			} else 
				if (moveListener != null) moveListener.applyMove(move, history, currentPlayer);
			currentPlayer.markDirty();
			return true;
		}
		return false;
	}			
	
	/**
	 * Rewinds the whole last turn: if the side to move did not make the last move, sides switch
	 * back first, and the moves are reversed so restoreState sees the last jump first.
	 */
	public void undo() {
		if (history.size() == 0) return;
		whitePlayer.enabled = true;
		blackPlayer.enabled = true;
		if (state == GameStatus.Ended) state = GameStatus.Started;
		if (!hasPendingTurn()) { 
			switchSides();
		}
		Path move = history.lastTurn();
		engine.revert(move);
		engine.undoStep();
		history.rewindTurn();
		Collections.reverse(move.moves);
		resetTurn();
		updateState(true);
		for (Move jump: move.moves) {
			if (turnListener != null) turnListener.restoreState(jump, history, currentPlayer);
		}
	}
	
	/**
	 * Rewinds the last two turns without switching sides, so the same player is to move
	 * afterwards.
	 */
	public void undoTwoTurns() {
		if (history.size() <= 1) return;
		whitePlayer.enabled = true;
		blackPlayer.enabled = true;
		Path opponentsMove = history.lastTurn();
		engine.revert(opponentsMove);
		engine.undoStep();
		history.rewindTurn();
		Collections.reverse(opponentsMove.moves);
		for (Move jump: opponentsMove.moves) {
			if (turnListener != null) turnListener.restoreState(jump, history, getOpponent());
		}
		Path moveOfBlack = history.lastTurn();
		engine.revert(moveOfBlack);
		engine.undoStep();
		history.rewindTurn();
		Collections.reverse(moveOfBlack.moves);
		if (state == GameStatus.Ended) state = GameStatus.Started;
		resetTurn();
		updateState(true);
		for (Move jump: moveOfBlack.moves) {
			if (turnListener != null) turnListener.restoreState(jump, history, currentPlayer);
		}
	}
	
	public void onMove(Move move) {
		throw null;
	}
	
	public void resetTurn() {
		throw null;
	}
	
	/**
	 * ourTurn true stores turn as firstSide, false its opposite; secondSide is always the white
	 * player's colour.
	 */
	public void updateState(boolean ourTurn) {
		synchronized (this) {
			counter = new PlayerRecord();
			counter.name = board.toKey();
			counter.firstSide = (ourTurn ? turn : turn.opposite());
			counter.secondSide = whitePlayer.color;
		}
	}
	
	public boolean canMoveFrom(Position from) {
		if (state != GameStatus.Started) return false;
		for (Move move: legalMoves) {
			if (move.from.isSameAs(from)) return true;
		}
		return false;
	}
	
	public boolean isMoveValid(Position from, Position to) {
		if (state != GameStatus.Started) return false;
		return engine.findMove(legalMoves, from, to) != null;
	}

	/**
	 * Any decisive outcome ends the game and notifies endListener; otherwise state is returned
	 * unchanged.
	 */
	public final GameStatus checkResult() {
		result = engine.checkResult(legalMoves, turn, history);
		if (result == GameOutcome.Draw || result == GameOutcome.BlacksWin || result == GameOutcome.WhitesWin) {
			state = GameStatus.Ended;
			if (endListener != null) endListener.onGameEnd(result);
		}
		return state;
	}
	
	/**
	 * Clearing these listeners stops their callbacks once the game is ended.
	 */
	public void end() {
		state = GameStatus.Ended;
		endListener = null;
		moveListener = null;
		turnListener = null;
	}
	
	/** True while the computer player is to move. */
	public boolean isComputerTurn() {
		return currentPlayer instanceof SearchThread;
	}

	/** The side to move hands the turn to the other side without moving. */
	public void passTurn() {
		// Nothing is added to history for a pass.
		if (state != GameStatus.Started) return;
		switchSides();
		resetTurn();
		updateState(true);
		currentPlayer.markDirty();
	}

	/**
	 * True when the last recorded move belongs to the side to move, so that side's turn is still
	 * under way.
	 */
	public boolean hasPendingTurn() {
		if (history.size() == 0) return false;
		return history.lastMove().side == turn;
	}
}
