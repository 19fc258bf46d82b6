/*
 * Builds the puzzle dialogs: a level menu with per-level counts, a list of puzzle buttons for one
 * level or for all of them, and a shortcut back to the last puzzle played. Choosing a level in
 * showStatistics calls showPuzzleList, which filters puzzles through filterPuzzlesByLevel. It
 * wires each button to a ChallengeTask and the reset button to a ResetClickListener for the same
 * level. continueLastPuzzle makes the stored puzzle the library's current one before it opens the
 * puzzle screen.
 */
package app.puzzles.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.checkers.ui.Puzzle;
import chess.engine.GameUtils;
import elmelio.checkers.filipino.R;
import app.strings.MessageDialog;
import app.strings.StringResources;
import app.ui.menu.ActionMenuBuilder;
import app.ui.menu.DismissClickListener;
import app.ui.menu.OptionSelectListener;
import d.d.r.puzzle.BoardPuzzle;
import d.d.r.puzzle.PuzzleBase;
import app.util.Callback;
import elmelio.ui.games.BoardGamePuzzleActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class PuzzleListDialog extends MessageDialog {
    public View rootView = null;

    public static List<PuzzleBase> filterPuzzlesByLevel(GameLibrary controller, int difficulty) {
        List<PuzzleBase> allPuzzles = controller.getPuzzles();
        // A difficulty of 0 or less returns the library's own list, not a copy; otherwise it
        // returns a new list of exact matches in library order.
        if (difficulty <= 0) {
            return allPuzzles;
        }
        List<PuzzleBase> filteredPuzzles = new ArrayList<>(100);
        for (PuzzleBase puzzle : allPuzzles) {
            if (puzzle.difficulty == difficulty) {
                filteredPuzzles.add(puzzle);
            }
        }
        return filteredPuzzles;
    }

    public static void showPuzzleList(final Context context, final GameLibrary controller, int difficulty) {
        // Ignores its result and only opens the puzzle screen; it is handed to each ChallengeTask
        // below.
        final Callback onPuzzleSelected = new Callback() {

            @Override
            public void onResult(Object result) {

                Intent intent = new Intent(context, BoardGamePuzzleActivity.class);
                context.startActivity(intent);
            }
        };

        int textColor = -12053741;

        List<PuzzleBase> puzzles = PuzzleListDialog.filterPuzzlesByLevel(controller, difficulty);
        final PuzzleListDialog dialog = new PuzzleListDialog(context);
        LinearLayout puzzlePanel = (LinearLayout) dialog.findViewById(R.id.PuzzlesPanel);
        for (PuzzleBase puzzle : puzzles) {
            // Each puzzle gets its own full-width button with small margins and 3 dp of padding
            // converted to pixels.
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.setMargins(4, 4, 4, 2);
            Button puzzleButton = new Button(context);
            puzzleButton.setLayoutParams(buttonLayoutParams);
            puzzleButton.setTextColor(textColor);
            puzzleButton.setGravity(Gravity.LEFT);
            puzzleButton.setBackgroundResource(R.drawable.menu_dialog_button);
            int padding = (int) GameUtils.dpToPixelsWithContext(3.0f, context);
            puzzleButton.setPadding(padding, padding, padding, padding);
            String difficultyString = controller.getString(StringResources.term_settings_difficulty);
            String movesString = controller.getString(StringResources.term_debutes_moves);

            String descriptionText = puzzle.serial + ". " + difficultyString + ": " + puzzle.difficulty;

            String statusText = "";
            // The move count comes from the puzzle's host object, cast to BoardPuzzle.
            String moveCountString = String.valueOf(((BoardPuzzle)puzzle.createHost(puzzle)).getMoveCount());
            // A locked, unsolved puzzle shows the new label and a solved one shows the solved
            // label, so a puzzle that is both locked and solved shows only the solved label.
            // Marked puzzles also get stars.
            if(puzzle.locked && !puzzle.solved)
                statusText += ", <b>" + controller.getString(StringResources.term_button_puzzle_new) + "</b>";
            else if(puzzle.solved)
                statusText += ", <b>" + controller.getString(StringResources.term_composition_solved) + "</b>";

            if(puzzle.marked)
                statusText += ", ★☆★";

            // Html.fromHtml renders the bold status and the line break, so serial 12 at difficulty
            // 3 with 4 moves reads as two lines: the serial, difficulty and status, then the move
            // count.
            puzzleButton.setText(Html.fromHtml(descriptionText + statusText + "<br>" + movesString + ": " + moveCountString));
            puzzleButton.setOnClickListener(new ChallengeTask(dialog, puzzlePanel, puzzleButton, controller, puzzle, context, onPuzzleSelected));
            puzzlePanel.addView(puzzleButton);
        }
        Button cancelButton = (Button) dialog.findViewById(R.id.dialogButtonCancel);
        cancelButton.setOnClickListener(new DismissClickListener(dialog));
        Button resetButton = (Button) dialog.findViewById(R.id.dialogButtonReset);
        // Reset acts on the same difficulty the list was built for, where 0 means every puzzle.
        resetButton.setOnClickListener(new ResetClickListener(dialog, dialog, controller, difficulty));
        dialog.show();
    }

    public static void continueLastPuzzle(final Context context, final GameLibrary controller) {
        PuzzleBase puzdata = null;
        // -1 stands for no stored puzzle and skips the search.
        int puzzleNumber = controller.preferences.getInt("LastPuzzleIDKey", -1);
        if (puzzleNumber >= 0) {
            // Matches on number, not serial, and takes the first hit.
            for (PuzzleBase it : controller.getPuzzles()) {
                if (it.number == puzzleNumber) {
                    puzdata = it;
                    break;
                }
            }
        }

        // When no puzzle matches, nothing opens.
        if (puzdata != null) {
            ((Puzzle)puzdata.createHost(puzdata)).reset();
            controller.setCurrentPuzzle(puzdata);

            Intent intent = new Intent(context, BoardGamePuzzleActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Per-difficulty counts for the level menu.
     */
    public static class LevelCounter {
        public int total;
        public int solved;
    }

    public static void showStatistics(final Context context, final GameLibrary controller) {
        // The highest level comes from the last puzzle, so the list must be non-empty and sorted
        // by difficulty.
        final int maxLevel = controller.getPuzzles().get(controller.getPuzzles().size() - 1).difficulty;

        ActionMenuBuilder puzzleGroupsDialog = new ActionMenuBuilder(context);
        puzzleGroupsDialog.setTitle(StringResources.term_menu_solve_composition);

        Map<Integer, PuzzleListDialog.LevelCounter> counterMap = new Hashtable<>();
        for (PuzzleBase puzzle : controller.getPuzzles()) {
            // Keeps one counter per difficulty seen; difficulties 1, 1, 2 with only the first one
            // solved give level 1 a total of 2 with 1 solved, and level 2 a total of 1 with 0
            // solved.
            if (!counterMap.containsKey(puzzle.difficulty)) {
                LevelCounter counter = new LevelCounter();
                counter.total = 1;
                if(puzzle.solved)
                    counter.solved = 1;
                counterMap.put(puzzle.difficulty, counter);
            } else {
                LevelCounter counter = counterMap.get(puzzle.difficulty);
                counter.total++;

                if(puzzle.solved)
                    counter.solved++;
            }
        }

        for(int level = 1; level <= maxLevel; level++) {

            String levelText = "";
            // Roman prefixes cover levels 1 to 5 only, and higher levels get no prefix.
            switch(level) {
                case 5:
                    levelText = "[V]";
                    break;
                case 4:
                    levelText = "[IV]";
                    break;
                case 3:
                    levelText = "[III]";
                    break;
                case 2:
                    levelText = "[II]";
                    break;
                case 1:
                    levelText = "[I]";
                    break;
            }

            // Every level from 1 to maxLevel needs at least one puzzle, since a missing counter
            // makes get return null. The label shows the total before the solved count.
            levelText += " " + controller.getString(StringResources.term_stats_level) + "(" + counterMap.get(level).total + "/" + counterMap.get(level).solved + ")";

            puzzleGroupsDialog.addItem(levelText);
        }

        // After the levels come two more items: all puzzles at index maxLevel and continue at
        // maxLevel + 1.
        puzzleGroupsDialog.addItem("[*] " + controller.getString(StringResources.term_stats_level) + "(" + PuzzleListDialog.filterPuzzlesByLevel(controller, 0).size() + ")");
        puzzleGroupsDialog.addItem(controller.getString(StringResources.term_button_continue));

        puzzleGroupsDialog.setOnSelectListener(new OptionSelectListener() {
            @Override
            public boolean onSelect(int i, int data) {
                // Indices are 0-based, so with maxLevel 5, indices 0 to 4 open levels 1 to 5,
                // index 5 opens all puzzles and index 6 continues the last puzzle.
                if(i == maxLevel + 1) {
                    PuzzleListDialog.continueLastPuzzle(context, controller);
                }
                else if(i == maxLevel)
                    PuzzleListDialog.showPuzzleList(context, controller, 0);
                else
                    PuzzleListDialog.showPuzzleList(context, controller, i + 1);
                return true;
            }
        });

    }


    /**
     * Uses the puzzle list layout, whose PuzzlesPanel receives the puzzle buttons, with a
     * transparent toolbar background.
     */
    public PuzzleListDialog(Context context) {
        super(context, R.layout.game_puzzles_dialog, R.drawable.back_toolbar_transparent);
    }

}
