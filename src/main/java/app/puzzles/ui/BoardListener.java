package app.puzzles.ui;

/**
 * What a composer board reports to the screen that hosts it (ComposeBoardActivity.a).
 */
public interface BoardListener {
}
