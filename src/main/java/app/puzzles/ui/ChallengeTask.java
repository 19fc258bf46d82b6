package app.puzzles.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.checkers.ui.Puzzle;
import app.util.Callback;
import d.d.r.puzzle.PuzzleBase;

/**
 * A puzzle's button in the puzzle list: the puzzle starts over and becomes the current one, the
 * list closes and the callback opens it.
 */
public class ChallengeTask implements View.OnClickListener {
    public final PuzzleListDialog dialog;
    public final GameLibrary controller;
    public final PuzzleBase puzzle;
    public final Callback callback;

    public ChallengeTask(PuzzleListDialog dialog, LinearLayout panel, Button button, GameLibrary controller,
            PuzzleBase puzzle, Context context, Callback callback) {
        this.dialog = dialog;
        this.controller = controller;
        this.puzzle = puzzle;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        ((Puzzle) puzzle.createHost(puzzle)).reset();
        controller.setCurrentPuzzle(puzzle);
        // The list closes before the callback opens the puzzle.
        dialog.dismiss();
        callback.onResult(puzzle);
    }
}
