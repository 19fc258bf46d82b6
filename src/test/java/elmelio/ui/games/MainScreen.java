package elmelio.ui.games;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.checkers.ui.GameScreen;
import app.puzzles.ui.GameLibrary;
import app.util.AppHolder;
import elmelio.checkers.filipino.DamasAppActivity;
import elmelio.checkers.filipino.Launcher;
import elmelio.checkers.filipino.R;

/**
 * The main screen of a two-player game, started from the launcher and driven as a user would: menu
 * items, dialog buttons, board taps.
 */
public class MainScreen {
    public final ActivityController<DamasAppActivity> controller;
    public final DamasAppActivity activity;
    public final GameScreen screen;
    public final GameLibrary library;

    public MainScreen() {
        // Written before the launch so that the main screen comes up as a two-player game.
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).edit()
                .putBoolean("IsSinglePlayer", false).commit();
        // From the launcher: the splash, its policy dialog accepted, then the main screen it opens.
        controller = Launcher.launch();
        activity = controller.get();
        // Idle time lets the launched screen settle before its controller is read.
        idle(700);
        screen = activity.getGameController();
        library = (GameLibrary) AppHolder.instance;
    }

    public static void idle(long millis) {
        Launcher.idle(millis);
    }

    /** Taps squares such as "c3" on the main board. */
    public void tap(String... squares) {
        for (String square : squares) {
            // Same square mapping as the composer test. A second of idle time after each tap lets
            // the move finish before the next tap.
            activity.boardView.tapListener.onTap(square.charAt(0) - 'a', '8' - square.charAt(1));
            idle(1000);
        }
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the button of the latest dialog whose text starts with the given text. */
    public static void choose(String text) {
        // The match is by prefix, so "[Openers]" or a shortened title is enough. The first match
        // found wins.
        Button button = find(dialog().getWindow().getDecorView(), text);
        assertNotNull("no item " + text, button);
        button.performClick();
        idle(10);
    }

    /**
     * Searches depth first and returns the first Button whose text starts with the given text, or
     * null. A view that is not a ViewGroup ends the loop at once.
     */
    static Button find(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().startsWith(text)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button button = find(((ViewGroup) view).getChildAt(i), text);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    public void menu(String item) {
        activity.findViewById(R.id.btnMenu).performClick();
        idle(10);
        choose(item);
        idle(100);
    }

    /** The screen the last action started; the main screen goes to the background meanwhile. */
    public Intent startedScreen() {
        controller.pause().stop();
        // Robolectric takes the intent off its queue, so a second call gives the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Back to the main screen, which asks for a side for a position handed to it, and plays it. */
    public void returnAndChooseSide(String side) {
        // This is the lifecycle order back from stopped. Idle time lets the side dialog open
        // before it is clicked.
        controller.restart().start().resume();
        idle(600);
        choose(side);
    }
}
