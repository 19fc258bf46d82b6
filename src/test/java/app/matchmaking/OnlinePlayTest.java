package app.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import app.checkers.ui.GameScreen;
import app.checkers.ui.GameSettings;
import app.game.dialogs.WaitingDialog;
import app.game.protocol.OnlineGameDialog;
import app.game.protocol.OnlineGameState;
import app.util.AppHolder;
import checkers.engine.Move;
import elmelio.checkers.filipino.DamasAppActivity;
import elmelio.checkers.filipino.R;
import java.util.function.BooleanSupplier;
import elmelio.ui.games.SavedGameInfo;
import game.rules.Rating;
import game.rules.Side;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Two players meet online in one process: two main screens, each with its own online match, on
 * the one in-memory database of the stand-ins. Process-wide state that two phones would not
 * share (the waiting dialog of the search, the rating kept by the settings) is handled as such.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {

    static class Device {
        final DamasAppActivity activity;
        final OnlineGame match;
        final GameScreen screen;
        final GameSettings appState;

        Device(DamasAppActivity activity) {
            this.activity = activity;
            this.match = activity.onlineMatch;
            this.screen = (GameScreen) activity.host;
            this.appState = (GameSettings) activity.appState;
        }
    }

    /** A launch starts without the settings object of an earlier test. */
    @Before
    public void launch() {
        AppHolder.instance = null;
    }

    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    static void menuItem(int index) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            LinearLayout items = shown.get(i).findViewById(R.id.menuItems);
            if (items != null && shown.get(i).isShowing()) {
                items.getChildAt(index).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(int id) {
        latest().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Device signIn(int option) {
        Device device = new Device(Robolectric.buildActivity(DamasAppActivity.class).setup().get());
        OnlineGameDialog.showOnlineGameDialog(device.activity, device.appState, device.match);
        menuItem(2); // online in the login flow
        menuItem(option); // 0 Play Games, 2 guest
        if (option != 2) {
            Intent signIn = shadowOf(device.activity).getNextStartedActivityForResult().intent;
            shadowOf(device.activity).receiveResult(signIn, Activity.RESULT_OK, signIn);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    static void play(Device mover, Device other) throws Exception {
        int before = other.screen.game.history.size();
        Move move = mover.screen.game.legalMoves.get(0);
        mover.screen.onTap(move.from.col, move.from.row);
        mover.screen.onTap(move.to.col, move.to.row);
        until(() -> other.screen.game.history.size() > before);
    }

    static boolean white(Device device) {
        return device.screen.player1.color == Side.WHITE;
    }

    /** A game against the online opponent is on the screen. */
    static boolean online(Device device) {
        return device.screen.game != null && (device.screen.game.whitePlayer instanceof OnlineGameState
                || device.screen.game.blackPlayer instanceof OnlineGameState);
    }

    @Test
    public void guestAndPlayGamesPlayersMeetByMatchOpponentAndExchangeMovesAndChat() throws Exception {
        Device guest = signIn(2);
        assertEquals(AuthManager.LoginMethod.Anonymous, guest.activity.getSignInState());
        click(R.id.dialogButtonMatchOpponent);
        WaitingDialog.current = null; // the other device has its own
        Device games = signIn(0);
        assertEquals(AuthManager.LoginMethod.GoogleGames, games.activity.getSignInState());
        click(R.id.dialogButtonMatchOpponent);
        until(() -> online(guest) && online(games));
        assertNotEquals(white(guest), white(games));

        Device first = white(guest) ? guest : games, second = first == guest ? games : guest;
        play(first, second);
        play(second, first);

        guest.match.sendChat("good luck");
        until(() -> games.match.chatHistory.contains(guest.match.buildState().name));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(": good luck"));
    }

    /** Six moves, each by the side whose turn it is, so the result is scored. */
    static void playUntilScored(Device a, Device b) throws Exception {
        for (int i = 0; i < 6; i++) {
            boolean aMoves = !(a.screen.game.currentPlayer instanceof OnlineGameState);
            play(aMoves ? a : b, aMoves ? b : a);
        }
    }

    @Test
    public void privateRoomGamesEndInADrawASurrenderAndALeaveThatAreScored() throws Exception {
        Device host = signIn(2);
        click(R.id.dialogButtonPrivateRoom);
        menuItem(0); // new room
        String room = host.appState.getPrivateRoomKey();
        menuItem(3); // match opponent
        WaitingDialog.current = null;
        Device friend = signIn(0);
        click(R.id.dialogButtonPrivateRoom);
        menuItem(2); // enter room id
        ((android.widget.EditText) latest().findViewById(R.id.message)).setText(room);
        click(R.id.dialogButtonB);
        menuItem(3);
        until(() -> online(host) && online(friend));
        assertTrue(host.match.sessionState.ownId.startsWith("matches/"));

        // a draw offered and accepted
        Rating rating = host.appState.getOnlineInfo(); // one process: both devices keep it
        int draws = rating.draws, wins = rating.wins, losses = rating.losses;
        int games = host.appState.getGamesHistory().size();
        playUntilScored(host, friend);
        host.match.proposeDraw();
        click(R.id.dialogButtonA);
        until(() -> friend.match.drawOffered);
        click(R.id.dialogButtonA);
        until(() -> rating.draws == draws + 2);
        assertResult(host, 0, 0);
        assertResult(friend, 0, 0);

        // a rematch, then a surrender
        rematch(host, friend);
        friend.match.confirmSurrender();
        click(R.id.dialogButtonA);
        until(() -> rating.wins == wins + 1 && rating.losses == losses + 1);
        assertResult(host, 1, 1);
        assertResult(friend, -1, -1);

        // a rematch, then the friend leaves: a loss with two coins, a win for the host
        rematch(host, friend);
        assertTrue(friend.appState.preferences.getBoolean("EscapeGameKey", false));
        friend.match.leaveGame(true);
        until(() -> rating.wins == wins + 2 && rating.losses == losses + 2);
        assertResult(host, 1, 2);
        assertResult(friend, -1, -2);
        assertEquals(games + 3, host.appState.getGamesHistory().size());
        assertFalse(friend.appState.preferences.getBoolean("EscapeGameKey", false));
    }

    static void rematch(Device host, Device friend) throws Exception {
        Object hostGame = host.screen.game, friendGame = friend.screen.game;
        host.match.refresh();
        until(() -> friend.match.startPending);
        click(R.id.dialogButtonA);
        until(() -> host.screen.game != hostGame && friend.screen.game != friendGame && online(host) && online(friend));
        playUntilScored(host, friend);
    }

    static void assertResult(Device device, int winPoints, int coins) {
        java.util.List<SavedGameInfo> history = device.appState.getGamesHistory();
        SavedGameInfo last = history.get(history.size() - 1);
        assertEquals(winPoints, last.addedWinPoints);
        assertEquals(coins, last.addedCoins);
        assertEquals(winPoints != 0, last.addedELO != 0);
    }
}
