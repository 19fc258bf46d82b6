package app.puzzles.ui;

/**
 * What a composer board reports to the screen that hosts it (ComposeBoardActivity.ComposeListener).
 */
public interface BoardListener {
}
