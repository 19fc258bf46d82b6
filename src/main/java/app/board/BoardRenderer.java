/*
 * Paints a square checkerboard into the board layer bitmap inherited from BoardBase, adding
 * optional grid lines, per-cell numbers and margin labels. A constructor sets the size, label mode
 * and shared tile bitmaps, then builds the paints. drawBoard repositions and resizes the layers,
 * loops over every row and column to draw tiles, numbers and borders, and then draws either
 * letter-and-number or pure numeric labels in the margins. The label and cell-number helpers draw
 * on that shared canvas, turning text 180 degrees and mirroring it inside save/restore pairs so no
 * transform carries over to the next draw.
 */
package app.board;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import app.util.PrefsUtils;

public class BoardRenderer extends BoardBase
{
	/**
	 * setLabelMode only ever yields NO, ALPHA_NUMERIC or NUMERIC, so labelMode must be assigned
	 * CELL_NUMERIC directly to get per-cell numbers.
	 */
	public static enum LabelMode { NO, ALPHA_NUMERIC, NUMERIC, CELL_NUMERIC};
	
	public Paint gridPaint			= null;
	public Paint labelPaint			= null;
	public Paint numberPaint		= null;
	
	/**
	 * Rows and columns alike; drawBoard draws boardSize × boardSize cells.
	 */
	public int boardSize			= 0;
	public LabelMode labelMode;
	/**
	 * With a grid, only dark cells get borders when this is set.
	 */
	public boolean outlineCells		= false;
	/**
	 * Set from darkIsLower; selects the mirrored label helpers, the reversed numeric labels and
	 * the reversed cell numbering.
	 */
	public boolean mirroredLabels	= false;
	/**
	 * Overwritten on every drawBoard call and read later by drawCellNumber.
	 */
	public boolean rotated			= false;
	public boolean invertChecker	= false;
	public boolean wrapNumbering	= false;
	
	/**
	 * Static, so every renderer shares them: the first constructor to run with a positive id loads
	 * each tile, later ids are ignored, and each drawBoard resize affects all instances.
	 */
	public static SpriteBitmap evenTile = null;
	public static SpriteBitmap oddTile  = null;
	//================================================================
	//			CONSTRUCTORS
	//================================================================
	public BoardRenderer(View parent, int id_background,int id_even,int id_odd,
			int grid_color,
			int label_color, int boardSize, boolean withGrid, boolean drawLabels, boolean alphaNumeric, boolean darkIsLower)
	{
		super(parent, id_background);
		
		this.boardSize = boardSize;
		basePaint	= null;

		setLabelMode(drawLabels, alphaNumeric, darkIsLower);
		
		boardLayer.forceRedraw = true;
		
		if ( evenTile == null ) {
			// A non-positive id leaves the tile null, and drawBoard then skips that tile's
			// texture.
			if ( id_even > 0 ) 
				evenTile = new SpriteBitmap(parent, id_even);
		}
		if ( oddTile == null ) {
			if ( id_odd > 0 ) 
				oddTile = new SpriteBitmap(parent, id_odd);
		}
		
		// Must run before drawBoard, which uses labelPaint and numberPaint without null checks.
		initPaints(withGrid, grid_color, label_color);
	}

	public BoardRenderer(View parent, int id_background,int id_even,int id_odd,
			int boardSize, boolean withGrid, boolean drawLabels, boolean alphaNumeric, boolean darkIsLower)
	{
		super(parent, id_background);
		
		this.boardSize = boardSize;
		basePaint	= null;

		setLabelMode(drawLabels, alphaNumeric, darkIsLower);
		
		boardLayer.forceRedraw = true;
		
		if ( evenTile == null ) {
			if ( id_even > 0 ) 
				evenTile = new SpriteBitmap(parent, id_even);
		}
		if ( oddTile == null ) {
			if ( id_odd > 0 ) 
				oddTile = new SpriteBitmap(parent, id_odd);
		}
		
		// Black grid and labels by default
		initPaints(withGrid, 0xFF000000, 0xFF000000);
	}

	
	public void initPaints(boolean withGrid, int grid_color, int label_color)
	{
		// Without a grid, gridPaint is left as it was (null for a new renderer), and drawBoard
		// draws no borders when it is null.
		if (withGrid) {
			// Initialize the grid paint
			gridPaint = new Paint();
			gridPaint.setColor(grid_color);
			// One-pixel lines; drawBoard draws two nested rectangles per cell to make a two-pixel
			// border.
			gridPaint.setStrokeWidth(1.0f);
			gridPaint.setStyle(Paint.Style.STROKE);
		}

		// Initialize the Labels paint
		labelPaint = new Paint();
		labelPaint.setColor(label_color);
		labelPaint.setAntiAlias(true);
		labelPaint.setFakeBoldText(true);
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setTextAlign(Paint.Align.LEFT);
		
		// Initialize the Numbers paint
		numberPaint = new Paint();
		// White with alpha 0xBB, so the tile texture shows through the numbers.
		numberPaint.setColor(0xBBFFFFFF);
		numberPaint.setAntiAlias(true);
		numberPaint.setFakeBoldText(true);
		numberPaint.setStyle(Paint.Style.FILL);
		numberPaint.setTextAlign(Paint.Align.LEFT);		
	}

	//================================================================
	//			DRAWING
	//================================================================
	public void drawBoard(int xoff, int yoff, int ss, int ss_height,
			int label_size, int tile_size, boolean rotated, boolean has_labels)
	{
		// Same positioning as BoardBase.setPosition; ss is also the full width used to place right
		// and bottom labels.
		offsetX = xoff;
		offsetY = yoff;
		dst.set(xoff, yoff, xoff + ss, yoff + ss_height);

		if ( boardLayer != null )
			boardLayer.resize(ss, ss_height);
		if ( overlayLayer != null )
			overlayLayer.resize(ss, ss_height);
		
		this.rotated = rotated;
		
		// Canvas drawing directly on the board layer bitmap
		Canvas offScreenCanvas 	= new Canvas( boardLayer.bitmap );
		
		// Base the grid calculations on the number of rows & columns
		int cell_numbering 		= 1, n_box = boardSize;

		// Initialize variables for text sizing
		int def_pos 			= tile_size / 5;
		// def_pos is both the number text size and the baseline drop from the cell top; tile_size
		// 60 gives 12, passing the > 11 check below, while 55 gives 11 and draws no numbers.
		numberPaint.setTextSize(def_pos);
		if ( evenTile != null )
			evenTile.resize( tile_size, tile_size );
		if ( oddTile != null )
			oddTile.resize( tile_size, tile_size );

		// Looping through the rows & columns
		for (int row=0; row<n_box; row++)
		{
			for (int col=0; col<n_box; col++)
			{
				// Checkerboard pattern: determine whether this is a dark cell
				boolean dark_cell = (((row + col) % 2) == 1);
				
				if ( invertChecker )
					dark_cell = ( (((row + col) % 2) == 0) );

				// Cells start after a label_size margin on the left and top.
				int x_off	= (col * tile_size) + label_size;
				int y_off	= (row * tile_size) + label_size;
				
				// Draw the tile texture
				if ( dark_cell ) {
					if ( oddTile != null )
						offScreenCanvas.drawBitmap(oddTile.bitmap, x_off, y_off, basePaint);
					// In both branches numbers land on cells where row + col is odd: on dark cells
					// normally, on light cells when inverted. cell_numbering counts them row by
					// row from 1, giving 32 numbers on an 8×8 board.
					if ( !invertChecker && labelMode == LabelMode.CELL_NUMERIC && def_pos > 11 )
					{
						int inumber = 0;
						if ( !wrapNumbering )
							inumber = cell_numbering++;
						else
							inumber = PrefsUtils.wrapIndex(n_box, n_box, 2, 1) - (cell_numbering++);
						drawCellNumber(offScreenCanvas, inumber, x_off, y_off + def_pos, n_box);
					}
				} else {
					if ( evenTile != null )
						offScreenCanvas.drawBitmap(evenTile.bitmap, x_off,  y_off, basePaint);
					if ( invertChecker && labelMode == LabelMode.CELL_NUMERIC && def_pos > 11 )
					{
						int inumber = 0;
						if ( !wrapNumbering )
							inumber = cell_numbering++;
						else
							inumber = PrefsUtils.wrapIndex(n_box, n_box, 2, 1) - (cell_numbering++);
						drawCellNumber(offScreenCanvas, inumber, x_off, y_off + def_pos, n_box);
					}
				}

				// Draw the outside
				if (gridPaint != null)
				{
					Rect outside_rect;
					// Light cells hit continue; only the border drawing remains in the loop body,
					// so nothing else is skipped.
					if ( outlineCells )
					{
						if ( dark_cell ) {
							// The inner rectangle ends at tile_size - 1 and the outer one starts a
							// pixel out, making a two-pixel line across each cell edge; pixels at
							// -1 in the first row or column fall off the bitmap when label_size is
							// 0.
							Rect rect = new Rect(x_off, y_off, x_off+tile_size-1,y_off+tile_size - 1);
							offScreenCanvas.drawRect(rect, gridPaint);
							outside_rect = new Rect(x_off-1, y_off-1, x_off+tile_size, y_off+tile_size);
						} else {
							continue;
						}
					} else {
						Rect rect = new Rect(x_off, y_off, x_off+tile_size-1,y_off+tile_size - 1);
						offScreenCanvas.drawRect(rect, gridPaint);
						// Draw it again, one pixel further out
						outside_rect = new Rect(x_off-1, y_off-1, x_off+tile_size, y_off+tile_size);
					}
					offScreenCanvas.drawRect(outside_rect, gridPaint);
				}
			}
		}
		
		// Draw labels
		if (has_labels)
		{
			if (labelMode != LabelMode.NO)
			{
				if (labelMode == LabelMode.ALPHA_NUMERIC)
				{
					boolean mirror_h = mirroredLabels;
					// 64 is the code point just before 'A'; ch is incremented before use, so an
					// 8-column board gets A through H.
					int lmin = 64;
					int lmax = lmin + (n_box);
					// Label text is half the margin, e.g. label_size 40 gives 20.
					int text_size = ((label_size)/2);
					labelPaint.setTextSize( text_size );
					int center_x = text_size/3;
					int center_y = text_size/2;
					int lab_off = tile_size / 10;
					int lab_h_y = text_size * 27/20;
					// Bottom labels use the same offset within the bottom margin as the top labels
					// use from 0, measured up from ss.
					int lab_p_w_y = ss - label_size + 1 + lab_h_y;

					for (char ch = (char)(lmin); ch < lmax;) 
					{
						ch++;
						String sch = Character.toString(ch);
						// Draw horizontal letters
						int x = tile_size / 2 + (((ch - lmin - 1) * tile_size + label_size) 
								- lab_off);
						if (mirror_h) {
							drawScaledLabel(offScreenCanvas, sch, x, lab_h_y, center_x, center_y, rotated, text_size);
							drawScaledLabel(offScreenCanvas, sch, x, lab_p_w_y, center_x, center_y, rotated, text_size);
						} else {
							drawPlainScaledLabel(offScreenCanvas, sch, x, lab_h_y, center_x, center_y, rotated, text_size);
							drawPlainScaledLabel(offScreenCanvas, sch, x, lab_p_w_y, center_x, center_y, rotated, text_size);
						}
					}
					// Rows are numbered n_box down to 1, so row 0 reads "8" on an 8×8 board.
					for (int row=0; row<n_box; row++) 
					{
						// Draw vertical numbers
						String snu = Integer.toString(n_box-row);
						int lab_v_x = label_size/3;
						int lab_p_h_x = ss - label_size + lab_v_x;
						int y	= (row*tile_size + label_size) + ((tile_size + text_size)/2) ;
						if (mirror_h) {
							drawScaledLabel(offScreenCanvas, snu, lab_v_x, y, center_x, center_y, rotated, text_size);
							drawScaledLabel(offScreenCanvas, snu, lab_p_h_x, y, center_x, center_y, rotated, text_size);
						} else {
							drawPlainScaledLabel(offScreenCanvas, snu, lab_v_x, y, center_x, center_y, rotated, text_size);
							drawPlainScaledLabel(offScreenCanvas, snu, lab_p_h_x, y, center_x, center_y, rotated, text_size);
						}
					}		

				} else if (labelMode == LabelMode.NUMERIC) {
					// p and s do not depend on parity. Even columns place s in the bottom margin
					// and odd columns place p in the top margin. For n_box 8, bottom reads 32, 31,
					// 30, 29 and top reads 4, 3, 2, 1.
					if (mirroredLabels) {
						int text_size = ((label_size)/2);
						labelPaint.setTextSize(text_size );
						int center_x = text_size/3;
						int center_y = text_size/2;
						int lab_off = tile_size / 10;
						for (int digit =0; digit < n_box; digit++)
						{
							String p = "",
								   s = "";
							switch (digit % 2)
							{	case 0: // even
									p = Integer.toString((n_box - digit)/2 + 1);
									s = Integer.toString(n_box*n_box/2 - n_box/2 + (n_box - digit)/2);
									break;
								case 1:	// odd
									p = Integer.toString((n_box - digit)/2 + 1);
									s = Integer.toString(n_box*n_box/2 - n_box/2 + (n_box - digit)/2);
									break;
							}
							int x = tile_size / 2 + ((digit * tile_size + label_size) - lab_off);
							double d_off = 1.5 * text_size;
							int y = (int)(d_off);
							switch (digit%2)
							{
							case 0:
								y = ss - label_size + (int)(d_off);
								drawLabel(offScreenCanvas, s, x, y, center_x, center_y, rotated);
								break;
							case 1:
								drawLabel(offScreenCanvas, p, x, y, center_x, center_y, rotated);
							}
						}
						// Even rows show s on the right and odd rows show p on the left; for n_box
						// 8 the right reads 1, 9, 17, 25 and the left 8, 16, 24, 32.
						for (int iro =0; iro < n_box; iro++)
						{
							String p = Integer.toString((iro - 1)*n_box/2 + n_box/2 + 1 + n_box/2 - 1);
							String s = Integer.toString(n_box*iro/2 + n_box/2 - n_box/2 + 1);
							int x = label_size/3;
							int x_narrow = label_size/4;
							int x_right = ss - label_size + x;
							int x_right_narrow = ss - label_size + x_narrow;
							int y = (iro*tile_size + label_size) + (tile_size + text_size)/2;
							switch ( iro%2 )
							{
								case 0:
									// Two-digit labels start at label_size/4 instead of /3, so
									// they still fit in the margin.
									if (s.length()==1)
										x = x_right;
									else
										x = x_right_narrow;
									drawLabel(offScreenCanvas, s, x, y, center_x, center_y, rotated);
									break;
								case 1:
									if (p.length()!=1)
										x = x_narrow;
									drawLabel(offScreenCanvas, p, x, y, center_x, center_y, rotated);
									break;
							}
						}
					} else {
						int text_size = ((label_size)/2);
						labelPaint.setTextSize( text_size );
						int center_x = text_size/3;
						int center_y = text_size/2;
						int lab_off = tile_size / 10;
						// For n_box 8 the bottom margin reads 29 to 32 left to right and the top
						// reads 1 to 4, on alternating columns.
						for (int digit =0; digit < n_box; digit++) 
						{
							String p = "",
								   s = "";
							switch (digit % 2)
							{	case 0: // even
									p = Integer.toString(digit/2 + 1);
									s = Integer.toString((n_box*n_box - n_box)/2 + 1 + digit/2);
									break;
								case 1:	// odd
									p = Integer.toString((digit-1)/2 + 1);
									s = Integer.toString((n_box*n_box - n_box)/2 + 1 + (digit-1)/2);
									break;
							}
							int x = (tile_size / 2 + ((digit * tile_size + label_size) - lab_off));
							double d_off = 1.5 * text_size;
							int y = (int)(d_off);
							switch (digit%2)
							{
							case 0:
								y = ss - label_size + (int)(d_off);
								drawPlainLabel(offScreenCanvas, s, x, y, center_x, center_y, rotated);
								break;
							case 1:
								drawPlainLabel(offScreenCanvas, p, x, y, center_x, center_y, rotated);
							}
						}
						// For n_box 8 the right side reads 4, 12, 20, 28 and the left 5, 13, 21,
						// 29, on alternating rows.
						for (int iro =0; iro < n_box; iro++)
						{
							String p = Integer.toString((iro - 1)*n_box/2 + n_box/2 + 1);
							String s = Integer.toString(n_box*iro/2 + n_box/2);
							int x = label_size/3;
							int x_narrow = label_size/4;
							int x_right = ss - label_size + x;
							int x_right_narrow = ss - label_size + x_narrow;
							int y = (iro*tile_size + label_size) + (tile_size + text_size)/2;
							switch ( iro%2 )
							{
								case 0:
									if (s.length()==1)
										x = x_right;
									else
										x = x_right_narrow;
									drawPlainLabel(offScreenCanvas, s, x, y, center_x, center_y, rotated);
									break;
								case 1:
									if (p.length()!=1)
										x = x_narrow;
									drawPlainLabel(offScreenCanvas, p, x, y, center_x, center_y, rotated);
									break;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Draws one cell number at baseline (x, y) with numberPaint, honouring mirroredLabels and the
	 * rotated flag last set by drawBoard.
	 */
	public void drawCellNumber(Canvas offScreenCanvas, final int number, final int x, final int y, int sq)
	{
		if ( mirroredLabels )
		{
			final float text_size = numberPaint.getTextSize();
			int n = number-1;
			int y_l = sq / 2;
			// Reverses numbers within each run of sq/2: with sq 8, 1..4 become 4..1 and 5..8
			// become 8..5. An sq below 2 makes y_l zero and this division throws
			// ArithmeticException.
			n = (n / y_l) * y_l * 2 + y_l - number + 1; 
			final String num = Integer.toString(n);
			offScreenCanvas.save();
			if ( rotated )
				offScreenCanvas.rotate(180,x+num.length()*text_size/3,y - 40.f*text_size/100);
			// Mirroring about a point near the text's centre keeps it in the cell; two-digit
			// numbers use a pivot twice as far right.
			if ( n <= 9 )
				offScreenCanvas.scale(-1, 1, x + 3.f*text_size/10, y);
			else
				offScreenCanvas.scale(-1, 1, x + 3.f*text_size/5, y);
			offScreenCanvas.drawText(num, x, y, numberPaint);
			offScreenCanvas.restore();
		}
		else
		{
			if ( !rotated )
			{
				String num = Integer.toString(number);
				offScreenCanvas.drawText(num, x, y, numberPaint);
			}
			else
			{
				final float text_size = numberPaint.getTextSize();
				String num = Integer.toString(number);
				offScreenCanvas.save();
				offScreenCanvas.rotate(180,x+num.length()*text_size/3,y - 40.f*text_size/100);
				offScreenCanvas.drawText(num, x, y, numberPaint);
				offScreenCanvas.restore();
			}
		}
	}
	
	/**
	 * drawLabels false wins over alphaNumeric; darkIsLower only sets mirroredLabels.
	 */
	public void setLabelMode(boolean drawLabels, boolean alphaNumeric, boolean darkIsLower)
	{
		labelMode = LabelMode.ALPHA_NUMERIC;
		if ( !drawLabels ) 
			labelMode = LabelMode.NO;
		else if ( !alphaNumeric )
			labelMode = LabelMode.NUMERIC;
		mirroredLabels = darkIsLower;
	}
	
	/**
	 * Always mirrors the label horizontally and also turns it 180 degrees when rotated. Pivot
	 * offsets scale with numberPaint's size, which drawBoard sets to tile_size/5, not with the
	 * label text size.
	 */
	public void drawLabel(Canvas canv, String lab, int x, int y, int center_x, int center_y, boolean rotated)
	{
		canv.save();
		float pivot_x;
		if (rotated)
		{
			// center_x and center_y move the rotation pivot from the baseline start toward the
			// middle of the text.
			canv.rotate(180,x+center_x,y - center_y);
			if (lab.length()==1)
				pivot_x = x + 3.f*numberPaint.getTextSize()/10;
			else
				pivot_x = x + 3.f*numberPaint.getTextSize()/7;
		}
		else
		{
			if (lab.length()==1)
				pivot_x = x + 3.f*numberPaint.getTextSize()/7;
			else
				pivot_x = x + 30.f*numberPaint.getTextSize()/45;
		}
		canv.scale(-1, 1, pivot_x, y);
		canv.drawText(lab,x,y, labelPaint);
		canv.restore();
	}
	
	/**
	 * Unmirrored label; when rotated, labels longer than one character shift left by 3/7 of
	 * numberPaint's size so they stay in place after turning.
	 */
	public void drawPlainLabel(Canvas canv, String lab, int x, int y, int center_x, int center_y, boolean rotated)
	{
		if ( rotated )
		{
			canv.save();
			canv.rotate(180,x+center_x,y - center_y);
			if ( lab.length() != 1 )
				canv.drawText(lab,x-3.f*numberPaint.getTextSize()/7,y, labelPaint);
			else
				canv.drawText(lab,x,y, labelPaint);
			canv.restore();
		}
		else
		{	
			canv.drawText(lab,x,y, labelPaint);
		}
	}
	
	/**
	 * Like drawPlainLabel but sized by the label's own text_size, and when rotated the baseline is
	 * raised by 32% of it, so turned text stays inside the margin.
	 */
	public void drawPlainScaledLabel(Canvas canv, String lab, int x, int y, int center_x, int center_y, boolean rotated, float text_size)
	{
		if ( rotated )
		{
			canv.save();
			canv.rotate(180,x+center_x,y - center_y);
			if ( lab.length() != 1 )
				canv.drawText(lab,x-3.f*text_size/7,y - 32.0f * text_size / 100.f, labelPaint);
			else
				canv.drawText(lab,x,y - 32.0f * text_size/ 100.f, labelPaint);
			canv.restore();
		}
		else
		{	
			canv.drawText(lab,x,y, labelPaint);
		}
	}

	/**
	 * Mirrored counterpart of drawPlainScaledLabel: the mirror pivot follows drawLabel, and the
	 * 32% baseline lift applies only when rotated.
	 */
	public void drawScaledLabel(Canvas canv, String lab, int x, int y, int center_x, int center_y, boolean rotated, float text_size)
	{
		canv.save();
		float pivot_x;
		if (rotated)
		{
			canv.rotate(180,x+center_x,y - center_y);
			if (lab.length()==1)
				pivot_x = x + 3.f*numberPaint.getTextSize()/10;
			else
				pivot_x = x + 3.f*numberPaint.getTextSize()/7;
			canv.scale(-1, 1, pivot_x, y);
			canv.drawText(lab,x,y - 32.0f * text_size/ 100.f, labelPaint);
		}
		else
		{
			if (lab.length()==1)
				pivot_x = x + 3.f*numberPaint.getTextSize()/7;
			else
				pivot_x = x + 30.f*numberPaint.getTextSize()/45;
			canv.scale(-1, 1, pivot_x, y);
			canv.drawText(lab,x,y, labelPaint);
		}
		canv.restore();
	}
}
