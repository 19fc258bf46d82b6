package app.ui.board;

import android.graphics.Color;

import app.puzzles.ui.SkinBase;

/**
 * The drawables and colours of one board skin, as BoardSkinRegistry fills them in; a field a skin
 * leaves unset keeps the default below, and a drawable id of 0 draws nothing.
 */
public class BoardSkin extends SkinBase
{
	/** WITH_BORDER and NO_BORDER fix the board frame; OPTIONAL leaves it to the ShowBoardFrame setting. */
	public static enum BorderMode { OPTIONAL, WITH_BORDER, NO_BORDER }

	// Board bitmap and the two square tiles.
	public int boardImage = 0;
	public int lightSquare = 0;
	public int darkSquare = 0;
	/**
	 * OPTIONAL by default, so the ShowBoardFrame setting decides unless a skin fixes the frame.
	 */
	public BorderMode borderMode = BorderMode.OPTIONAL;
	/** Whether the A-H and 1-8 labels are drawn in the board frame. */
	public boolean showLabels = false;

	// Cell overlays for the highlight states.
	public int borderDark = 0;
	public int borderLight = 0;
	public int edgeDark = 0;
	public int edgeLight = 0;

	// Pieces.
	public int blackPiece = 0;
	public int whitePiece = 0;
	/**
	 * Queens and big kings default to 0 like the men, so a skin that leaves one unset draws
	 * nothing for that piece.
	 */
	public int blackQueen = 0;
	public int whiteQueen = 0;
	public int blackKingBig = 0;
	public int whiteKingBig = 0;

	/** Label colour of the board frame. */
	public int labelColor = Color.WHITE;
	/** Whether the cell frames take the four colours below instead of the built-in ones. */
	public boolean customCellColors = false;
	public int primaryColor = Color.BLACK;
	public int secondaryColor = Color.YELLOW;
	public int selectColor = Color.GREEN;
	public int moveColor = Color.BLACK;
}
