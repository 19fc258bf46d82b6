/*
 * One queued board animation: source and destination cells, the moving piece, and callbacks for
 * animation start and end.
 */
package app.ui.board;

import checkers.engine.Piece;
import game.rules.Position;
import app.util.Callback;

public class BoardMove 
{
	public Callback startListener;
	public Callback endListener;
	
	public Piece piece;
	public Position from;
	public Position to;
	
	public BoardMove(Position from, Position to)
	{
		this.from = from;
		this.to = to;
	}
}
