/*
 * Board view that shows checkers figures and animates moves one at a time from a queue. queueMove
 * appends a BoardMove and calls runNextMove, which starts the head of the queue only while no
 * animation runs. Each finished animation calls runNextMove again, so moves chain in order. The
 * target field follows the moving piece across chained moves, and moveListener reads it in
 * finishMove. loadBoard first cancels the running animation and drops queued moves, then places
 * the new figures.
 */
package app.ui.board;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import checkers.engine.Board;
import checkers.engine.Piece;
import checkers.engine.Square;
import game.rules.Position;
import app.util.Callback;
import app.strings.AnimatorStarter;
import elmelio.checkers.filipino.R;
import app.board.BoardGameView;
import elmelio.ui.games.CustomDraw;

import java.util.ArrayList;
import java.util.List;

public class BoardView extends BoardGameView 
{
	public CustomDraw cancelButton = new CustomDraw(this, R.drawable.btn_cancel); 
	
	// position a piece is being moved to
	public Position target = null;
	/**
	 * Cell over which the cancel button is arranged and drawn; while it is null the button is not
	 * shown.
	 */
	public Position selected = null;
	public Callback moveListener = null;
	
	/**
	 * Syncs one cell with a square: any figure there is removed, then a new one is placed only if
	 * the square holds a checker.
	 */
	public void placeFigure(Square square)
		throws Exception
	{
		if(this.getFigure(square.position.col, square.position.row) != null)
		{
			this.removeFigure(square.position.col, square.position.row, false);
		}
		if(square.checker != null)
		{
			this.placeFigure(square.checker, square.position, false);
		}
	}
	
	public void loadBoard(Board board) 
			throws Exception
	{
		this.cancelAnimation();
		Position position = null;
		// Squares without a checker are skipped, so figures already in those cells remain;
		// updateSkin calls clearFigures before this.
		for(int row = 0; row < Board.size; row++)
		{
			for(int col = 0; col < Board.size; col++)
			{
					position = new Position(col, row);
					Square square = board.squares[position.row][position.col];
					if(square.checker != null)
					{
						placeFigure(square.checker, new Position(col, row), true);
					}
			}
		}
		
		this.invalidate();
	}
	
	public BoardView(Context context) 
	{
		super(context);
		this.init(context);
	}

	public BoardView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		this.init(context);
	}

	public BoardView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.init(context);
	}

	/**
	 * Returns null here; SkinBoardView overrides it to build the figure from skin images.
	 */
	public CustomDraw createFigure(Piece checker)
	{
		return null;
	}

	public void placeFigure(Piece checker, Position position, boolean animate)
		throws Exception
	{
		this.placeFigure(this.createFigure(checker), position.col, position.row, animate);
	}

    public synchronized void queueMove(final BoardMove move)
    {
        enqueueMove(move);
        runNextMove();
    }
    public List<BoardMove> pendingMoves = new ArrayList<BoardMove>();
	public void enqueueMove(BoardMove move)
	{
		pendingMoves.add(move);
	}

    public void movePiece(Position from, Position to)
    {
        this.moveFigure(from.col, from.row, to.col, to.row);
    }

    public void finishAnimation()
	{
		this.animating = false;
	}

    public void animateMove(Position from, Position to, final Piece movedChecker)
    {
        // Keeps target in step with the moving piece by the same rule as startMove.
        if(movedChecker != null)
		{
			this.target = to;
		}
		
		if(this.target != null)
		{
			if(from.isSameAs(this.target))
			{
				this.target = to;
			}
		}
		
		// move finished, put the checker to its final position once again and remove resource from previous position
		this.moveFigure(from.col, from.row, to.col, to.row, new Callback()
		{
			@Override
			public void onResult(Object result)
			{
				finishMove(movedChecker);
			}
		});
    }

    public void finishMove(Piece movedChecker)
    {
		// move finished, put the checker to its final position once again and remove resource from previous position
		if(movedChecker != null)
		{
			if(this.target != null)
			{
				// Acts only when a figure sits at the target. Listeners are told first, then that
				// figure is replaced by a fresh one from createFigure, so a changed piece such as
				// a new king gets its image. If placement throws, target stays set.
				if(this.getFigures()[this.target.row][this.target.col] != null)
				{
					// notify listeners, they will use this.target position
					if(this.moveListener != null)
					{
						this.moveListener.onResult(this);
					}
					
					this.getFigures()[this.target.row][this.target.col] = null;
					try 
					{
						this.placeFigure(this.createFigure(movedChecker), this.target.col, this.target.row, false);
						this.target = null;
					} 
					catch (Exception e) {}
				}
			}
		}
    }

    /**
     * Moves are applied to the figure grid before the 250 ms animation starts; a move whose source
     * cell is empty is dropped and the next queued one runs.
     */
    public synchronized void startMove(final BoardMove move)
    {
        // A move with a piece makes its destination the target, and a move starting at the current
        // target carries the target along. For example, a piece moving from (2,3) to (4,5) sets
        // target (4,5); a following move (4,5) to (6,3) without a piece moves target to (6,3).
        if(move.piece != null)
		{
			this.target = move.to;
		}
		
		if(this.target != null)
		{
			if(move.from.isSameAs(this.target))
			{
				this.target = move.to;
			}
		}
		
		int fromColumn = move.from.col;
		int fromRow = move.from.row;
		int toColumn = move.to.col;
		int toRow = move.to.row;
		CustomDraw checker = getFigures()[fromRow][fromColumn];
		if(checker == null)
		{
			runNextMove();
			return;
		}
		// Set before the animation is posted, so a runNextMove call from queueMove waits instead
		// of starting a second move.
		animating = true;
   		int newX = cellX(toColumn);
   		int newY = cellY(toRow);
		// move the checker picture to the new position
		this.getFigures()[toRow][toColumn] = checker;
		this.getFigures()[fromRow][fromColumn] = null;
		this.movingFigure = checker;
		
		animation = animateMove(checker, newX, newY, 250L);
		animation.addListener(new Animator.AnimatorListener()
		{
			boolean cancelled = false;
			
			@Override
			public void onAnimationStart(Animator animation) 
			{
				if(move.startListener != null)
				{
					move.startListener.onResult(null);
				}
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) 
			{
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) 
			{
				animating = false;
				// A cancelled move (a board being loaded) ends here too, but is not finished.
				if(cancelled)
				{
					return;
				}
				if(move.endListener != null)
				{
					move.endListener.onResult(null);
				}
				runNextMove();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) 
			{
				animating = false;
				cancelled = true;
			}
		});
		this.post(new AnimatorStarter(animation));
    }

	@Override
	public void drawFigures(Canvas canvas) 
	{
		super.drawFigures(canvas);
		
		if(this.selected != null)
		{
			drawFigure(canvas, this.cancelButton);
		}
	}
	
	@Override
    public void arrangeFigures() 
	{
		super.arrangeFigures();
		if(selected != null)
		{
	    	cancelButton.arrange(cellX(selected.col), cellY(selected.row), getFigureSize());
		}
	}

	/**
	 * While true, runNextMove does nothing. Animator callbacks and finishAnimation clear it, so
	 * the next move starts from onAnimationEnd or a later queueMove.
	 */
	public volatile boolean animating = false;
	public synchronized void runNextMove()
	{
		if(this.animating)
		{
			return;
		}
		if(this.pendingMoves.size() > 0)
		{
			BoardMove move = this.pendingMoves.get(0);
			// Removed before startMove, so a move skipped for an empty source cell is not retried.
			this.pendingMoves.remove(0);
			this.startMove(move);
		}
	}

	public AnimatorSet animation = null;
	public void cancelAnimation()
	{
		// The queued moves belong to the board being replaced.
		this.pendingMoves.clear();
		if(this.animation != null && this.animation.isRunning())
		{
			this.animation.cancel();
			this.animation = null;
		}
	}
}
