package app.puzzles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.checkers.ui.GameSettings;
import app.checkers.ui.Puzzle;
import app.ui.board.BoardView;
import app.ui.menu.ActionMenuBuilder;
import elmelio.checkers.filipino.R;
import elmelio.ui.games.BoardGamePuzzleActivity;
import game.rules.Position;

@RunWith(RobolectricTestRunner.class)
public class PuzzleListDialogTest {

    Activity launcher;
    GameSettings library;

    @Before
    public void setUp() {
        GameLibrary.puzzles = null;
        GameLibrary.currentPuzzle = null;
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        library = new GameSettings(launcher);
    }

    static void tap(BoardGamePuzzleActivity screen, String... squares) throws Exception {
        for (String square : squares) {
            Position p = Position.parse(square);
            ((BoardView) screen.boardView).tapListener.onTap(p.col, p.row);
        }
    }

    static void click(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /** Chooses an item of the "solve puzzles" menu: a level, all, or continue. */
    ActionMenuBuilder choose(int item) {
        PuzzleListDialog.showStatistics(launcher, library);
        ActionMenuBuilder levels = (ActionMenuBuilder) ShadowDialog.getLatestDialog();
        ((Button) levels.items.getChildAt(item)).performClick();
        return levels;
    }

    BoardGamePuzzleActivity openStarted() {
        Intent started = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(BoardGamePuzzleActivity.class, started).setup().get();
    }

    /** Level I, its first puzzle: a wrong move offers a restart; solved, it is marked and scored, and Next opens 1001. */
    @Test
    public void puzzleOfLevelIsSolvedByTapsScoredAndTheNextOpens() throws Exception {
        assertEquals(7, choose(0).items.getChildCount());
        PuzzleListDialog list = (PuzzleListDialog) ShadowDialog.getLatestDialog();
        LinearLayout panel = (LinearLayout) list.findViewById(R.id.PuzzlesPanel);
        assertEquals(118, panel.getChildCount());
        panel.getChildAt(0).performClick();
        assertFalse(list.isShowing());
        BoardGamePuzzleActivity screen = openStarted();
        Puzzle puzzle = (Puzzle) screen.puzzleController;
        assertEquals(1000, puzzle.number);

        // 1000 is "e3-d4;c5-e3;a3-c5-a7": e1-f2 is refused, and Refresh starts over
        tap(screen, "e1", "f2");
        click(R.id.dialogButtonA);
        assertNotNull(puzzle.rules.board.squareAt(Position.parse("e1")).checker);

        tap(screen, "e3", "d4", "c5", "e3", "a3", "c5", "a7");
        assertTrue(puzzle.solved);
        assertEquals(1, library.getProfile().score);

        click(R.id.dialogButtonB);
        assertEquals(1001, screen.currentPuzzle.number);

        GameSettings restarted = new GameSettings(launcher);
        assertEquals(1, restarted.getProfile().score);
        assertTrue(restarted.getPuzzles().get(0).solved);
        assertFalse(restarted.getPuzzles().get(1).solved);
    }

    /** "Continue" opens the last puzzle, which is starred, restarted, played as a game and reported. */
    @Test
    public void lastPuzzleContinuesIsStarredRestartedPlayedAndReported() throws Exception {
        library.selectPuzzle(2005);
        choose(6);
        BoardGamePuzzleActivity screen = openStarted();
        Puzzle puzzle = (Puzzle) screen.puzzleController;
        assertEquals(2005, puzzle.number);

        screen.onClickStar(null);

        Position from = puzzle.moves.get(0).from;
        tap(screen, from.toString(), puzzle.moves.get(0).to.toString());
        screen.onClickRefresh(null);
        assertEquals(0, puzzle.moveIndex);
        assertNotNull(puzzle.rules.board.squareAt(from).checker);

        screen.onClickPlay(null);
        assertEquals(puzzle.title, library.composedGame.BoardData);
        assertTrue(screen.isFinishing());

        screen.onClickReportBug(null);
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Puzzle: #" + puzzle.serial));

        assertTrue(new GameSettings(launcher).getStarred().contains(2005));
    }
}
