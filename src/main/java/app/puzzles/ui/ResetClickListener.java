/*
 * Asks for confirmation and then marks puzzles unsolved: all of them when the level is 0, or only
 * those at that difficulty otherwise. The library's list of solved puzzle ids is updated to match.
 * The new state is saved through savePuzzleStats and the puzzle list dialog is hidden.
 */
package app.puzzles.ui;

import android.view.View;

import app.strings.StringResources;
import app.game.dialogs.ButtonDialog;
import d.d.r.puzzle.PuzzleBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResetClickListener implements View.OnClickListener {
    public final PuzzleListDialog dialog;
    public final GameLibrary controller;
    public final int level;

    public ResetClickListener(PuzzleListDialog host, PuzzleListDialog dialog, GameLibrary controller, int level) {
        this.dialog = dialog;
        this.controller = controller;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        // Nothing changes until the user confirms.
        ButtonDialog.showConfirm(this.dialog.getContext(), StringResources.term_button_stats_reset, new View.OnClickListener() {
            @Override
            public void onClick(View confirmView) {
                ResetClickListener listener = ResetClickListener.this;
                GameLibrary library = listener.controller;
                int selectedLevel = listener.level;
                List<PuzzleBase> puzzles = library.getPuzzles();
                if (selectedLevel == 0) {
                    // marks every puzzle as unsolved
                    for (PuzzleBase puzzle : puzzles) {
                        puzzle.solved = false;
                    }

                    // Level 0 replaces the id list with a new empty one instead of removing
                    // entries.
                    library.solvedPuzzleIds = new ArrayList<>();
                } else {
                    // Ids are decimal strings of the puzzle number, so removal converts the number
                    // with Integer.toString, and entries are removed from the list that
                    // getSolvedPuzzleIds returns.
                    List<String> solvedIds = library.getSolvedPuzzleIds();
                    Iterator<PuzzleBase> iterator = puzzles.iterator();

                    while(iterator.hasNext()) {
                        PuzzleBase puzzle = iterator.next();
                        // Puzzles at other levels keep both their flag and their id.
                        if (puzzle.difficulty == selectedLevel) {
                            puzzle.solved = false;
                            int number = puzzle.number;
                            if (solvedIds.contains(Integer.toString(number))) {
                                solvedIds.remove(Integer.toString(number));
                            }
                        }
                    }
                }

                // Saving after either branch persists the cleared flags and ids; the open list is
                // hidden rather than rebuilt, so its labels are not refreshed.
                library.savePuzzleStats();
                listener.dialog.hide();
            }
        });
    }
}
