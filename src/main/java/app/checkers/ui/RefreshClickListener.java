package app.checkers.ui;

import android.view.View;

/**
 * Starts the puzzle over on its board, as after a wrong move.
 */
public class RefreshClickListener implements View.OnClickListener
{
    public final Puzzle puzzle;

    public RefreshClickListener(Puzzle puzzle)
    {
        this.puzzle = puzzle;
    }

    @Override
    public void onClick(View view)
    {
        // Reattaches the puzzle's own board view, using the tapped view's context.
        puzzle.attachView(view.getContext(), puzzle.boardView);
    }
}
