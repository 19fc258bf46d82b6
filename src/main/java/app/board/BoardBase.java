package app.board;

import android.graphics.Paint;
import android.view.View;

/**
 * Holds the board position and its two bitmap layers; the overlay layer starts null, so every
 * resize checks it first.
 */
public class BoardBase {
	//================================================================
	//			MEMBERS
	//================================================================
	public Paint basePaint			= null;
	public int offsetX				= 0,
			   offsetY				= 0;

	public SpriteBitmap boardLayer		= null;
	public SpriteBitmap overlayLayer	= null;

	public boolean pending 			= false;
	//================================================================
	//			CONSTRUCTORS
	//================================================================
	public BoardBase(View parent, int id_background)
	{
		boardLayer	= new SpriteBitmap(parent,id_background);
	}
	/**
	 * Stores the offset and resizes whichever layers exist; a null layer is skipped, not created.
	 */
	public void setPosition(int x,int y,int w,int h)
	{
		offsetX = x;
		offsetY = y;
		if ( boardLayer != null )
			boardLayer.resize(w, h);
		if ( overlayLayer != null )
			overlayLayer.resize(w, h);
	}
}
