package app.puzzles.ui;

/**
 * What the skin chooser shows of a skin: its preview image. The board fields are in
 * app.ui.board.BoardSkin.
 */
public class SkinBase
{
	/**
	 * Drawable resource id; stays 0 when a skin sets no preview.
	 */
	public int previewImage = 0;
}
