package app.core.ui;

/**
 * Marks a screen that takes the board's touches; the taps themselves arrive through
 * CellTapListener.
 */
public interface BoardTouchListener {
}
