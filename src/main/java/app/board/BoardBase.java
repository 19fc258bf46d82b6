package app.board;

import android.graphics.Paint;
import android.graphics.Rect;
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

	// The view draws the overlay layer instead of the board layer when useOverlay is set; src null
	// takes the whole bitmap, dst is where it lands.
	public boolean useOverlay		= false;
	public Rect src					= null;
	public Rect dst					= new Rect();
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
		dst.set(x, y, x + w, y + h);
		if ( boardLayer != null )
			boardLayer.resize(w, h);
		if ( overlayLayer != null )
			overlayLayer.resize(w, h);
	}
}
