package elmelio.checkers.filipino;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.checkers.ui.GameScreen;
import app.ui.menu.ActionMenuBuilder;
import checkers.engine.Move;
import game.rules.GameStatus;
import game.rules.Position;

/** Starts the program from its launcher activity and plays on its screens, as a user would. */
public class Launcher {

    /** The app's singletons start afresh for each test, as on a new install. */
    static void reset() {
        // Static fields outlive a single test in the same JVM. Without clearing them, cached
        // stats, online info or an ad manager bound to an earlier activity would carry into the
        // next test. The first-launch flag makes the policy dialog appear again.
        app.puzzles.ui.AppPreferences.statsCache = null;
        app.puzzles.ui.AppPreferences.onlineInfo = null;
        app.puzzles.ui.AppPreferences.isFirstLaunch = true;
        ads.manager.AdManager.instance = null;
    }

    /** The splash, the policy dialog of a first launch accepted, then the main screen it opens. */
    public static ActivityController<DamasAppActivity> launch() {
        DamasSplashActivity splash = Robolectric.buildActivity(DamasSplashActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        // The dialog may be absent or already closed, so it is clicked only while it is showing.
        if (policy != null && policy.isShowing()) {
            policy.findViewById(R.id.dialogButtonB).performClick();
        }
        // Main-looper time lets the splash post the start of the next activity. Without it, the
        // intent read below is null and the assert fails.
        idle(600);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        // The main activity is built from the intent the splash started, so its extras arrive as
        // in a real launch.
        ActivityController<DamasAppActivity> main = Robolectric.buildActivity(DamasAppActivity.class, next).setup();
        idle(300);
        return main;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Dialog dialog() {
        idle(50);
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        idle(50);
    }

    /** Taps the button (or presses and releases it, for buttons that answer to touch). */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the up comes 10 ms later, so the pair reads as a
        // tap. The point (1, 1) lies inside any laid-out view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(50);
    }

    /** New game: the side, then offline. */
    static void newGame(DamasAppActivity main, boolean white) {
        main.findViewById(R.id.btnNewGame).performClick();
        idle(100);
        // The first dialog asks for the side, with A for white and B for black. The second dialog
        // picks the mode, where A means offline.
        click(dialog(), white ? R.id.dialogButtonA : R.id.dialogButtonB);
        click(dialog(), R.id.dialogButtonA);
        idle(300);
    }

    /** Opens the menu and picks the item with the given text. */
    static void menu(DamasAppActivity main, int textId) {
        main.findViewById(R.id.btnMenu).performClick();
        ActionMenuBuilder menu = (ActionMenuBuilder) dialog();
        String text = main.getString(textId);
        for (int i = 0; i < menu.items.getChildCount(); i++) {
            // Items are matched by their shown text, so the resource string must equal the label
            // exactly.
            if (((TextView) menu.items.getChildAt(i)).getText().toString().equals(text)) {
                ((Button) menu.items.getChildAt(i)).performClick();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** A tap on the board cell, where the board view reports it to the game screen. */
    static void tap(DamasAppActivity main, Position cell) {
        DamasBoardView board = main.boardView;
        int size = board.getCellSize();
        // This is the centre of the cell. With a margin of 10 and cells of 40, column 2 gives 10 +
        // 80 + 20 = 110.
        float x = board.getCellsMarginSize() + size * cell.col + size / 2f;
        float y = board.getCellsMarginSize() + size * cell.row + size / 2f;
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(20);
    }

    /** Plays the move by two taps: the piece, then its target. */
    static void play(DamasAppActivity main, Move move) {
        tap(main, move.from);
        tap(main, move.to);
        idle(300);
    }

    /** Waits (letting animations and posts run) until the local player is to move with its moves listed, or the game is over. */
    static void waitForTurn(GameScreen screen) throws InterruptedException {
        // The deadline uses wall-clock time. Thread.sleep gives real time to work done off the
        // main looper, which idleFor does not advance, and idling then delivers what that work
        // posts.
        long end = System.currentTimeMillis() + 60000;
        while (screen.game.state == GameStatus.Started
                && (screen.game.currentPlayer != screen.localPlayer() || screen.game.legalMoves == null)) {
            assertTrue("the computer did not answer", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(50);
        }
        idle(300);
    }
}
