package app.puzzles.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.strings.CellState;

/**
 * One cell overlay of a board view: its highlight state, the frame paint and the drawables a
 * subclass shows for each state.
 */
public abstract class BoardCell
{
	public CellState state = CellState.None;
	public Paint paint = new Paint();
	public int strokeWidth = 1;
	public Drawable currentDrawable = null;
	public Drawable exclusiveDrawable = null;
	public Rect bounds = new Rect();
	public boolean highlighted = false;

	public void setState(CellState state)
	{
		this.state = state;
	}

	public void setBounds(Rect bounds)
	{
		// The given Rect itself is kept, not a copy, so later changes to it move the cell.
		this.bounds = bounds;
	}

	public void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;
	}

	/**
	 * Draws according to state and highlighted, inside bounds.
	 */
	public abstract void draw(Canvas canvas);
}
