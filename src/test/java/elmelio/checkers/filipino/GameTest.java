/*
 * Runs the app's main flows: the splash screen's policy dialog and the board it opens, a full game
 * against the computer checked for legal moves and recorded results, two players sharing one
 * device, and a new game started while a move is still animating. Launcher's static helpers launch
 * the activity, open new games, tap squares, play moves, wait for turns and advance the clock.
 * Launcher.reset runs before every test.
 */
package elmelio.checkers.filipino;

import static elmelio.checkers.filipino.Launcher.click;
import static elmelio.checkers.filipino.Launcher.dialog;
import static elmelio.checkers.filipino.Launcher.idle;
import static elmelio.checkers.filipino.Launcher.launch;
import static elmelio.checkers.filipino.Launcher.newGame;
import static elmelio.checkers.filipino.Launcher.play;
import static elmelio.checkers.filipino.Launcher.tap;
import static elmelio.checkers.filipino.Launcher.waitForTurn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import app.checkers.ui.GameScreen;
import app.puzzles.ui.ResultDialog;
import checkers.engine.CheckersBoard;
import checkers.engine.Move;
import checkers.engine.Player;
import checkers.engine.SearchThread;
import elmelio.ui.checkers.CheckersGadgetView;
import game.rules.GameStatus;
import game.rules.ResultEntry;
import velreza.core.search.Searcher;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @org.junit.Before
    public void reset() {
        Launcher.reset();
    }

    /** The policy dialog of a first launch; accepting it opens the board with its pieces, the gadget and the toolbar; a later launch opens it after 500 ms. */
    @Test
    public void firstLaunchAsksPolicyThenOpensTheBoard() {
        DamasSplashActivity splash = Robolectric.buildActivity(DamasSplashActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        assertEquals(splash.getString(R.string.term_header_privacy_policy),
                ((TextView) policy.findViewById(R.id.header)).getText().toString());
        // A second of idle time passes with the dialog open and no activity started. Only the B
        // button starts DamasAppActivity.
        idle(1000);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        policy.findViewById(R.id.dialogButtonB).performClick();
        idle(10);
        assertEquals(DamasAppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        DamasAppActivity main = Robolectric.buildActivity(DamasAppActivity.class).setup().get();
        GameScreen screen = main.getGameController();
        assertEquals(GameStatus.Started, screen.game.state);
        int figures = 0;
        // Counts the non-null figures over the board view's grid: 24 pieces at the start.
        for (Object[] row : main.boardView.getFigures()) for (Object figure : row) if (figure != null) figures++;
        assertEquals(24, figures);
        assertTrue(((CheckersGadgetView) main.findViewById(R.id.checkersBottomGadget)).firstPieces.size() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnNewGame).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnMenu).getVisibility());

        // A second splash shows no new dialog, and the main activity starts after more than 400
        // but at most 600 ms of idle time.
        DamasSplashActivity again = Robolectric.buildActivity(DamasSplashActivity.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() != policy);
        idle(400);
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        idle(200);
        assertNotNull(shadowOf(again).getNextStartedActivity());
    }

    /** New game asks a side; the game against the computer runs to its end with legal moves only, the result dialog, the result in the statistics. */
    @Test
    public void gameAgainstTheComputerPlaysToItsEnd() throws Exception {
        DamasAppActivity main = launch().get();
        // The difficulty is stored before newGame so that the new search engine reads it, and the
        // test expects a checkInterval of 1 for it.
        main.appState.preferences.edit().putInt("DifficultyValue", 1).commit();
        newGame(main, true);
        GameScreen screen = main.getGameController();
        assertTrue(screen.player2 instanceof SearchThread);
        assertEquals(1, screen.searchEngine.checkInterval);
        // The starting board key is kept so the history can be replayed on a fresh board later.
        String start = screen.board.toKey();

        // A fixed seed makes the test's own move choices repeatable. At most 300 plies are tried,
        // and the loop stops as soon as the game ends.
        Random random = new Random(7);
        for (int plies = 0; plies < 300 && screen.game.state == GameStatus.Started; plies++) {
            waitForTurn(screen);
            // waitForTurn may return on a finished game rather than on the player's turn, so the
            // state is checked again before moving.
            if (screen.game.state != GameStatus.Started) break;
            play(main, screen.game.legalMoves.get(random.nextInt(screen.game.legalMoves.size())));
        }
        // the last move may be the computer's: its thread posts the result after ending the game
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds, sleeping and idling the clock, until the result dialog is
        // the latest one.
        while (!(ShadowDialog.getLatestDialog() instanceof ResultDialog) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle(100);
        }
        assertEquals(GameStatus.Ended, screen.game.state);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ResultDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // every move of both sides is legal: the history replays on a fresh game
        Searcher replay = new Searcher(new CheckersBoard(start), new Player(), new Player());
        replay.start(game.rules.Side.WHITE);
        for (Move move : screen.game.history.getMoves()) {
            assertTrue("illegal " + move, replay.tryMove(move.from, move.to));
        }
        assertEquals(screen.board.toKey(), replay.board.toKey());

        // the animated figures and the gadget's counters follow the board
        CheckersBoard board = screen.board;
        int figures = 0;
        for (Object[] row : main.boardView.getFigures()) for (Object figure : row) if (figure != null) figures++;
        // One figure for each man and king of both sides.
        assertEquals(board.whiteCount + board.whiteKings + board.blackCount + board.blackKings, figures);
        int shown = 0;
        for (android.graphics.drawable.Drawable piece : ((CheckersGadgetView) main.findViewById(R.id.checkersBottomGadget)).firstPieces) {
            // The gadget pieces at full alpha 255 must number whiteCount.
            if (piece.getAlpha() == 255) shown++;
        }
        assertEquals(board.whiteCount, shown);

        // a win or a loss goes into the statistics of the level; a draw is counted online only
        String shownResult = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
        // A result text that is neither win message counts as a draw and adds nothing to the
        // level's entry. A decided game adds exactly one.
        boolean drawn = !shownResult.equals(main.getString(R.string.term_message_white_won))
                && !shownResult.equals(main.getString(R.string.term_message_black_won));
        // Entry 1 is the level set through DifficultyValue above.
        ResultEntry level = main.appState.getStats().entries.get(1);
        assertEquals(drawn ? 0 : 1, level.wins + level.losses + level.draws);
    }

    /** With single player off (settings), both sides move by taps and the computer makes no move. */
    @Test
    public void twoPlayersTakeTurnsOnOneDevice() throws Exception {
        DamasAppActivity main = launch().get();
        main.findViewById(R.id.btnSettings).performClick();
        Dialog settings = dialog();
        CheckBox single = (CheckBox) settings.findViewById(R.id.isSinglePlayerBox);
        assertEquals(View.VISIBLE, single.getVisibility());
        // Unchecking single player and confirming makes the next game two-player, so player2 must
        // not be a SearchThread.
        single.setChecked(false);
        click(settings, R.id.dialogButtonOK);
        newGame(main, true);

        GameScreen screen = main.getGameController();
        assertFalse(screen.player2 instanceof SearchThread);
        boolean[] moved = new boolean[2];
        for (int ply = 0; ply < 6; ply++) {
            // Records the side to move before each ply. Every ply must add one history entry, and
            // over six plies both sides must have moved.
            game.rules.Side side = screen.game.turn;
            moved[side.ordinal()] = true;
            play(main, screen.game.legalMoves.get(0));
            // The sleep and 1500 ms of idle time give each move time to complete before its
            // history entry is counted.
            Thread.sleep(100);
            idle(1500);
            assertEquals(ply + 1, screen.game.history.size());
        }
        assertTrue(moved[0] && moved[1]);
    }

    /** New game while a crowning move still slides starts clean; the old move is not finished over the new game. */
    @Test
    public void newGameDuringAMoveLeavesTheOldMoveBehind() {
        ActivityController<DamasAppActivity> controller = launch();
        // Two-player mode, so no computer move runs. The first activity is then torn down, and the
        // board written afterwards is the one the next activity launches with.
        controller.get().appState.setSinglePlayer(false);
        newGame(controller.get(), true);
        controller.pause().stop().destroy();
        // the kept two-player game, white to move one step from the crowning row
        controller.get().appState.setSavedGameBoardData("__________w____________b________________________________w_______");
        DamasAppActivity main = Robolectric.buildActivity(DamasAppActivity.class).setup().get();
        GameScreen screen = main.getGameController();
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the move is still sliding
        for (Move move : screen.game.legalMoves) {
            // The move is found by its target row 0 rather than by square names.
            if (move.to.row == 0) {
                tap(main, move.from);
                tap(main, move.to);
                break;
            }
        }
        // New game, then button A in each of the two dialogs that follow. After 500 ms of idle
        // time the board must hold a fresh 24 figures and show the game-started toast.
        main.findViewById(R.id.btnNewGame).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonA).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonA).performClick();
        idle(500);
        int figures = 0;
        for (Object[] row : main.boardView.getFigures()) for (Object figure : row) if (figure != null) figures++;
        assertEquals(24, figures);
        assertEquals(main.getString(R.string.term_toast_game_started), ShadowToast.getTextOfLatestToast());
    }
}
