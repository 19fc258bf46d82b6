/*
 * Robolectric tests that drive the main checkers screen the way a user would, through Launcher's
 * helpers. Each test starts from the splash and its accepted policy dialog, then clicks buttons,
 * menu items and board cells. Between actions the main looper is advanced so that posted work and
 * animations run. The tests then check the game controller, the stored preferences, the dialogs on
 * screen and the intents started. Games against the computer depend on waitForTurn, which polls
 * until the engine's reply has been played and the player's legal moves are listed again.
 */
package elmelio.checkers.filipino;

import static elmelio.checkers.filipino.Launcher.click;
import static elmelio.checkers.filipino.Launcher.dialog;
import static elmelio.checkers.filipino.Launcher.idle;
import static elmelio.checkers.filipino.Launcher.launch;
import static elmelio.checkers.filipino.Launcher.menu;
import static elmelio.checkers.filipino.Launcher.newGame;
import static elmelio.checkers.filipino.Launcher.play;
import static elmelio.checkers.filipino.Launcher.touch;
import static elmelio.checkers.filipino.Launcher.waitForTurn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ads.manager.AdManager;
import app.checkers.ui.GameScreen;
import app.game.dialogs.ButtonDialog;
import app.puzzles.ui.StatsDialog;
import app.strings.CellState;
import app.strings.StringResources;
import checkers.engine.Move;
import checkers.engine.SearchThread;
import game.rules.GameStatus;
import game.rules.ResultEntry;
import game.rules.Side;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs before every test because the AppPreferences and AdManager static fields can keep
     * values from an earlier test. Without this, cached stats, the first-launch flag or an
     * AdManager bound to an old activity would carry over.
     */
    @Before
    public void reset() {
        Launcher.reset();
    }

    /** Against the computer, undo on the player's turn takes back the reply and the player's move; with two players one move goes back. */
    @Test
    public void undoTakesBackTheRightMoves() throws Exception {
        DamasAppActivity main = launch().get();
        GameScreen screen = main.getGameController();
        // The key of the opening position is kept so the undo can be shown to restore the board
        // exactly, not just shorten the history.
        String start = screen.board.toKey();
        // The first listed legal move is enough here, since any move is answered by the engine.
        play(main, screen.game.legalMoves.get(0));
        waitForTurn(screen);
        // Two entries: the player's move and the computer's reply, which waitForTurn waited for.
        assertEquals(2, screen.game.history.size());
        main.findViewById(R.id.btnUndo).performClick();
        idle(500);
        // In single-player mode one undo removes both entries (2 to 0), so the player is back to
        // move with white.
        assertEquals(0, screen.game.history.size());
        assertEquals(start, screen.board.toKey());
        assertEquals(Side.WHITE, screen.game.turn);

        // Two-player mode is set before newGame so the new game has no engine opponent.
        // newGame(main, true) picks the first button (white) in the side dialog, then offline.
        main.appState.setSinglePlayer(false);
        newGame(main, true);
        play(main, screen.game.legalMoves.get(0));
        // The first legal move of whichever side is to move: white, then black, so the history
        // holds 2 moves.
        play(main, screen.game.legalMoves.get(0));
        main.findViewById(R.id.btnUndo).performClick();
        idle(500);
        // Without a computer, undo takes back one move (2 to 1), and black is to move again.
        assertEquals(1, screen.game.history.size());
        assertEquals(Side.BLACK, screen.game.turn);
    }

    /** The hint (its button is hidden) highlights the squares of the path the engine suggests. */
    @Test
    public void hintHighlightsTheSuggestedMove() {
        DamasAppActivity main = launch().get();
        assertEquals(View.GONE, main.findViewById(R.id.btnHint).getVisibility());
        // The handler is called directly with a null view, since the hidden button cannot be
        // clicked.
        main.btnHint_Click(null);
        // Counts the legal moves whose start and target cells are both marked Exclusive. Exactly
        // one means the highlight matches a single suggested from/to pair and nothing else.
        int marked = 0;
        for (Move move : main.getGameController().game.legalMoves) {
            if (main.boardView.getCells()[move.from.row][move.from.col].state == CellState.Exclusive
                    && main.boardView.getCells()[move.to.row][move.to.col].state == CellState.Exclusive) {
                marked++;
            }
        }
        assertEquals(1, marked);
    }

    /** Swap sides restarts the position with the player on black; the computer, now white, moves. */
    @Test
    public void swapSidesGivesThePlayerTheOtherColour() throws Exception {
        DamasAppActivity main = launch().get();
        GameScreen screen = main.getGameController();
        String start = screen.board.toKey();
        menu(main, StringResources.term_button_swap_sides);
        assertEquals(Side.BLACK, screen.localPlayer().color);
        // The board view is turned 180 degrees, so the player's black pieces are drawn at the
        // bottom.
        assertEquals(180f, main.boardView.getRotation(), 0.1f);
        // The opponent is now the search engine, playing white, so it moves first.
        assertTrue(screen.player2 instanceof SearchThread);
        assertEquals(Side.WHITE, screen.player2.color);
        waitForTurn(screen);
        assertEquals(Side.BLACK, screen.game.turn);
        // The engine's opening move has changed the board from the starting key.
        assertNotEquals(start, screen.board.toKey());
    }

    /** The settings dialog stores the options and applies them to the live game; a parental password locks settings and menu. */
    @Test
    public void settingsAreStoredAndApplied() {
        DamasAppActivity main = launch().get();
        GameScreen screen = main.getGameController();
        // The current skin is kept because the Next skin button should raise it by exactly one.
        int skin = main.appState.getChosenSkin();

        main.findViewById(R.id.btnSettings).performClick();
        Dialog settings = dialog();
        settings.findViewById(R.id.btnChangeSkinNext).performClick();
        ((SeekBar) settings.findViewById(R.id.difficultySeekBar)).setProgress(4);
        ((CheckBox) settings.findViewById(R.id.showBoardFrameBox)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.highlightCellsBox)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.playSoundsBox)).setChecked(false);
        // OK both stores the options and applies them to the live game.
        click(settings, R.id.dialogButtonOK);

        assertEquals(skin + 1, main.appState.getChosenSkin());
        assertEquals(5, main.appState.getDifficulty());
        assertEquals(5, screen.searchEngine.checkInterval);
        assertEquals(main.getString(R.string.term_toast_difficulty_changed), ShadowToast.getTextOfLatestToast());
        assertFalse(main.appState.isBoardFrameShown());
        assertFalse(main.appState.isHighlightCells());
        assertFalse(main.appState.isPlaySounds());

        main.findViewById(R.id.btnSettings).performClick();
        settings = dialog();
        // Ticking parental control opens a password dialog on top of the settings dialog, which
        // stays open.
        settings.findViewById(R.id.parentalControlBox).performClick();
        Dialog password = dialog();
        ((EditText) password.findViewById(R.id.message)).setText("1234");
        click(password, R.id.dialogButtonA);
        // Once a password is entered, the single-player option in the still-open settings dialog
        // is disabled.
        assertFalse(settings.findViewById(R.id.isSinglePlayerBox).isEnabled());
        click(settings, R.id.dialogButtonOK);
        assertTrue(main.appState.isParentalLocked());
        assertEquals(View.GONE, main.findViewById(R.id.btnMenu).getVisibility());
        // The latest dialog is kept so the next check can show that openMenu opens no new one
        // while locked.
        Dialog before = dialog();
        main.openMenu();
        assertTrue(before == dialog());
    }

    /** The statistics table shows the stored results per level; Reset, confirmed, clears them. */
    @Test
    public void statisticsShowTheResultsAndReset() {
        DamasAppActivity main = launch().get();
        // A 90-second win is recorded in entry 2 and saved, so the stats dialog has one known
        // result to show.
        main.appState.getStats().entries.get(2).record(ResultEntry.Outcome.Win, new app.util.Duration(90000), true);
        main.appState.saveStats();

        menu(main, StringResources.term_menu_stats);
        StatsDialog stats = (StatsDialog) dialog();
        TableLayout table = (TableLayout) stats.findViewById(R.id.scores_table);
        String levelTwo = null;
        // Starts at 1 to skip the header row. The row whose first cell reads "2" carries the win
        // count in its second cell.
        for (int i = 1; i < table.getChildCount(); i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) table.getChildAt(i);
            if (((TextView) row.getChildAt(0)).getText().toString().equals("2")) {
                levelTwo = ((TextView) row.getChildAt(1)).getText().toString();
            }
        }
        assertEquals("1", levelTwo);

        // Reset first asks for confirmation. Button A confirms, which closes the stats dialog and
        // clears the stored wins.
        click(stats, R.id.dialogButtonReset);
        click(dialog(), R.id.dialogButtonA);
        assertFalse(stats.isShowing());
        assertEquals(0, main.appState.getStats().entries.get(2).wins);
    }

    /** A started game is written on stop and comes back on the next start, with its position, history, sides and mode. */
    @Test
    public void gameIsKeptAcrossAStop() throws Exception {
        ActivityController<DamasAppActivity> controller = launch();
        DamasAppActivity main = controller.get();
        GameScreen screen = main.getGameController();
        play(main, screen.game.legalMoves.get(0));
        waitForTurn(screen);
        String position = screen.board.toKey();
        // Running the full teardown makes the stop step write the started game.
        controller.pause().stop().destroy();

        // A new activity, built without the splash's intent, must read the saved game back.
        DamasAppActivity again = Robolectric.buildActivity(DamasAppActivity.class).setup().get();
        GameScreen restored = again.getGameController();
        assertEquals(GameStatus.Started, restored.game.state);
        assertEquals(position, restored.board.toKey());
        assertEquals(2, restored.game.history.size());
        assertTrue(restored.singlePlayer);
        assertEquals(Side.WHITE, restored.localPlayer().color);
        // The restored game resumes with the local player to move, as it was when stopped.
        assertEquals(restored.localPlayer(), restored.game.currentPlayer);
    }

    /** The ad stand-in has nothing to show, so banners stay hidden and New game goes on; once ads are removed none are requested. */
    @Test
    public void adsShowNothingAndStopOnceRemoved() {
        DamasAppActivity main = launch().get();
        // The AdManager singleton is bound to the main activity while ads are on.
        assertTrue(AdManager.getInstance().activity == main);
        assertEquals(View.GONE, main.getBannerView().getVisibility());

        main.findViewById(R.id.btnNewGame).performClick();
        click(dialog(), R.id.dialogButtonA);
        click(dialog(), R.id.dialogButtonA);
        // A second New game must still open the side dialog directly, with nothing else in
        // between.
        main.findViewById(R.id.btnNewGame).performClick();
        Dialog side = dialog();
        assertTrue(side.isShowing());
        assertEquals(main.getString(R.string.term_newgame_header), ((TextView) side.findViewById(R.id.header)).getText().toString());

        main.onAdsRemoved();
        assertTrue(main.appState.isAdsRemoved());
        // The singleton is cleared so the next activity builds a new AdManager. With ads removed,
        // that manager gets no activity.
        AdManager.instance = null;
        DamasAppActivity later = Robolectric.buildActivity(DamasAppActivity.class).setup().get();
        assertEquals(null, AdManager.getInstance().activity);
        assertEquals(View.GONE, later.getBannerView().getVisibility());
    }

    /** Share with friends, the store pages of the review prompt and of other apps: the intents are built and started. */
    @Test
    public void shareRateAndOtherAppsStartTheirIntents() {
        DamasAppActivity main = launch().get();
        menu(main, StringResources.term_menu_share_with_friends);
        // Sharing starts a chooser that wraps a SEND intent whose text carries the app's store
        // page.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=elmelio.checkers.filipino"));

        // the 13th launch offers the review
        main.appState.preferences.edit().putInt("LaunchCountKey", 12).commit();
        // Building another activity counts as a launch. The 600 ms idle lets the delayed review
        // prompt appear.
        DamasAppActivity later = Robolectric.buildActivity(DamasAppActivity.class).setup().get();
        idle(600);
        ButtonDialog review = (ButtonDialog) dialog();
        assertEquals(later.getString(R.string.term_message_invite_rate_share), ((TextView) review.findViewById(R.id.message)).getText().toString());
        // Accepting the prompt opens the store page and records that the app was rated.
        click(review, R.id.dialogButtonA);
        assertEquals("market://details?id=elmelio.checkers.filipino", shadowOf(later).getNextStartedActivity().getData().toString());
        assertTrue(later.appState.preferences.getBoolean("IsAppRatedOrReviewed", false));

        // Other apps opens a store search instead of a single app's page.
        later.findViewById(R.id.btnOtherApps).performClick();
        assertTrue(shadowOf(later).getNextStartedActivity().getData().toString().startsWith("market://search"));
    }

    /** The menu's unlock code prompt refuses a wrong code and the app stays locked. */
    @Test
    public void wrongUnlockCodeIsRefused() {
        DamasAppActivity main = launch().get();
        menu(main, StringResources.term_message_enter_unlock_code);
        Dialog prompt = dialog();
        ((EditText) prompt.findViewById(R.id.message)).setText("1234-5678");
        click(prompt, R.id.dialogButtonA);
        Dialog answer = dialog();
        assertEquals(main.getString(R.string.term_message_incorrect_code), ((TextView) answer.findViewById(R.id.message)).getText().toString());
        assertFalse(main.isUnlocked());
        assertNotNull(answer);
    }
}
