/*
 * Robolectric tests of the puzzle screen, opened from the main screen's Solve puzzles menu. Moves
 * are entered through the board view's tap listener, and the tests check the puzzle's solved
 * state, move index and highlights. New GameSettings objects read from storage prove that the
 * score, solved flags and stars persist. The second test also covers Continue, the bug-report
 * intents and playing a puzzle position as a game.
 */
package elmelio.ui.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static elmelio.ui.games.MainScreen.choose;
import static elmelio.ui.games.MainScreen.dialog;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.board.BoardGameView;
import app.checkers.ui.GameSettings;
import app.checkers.ui.Puzzle;
import checkers.engine.CheckersBoard;
import elmelio.checkers.filipino.R;
import game.rules.Position;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BoardGamePuzzleActivityTest {

    /**
     * Each square is parsed and sent to the tap listener as (col, row), so no touch geometry is
     * involved. One string per tap, so a multi-step capture takes one tap per landing square.
     */
    static void tap(BoardGamePuzzleActivity screen, String... squares) throws Exception {
        for (String square : squares) {
            Position p = Position.parse(square);
            ((app.ui.board.BoardView) screen.boardView).tapListener.onTap(p.col, p.row);
        }
    }

    /** Menu, level I, its first puzzle: a wrong move offers a restart; solved, it is marked and scored, and Next opens 1001. */
    @Test
    public void puzzleOfALevelIsSolvedByTapsScoredAndTheNextOpens() throws Exception {
        MainScreen main = new MainScreen();
        main.menu("Solve puzzles");
        choose("[I]");
        LinearLayout panel = (LinearLayout) dialog().findViewById(R.id.PuzzlesPanel);
        assertEquals(118, panel.getChildCount());
        panel.getChildAt(0).performClick();
        BoardGamePuzzleActivity screen = Robolectric.buildActivity(BoardGamePuzzleActivity.class, main.startedScreen())
                .setup().get();
        Puzzle puzzle = (Puzzle) screen.puzzleController;
        assertEquals(1000, puzzle.number);

        // 1000 is "e3-d4;c5-e3;a3-c5-a7": e1-f2 is refused, and Restart starts over
        tap(screen, "e1", "f2");
        // The refused move brings up a choice, and Restart puts the position back, so e1 holds its
        // checker again.
        choose("Restart");
        assertNotNull(puzzle.rules.board.squareAt(Position.parse("e1")).checker);

        // The full solution: the last capture is entered as three taps, a3, c5 and a7.
        tap(screen, "e3", "d4", "c5", "e3", "a3", "c5", "a7");
        assertTrue(puzzle.solved);
        assertEquals(1, main.library.getProfile().score);
        choose("Next");
        assertEquals(1001, screen.currentPuzzle.number);

        // A fresh GameSettings reads back the stored profile and puzzle flags, showing they were
        // saved and not only held in memory.
        GameSettings restarted = new GameSettings(screen);
        assertEquals(1, restarted.getProfile().score);
        assertTrue(restarted.getPuzzles().get(0).solved);
        assertFalse(restarted.getPuzzles().get(1).solved);
    }

    /** "Continue" opens the puzzle left last, which is starred, restarted, reported and played as a game. */
    @Test
    public void lastPuzzleContinuesIsStarredRestartedReportedAndPlayed() throws Exception {
        MainScreen main = new MainScreen();
        main.menu("Solve puzzles");
        choose("[II]");
        ((LinearLayout) dialog().findViewById(R.id.PuzzlesPanel)).getChildAt(9).performClick();
        // Opening a puzzle and leaving it with Go back makes it the one Continue reopens.
        Robolectric.buildActivity(BoardGamePuzzleActivity.class, main.startedScreen()).setup().get().onClickGoBack(null);
        // Restarting the main activity makes the menu read the stored state again.
        main.controller.restart().start().resume();
        main.menu("Solve puzzles");
        choose("Continue");
        BoardGamePuzzleActivity screen = Robolectric.buildActivity(BoardGamePuzzleActivity.class, main.startedScreen())
                .setup().get();
        Puzzle puzzle = (Puzzle) screen.puzzleController;
        assertEquals(2005, puzzle.number);

        screen.onClickStar(null);
        assertTrue(new GameSettings(screen).getStarred().contains(2005));

        Position from = puzzle.moves.get(0).from;
        tap(screen, from.toString(), puzzle.moves.get(0).to.toString());
        // Refresh sets the move index back to 0 and returns the moved checker to its start, and
        // the start square stays highlighted as the first move.
        screen.onClickRefresh(null);
        assertEquals(0, puzzle.moveIndex);
        assertNotNull(puzzle.rules.board.squareAt(from).checker);
        boolean marked = false;
        for (Position p : Collections.list(((BoardGameView) screen.boardView).highlights.elements())) {
            marked |= p.isSameAs(from);
        }
        assertTrue(marked);

        screen.onClickReportBug(null);
        // The report opens a chooser wrapping a SEND intent whose text names the puzzle's serial.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Puzzle: #" + puzzle.serial));
        screen.onClickReportBugAsEmail(null);
        mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The email variant uses a mailto address with plain text type.
        assertEquals("mailto:developer@mail.example text/plain", mail.getData() + " " + mail.getType());

        screen.onClickPlay(null);
        assertTrue(screen.isFinishing());
        main.returnAndChooseSide("White");
        // Played as a game, the main screen starts from the puzzle's position, compared through a
        // CheckersBoard built from it.
        assertEquals(new CheckersBoard(puzzle.board).toKey(), main.screen.board.toKey());
    }
}
