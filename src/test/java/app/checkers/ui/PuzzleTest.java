/*
 * Drives checkers puzzles through taps as a player would. open finds a puzzle by its number in the
 * settings' puzzle list, resets it, then builds and attaches its board view. tap turns square
 * names into column and row taps on the puzzle. The test checks how a cancelled wrong move and a
 * long variant affect the puzzle's move index, its board and its solved flag.
 */
package app.checkers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import d.d.r.puzzle.PuzzleBase;
import elmelio.checkers.filipino.R;
import game.rules.Position;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    /**
     * Each name is parsed into a Position and sent as one tap, so a move is two names, origin then
     * target, and a capture lists every square it lands on.
     */
    static void tap(Puzzle puzzle, String... squares) throws Exception {
        for (String square : squares) {
            Position p = Position.parse(square);
            puzzle.onTap(p.col, p.row);
        }
    }

    /**
     * Returns null when no puzzle has the number. The cast assumes the settings list holds Puzzle
     * instances. reset runs before the view is created and attached, so each call starts the
     * puzzle from its first move.
     */
    static Puzzle open(Activity activity, int number) {
        for (PuzzleBase p : new GameSettings(activity).getPuzzles()) {
            if (p.number == number) {
                Puzzle puzzle = (Puzzle) p;
                puzzle.reset();
                View board = puzzle.createView(activity, false);
                puzzle.attachView(activity, board);
                return puzzle;
            }
        }
        return null;
    }

    /**
     * 4005's variant "d6-h2;g1-(d4|e3|f2);d8-b6;*-a7;h2-g1;b8-c7;f8-c5;a7-*;g1-b6-d8" is longer than
     * its main line (6 plies): it is solved at its own end. A wrong move, once cancelled, is not
     * played on.
     */
    @Test
    public void variantIsSolvedAtItsEndAndAWrongMoveIsNotPlayedOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Puzzle puzzle = open(activity, 4005);

        tap(puzzle, "f8", "g7");
        // f8-g7 is in no line of puzzle 4005, so it opens a dialog, and its B button cancels the
        // wrong move.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonB).performClick();
        tap(puzzle, "d6", "h2");
        // After the cancel, d6-h2 is not played: the move index stays 0 and h2 stays empty.
        assertEquals(0, puzzle.moveIndex);
        assertNull(puzzle.rules.board.squareAt(Position.parse("h2")).checker);

        puzzle.attachView(activity, puzzle.boardView);
        // Six moves of the variant, with the wildcards filled in: g1-f2 for g1-(d4|e3|f2), then
        // f2-a7 for *-a7. The main line's six plies are passed, but the puzzle is not yet solved.
        tap(puzzle, "d6", "h2", "g1", "f2", "d8", "b6", "f2", "a7", "h2", "g1", "b8", "c7");
        assertFalse(puzzle.solved);
        // f8-c5, then a7-d4 for a7-*, then the capture g1-b6-d8 as three taps ends the variant.
        tap(puzzle, "f8", "c5", "a7", "d4", "g1", "b6", "d8");
        assertTrue(puzzle.solved);
    }
}
