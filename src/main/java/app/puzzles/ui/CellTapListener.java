package app.puzzles.ui;

/**
 * Receives a tap on a board cell; the column and row may fall outside the board when the tap hits
 * the margin.
 */
public interface CellTapListener
{
	/**
	 * Implementations check col and row against the board themselves.
	 */
	void onTap(int col, int row);
}
