/*
 * Saves, loads, renames and reviews games from a two-player game's menu, driven through
 * MainScreen's dialogs and taps. Every test starts from the same three moves, so board keys and
 * history entries taken before saving can be compared with what the screens show later. One test
 * round-trips a game through the library; the other steps through saved games on the review screen
 * and starts play from one of its positions.
 */
package elmelio.ui.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static elmelio.ui.games.MainScreen.choose;
import static elmelio.ui.games.MainScreen.dialog;
import static elmelio.ui.games.MainScreen.idle;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.checkers.ui.GameScreen;
import app.checkers.ui.ReplayPage;
import app.puzzles.ui.GameLibrary;
import elmelio.checkers.filipino.DamasBoardView;
import elmelio.checkers.filipino.R;
import game.rules.Side;

/** Saving a game from the main screen's menu, the saved-games list, and the review screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SavedGamesTest {

    MainScreen main;
    GameScreen screen;
    GameLibrary library;

    @Before
    public void startTwoPlayerGame() {
        main = new MainScreen();
        screen = main.screen;
        library = main.library;
        // c3-d4 and f6-e5, then the piece on d4 jumps e5 to land on f6, so every test begins just
        // after a capture.
        main.tap("c3", "d4", "f6", "e5", "d4", "f6");
    }

    /** Menu "Save game": a title and a new category. */
    void save(String title, String category) {
        main.menu("Save game");
        Dialog picker = dialog();
        ((EditText) picker.findViewById(R.id.message)).setText(title);
        ((Spinner) picker.findViewById(R.id.spinnerCategory)).setSelection(1);
        idle(10);
        ((EditText) dialog().findViewById(R.id.message)).setText(category);
        dialog().findViewById(R.id.dialogButtonA).performClick();
        idle(10);
        picker.findViewById(R.id.dialogButtonA).performClick();
        idle(10);
    }

    @Test
    public void gameIsSavedUnderTitleAndCategoryAndLoadedBack() {
        String position = screen.board.toKey();
        String history = screen.game.history.toNotation();
        save("Quick capture", "Openers");
        // The stored title joins category and title with a backslash.
        assertEquals("Openers\\Quick capture", library.getGames().get(0).Title);

        main.tap("g7", "e5");
        assertFalse(position.equals(screen.board.toKey()));

        main.menu("Load game");
        choose("[Openers]");
        choose("Quick capture");
        choose("Play game");
        assertEquals(position, screen.board.toKey());
        assertEquals(history, screen.game.history.toNotation());

        // Renamed and taken out of its category, it is listed at the top under the new title.
        main.menu("Load game");
        choose("Quick capture");
        choose("Rename");
        ((EditText) dialog().findViewById(R.id.message)).setText("Fast capture");
        Dialog picker = dialog();
        ((Spinner) picker.findViewById(R.id.spinnerCategory)).setSelection(0);
        idle(10);
        picker.findViewById(R.id.dialogButtonA).performClick();
        idle(10);
        assertNotNull(MainScreen.find(dialog().getWindow().getDecorView(), "Fast capture"));
        assertEquals("Fast capture", ((SavedBoardGame) library.loadList("SavedGamesKey").get(0)).Title);

        // A record that cannot be read shows the error dialog.
        SavedBoardGame damaged = new SavedBoardGame();
        damaged.Title = "Damaged";
        // BoardData "x" cannot be read as a board, so Play game shows the error and the board
        // keeps the loaded position.
        damaged.BoardData = "x";
        library.getGames().add(damaged);
        library.saveGames();
        main.menu("Load game");
        choose("Damaged");
        choose("Play game");
        assertEquals(main.activity.getString(R.string.term_error_message_imposible_load_game),
                ((TextView) dialog().findViewById(R.id.message)).getText().toString());
        assertEquals(position, screen.board.toKey());
    }

    @Test
    public void savedGameIsReviewedMoveByMove() {
        String afterCapture = screen.board.toKey();
        // history.notations holds one board key per position: index 0 is the start, index 1 the
        // position after c3-d4, with Black to move.
        String blackToMove = screen.game.history.notations.get(1);
        save("Quick capture", "Openers");
        main.tap("g7", "e5");
        save("Recapture", "Openers");

        main.menu("Load game");
        choose("[Openers]");
        choose("Quick capture");
        choose("Review");
        Intent intent = main.startedScreen();
        BoardGameReviewActivity review = Robolectric.buildActivity(BoardGameReviewActivity.class, intent).setup().get();
        DamasBoardView board = (DamasBoardView) review.boardView;
        // hasFigure takes column then row as tap counts them: (5, 2) is f6, where the capturing
        // piece landed, and (4, 3) is e5, whose piece was taken.
        assertTrue(board.hasFigure(5, 2));
        assertFalse(board.hasFigure(4, 3));

        review.onClickPrevious(null);
        // One step back undoes the capture: d4 (3, 4) and e5 (4, 3) are occupied again and f6 is
        // empty.
        assertTrue(board.hasFigure(4, 3));
        assertTrue(board.hasFigure(3, 4));
        assertFalse(board.hasFigure(5, 2));
        review.onClickPrevious(null);
        review.onClickPrevious(null);
        assertEquals(screen.game.history.notations.get(0), ((ReplayPage) review.controller).boardState.toKey());
        review.onClickNext(null);
        review.onClickNext(null);
        review.onClickNext(null);
        assertEquals(afterCapture, ((ReplayPage) review.controller).boardState.toKey());
        assertTrue(((TextView) review.findViewById(R.id.txtHistory)).getText().toString().contains("d:f6"));

        // The next game shows on the board; removing it goes back to the first.
        review.onClickNextGame(null);
        assertEquals("Openers\\Recapture", review.currentGame.Title);
        assertTrue(((DamasBoardView) review.boardView).hasFigure(4, 3));
        review.onClickRemoveGame(null);
        // Removing deletes the shown game from the library and shows the one left.
        assertEquals(1, library.getGames().size());
        assertEquals("Openers\\Quick capture", review.currentGame.Title);

        // Start from here: the main screen asks for a side and plays the position at the cursor,
        // with the side to move of that position.
        review.onClickPrevious(null);
        // From the end of the three moves, two steps back leave the cursor on history entry 1,
        // after White's first move.
        review.onClickPrevious(null);
        review.onClickStart(null);
        assertTrue(review.isFinishing());
        main.returnAndChooseSide("White");
        assertEquals(blackToMove, screen.board.toKey());
        // Although the user picked White, Black is to move, as in the position started from.
        assertEquals(Side.BLACK, screen.game.currentPlayer.color);
    }
}
