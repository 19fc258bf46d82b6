package app.ui.board;

import android.content.Context;

import checkers.engine.CheckersBoard;
import checkers.engine.Game;
import checkers.engine.Move;
import checkers.engine.Player;
import game.rules.Position;
import app.strings.ActionCallback;
import app.strings.SoundPlayer;
import app.puzzles.ui.GameLibrary;

public class GameController
{
	public Context context;
	public GameLibrary preferences;
	public BoardView boardView;
	
	public CheckersBoard board;
	public SoundPlayer soundPlayer;
	
	public Game game;
	public Player player1;
	public Player player2;
	
	public boolean hasMoved;
	public boolean animating;
	/** Playing against the computer (the saved games store it as IsSinglePlayer). */
	public boolean singlePlayer;
	public boolean playerWon;
	public ActionCallback listener = null;
	
	/**
	 * Forwards to the listener, if one is set, so it can refresh the game display.
	 */
	public void refreshGame()
	{
		if(this.listener != null)
		{
			this.listener.onAction();
		}
	}
	
	public int getMoveCount()
	{
		return 0;
	}
	
	/**
	 * Stops the running game: no more moves are taken and no listener is told of anything.
	 */
	public void stop()
	{
		if(this.game != null)
		{
			this.game.end();
		}
	}
	
	public GameController()
	{
		this.hasMoved = false;
	}
	
	/**
	 * Returns the single legal move starting at position; null when no move or more than one move
	 * starts there.
	 */
	public Move findMove(Position position)
	{
		Move move = null;
		for(Move m : game.legalMoves)
		{
			if(move != null)
			{
				// several moves start at this position, ambiguous move
				if(m.from.isSameAs(position))
				{
					return null;
				}
			}
			// Runs after the ambiguity check, so the first match is only recorded and a second
			// match returns null before it is reused.
			if(m.from.isSameAs(position))
			{
				move = m;
			}
		}
		return move;
	}
}
