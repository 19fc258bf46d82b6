/*
 * Plays two devices against each other online inside one test process. Each Device wraps a
 * launched main activity together with its match, game screen and settings. signIn walks the
 * new-game menus to the lobby as a guest or through Play Games. The tests then match or meet in a
 * private room, play legal moves, chat, offer draws, surrender and leave, and check the scored
 * results. until drains the main looper while polling, so callbacks posted by match work reach the
 * screens before each check. Static state is reset between tests because every device shares the
 * one JVM.
 */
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
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.puzzles.ui.AppPreferences;

import app.checkers.ui.GameScreen;
import app.checkers.ui.GameSettings;
import app.game.dialogs.WaitingDialog;
import app.game.protocol.OnlineGameDialog;
import app.game.protocol.OnlineGameState;
import app.game.protocol.PersonalInfoDialog;
import app.util.AppHolder;
import checkers.engine.Move;
import elmelio.checkers.filipino.DamasAppActivity;
import elmelio.checkers.filipino.R;
import java.util.function.BooleanSupplier;
import elmelio.ui.games.SavedGameInfo;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.ShowAchievementsCall;
import com.google.android.gms.games.ShowLeaderboardsCall;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.tasks.OnSuccessListener;
import game.rules.Rating;
import game.rules.Side;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Two players meet online in one process: two main screens, each with its own online match, on
 * the one in-memory database of the stand-ins. Process-wide state that two phones would not
 * share (the waiting dialog of the search, the rating kept by the settings) is handled as such.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {

    /**
     * Holds the main activity with the online match, game screen and settings it owns. The casts
     * assume the activity's host is a GameScreen and its app state a GameSettings.
     */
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

    /** A launch starts without the settings object and the rating of an earlier test. */
    @Before
    public void launch() {
        // Both fields are static and outlive the activities of a test, so they are cleared before
        // each test.
        AppHolder.instance = null;
        AppPreferences.onlineInfo = null;
    }

    /**
     * Polls up to 100 times, draining the main looper and sleeping 10 ms between checks, so about
     * one second in all. It drains once more and then fails the assertion if the condition still
     * does not hold.
     */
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

    /**
     * Searches the shown dialogs from the newest back for one that is still showing and holds a
     * menuItems list, then clicks the child at index. The loop has no lower bound of its own, so
     * such a menu must be showing.
     */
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

    /**
     * Acts on the newest dialog only, so it must directly follow the step that opened that dialog.
     */
    static void click(int id) {
        latest().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new player starts a new game online and signs in: the lobby opens. */
    static Device signIn(int option) {
        Device device = new Device(Robolectric.buildActivity(DamasAppActivity.class).setup().get());
        device.activity.findViewById(R.id.btnNewGame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.dialogButtonA); // white
        click(R.id.dialogButtonB); // online
        menuItem(2); // online in the login flow
        menuItem(option); // 0 Play Games, 2 guest
        // Play Games sign-in starts an activity for result, and the test answers it with
        // RESULT_OK, passing the same intent back as the data. A guest sign-in starts no such
        // activity.
        if (option != 2) {
            Intent signIn = shadowOf(device.activity).getNextStartedActivityForResult().intent;
            shadowOf(device.activity).receiveResult(signIn, Activity.RESULT_OK, signIn);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    static void play(Device mover, Device other) throws Exception {
        // The other device's history size is read first, so the wait ends only once the move has
        // reached it. The first legal move is always played, by a tap on its origin and one on its
        // target.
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
        // The remote player may hold either colour, depending on what the match assigned to this
        // device.
        return device.screen.game != null && (device.screen.game.whitePlayer instanceof OnlineGameState
                || device.screen.game.blackPlayer instanceof OnlineGameState);
    }

    @Test
    public void guestAndPlayGamesPlayersMeetByMatchOpponentAndExchangeMovesAndChat() throws Exception {
        Device guest = signIn(2);
        assertEquals(AuthManager.LoginMethod.Anonymous, guest.activity.getSignInState());
        click(R.id.dialogButtonMatchOpponent);
        // WaitingDialog keeps the open search in a static field. Clearing it lets the second
        // device start a search of its own.
        WaitingDialog.current = null; // the other device has its own
        Device games = signIn(0);
        assertEquals(AuthManager.LoginMethod.GoogleGames, games.activity.getSignInState());
        click(R.id.dialogButtonMatchOpponent);
        until(() -> online(guest) && online(games));
        // Matching gives the two players opposite colours, so exactly one device is white.
        assertNotEquals(white(guest), white(games));

        // White moves first, so the white device makes the first move and the other answers.
        Device first = white(guest) ? guest : games, second = first == guest ? games : guest;
        play(first, second);
        play(second, first);

        guest.match.sendChat("good luck");
        // The chat history of the Play Games device must contain the guest's name, and the latest
        // toast ends with the message after a colon.
        until(() -> games.match.chatHistory.contains(guest.match.getLocalPlayer().name));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(": good luck"));
    }

    /** Six moves, each by the side whose turn it is, so the result is scored. */
    static void playUntilScored(Device a, Device b) throws Exception {
        // The device whose current player is not the remote one is the one to move, so each ply
        // goes to whichever side has the turn.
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
        // The new room's key is read from the host's settings so the friend can type it in.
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
        // In a private room the host's own session id starts with "matches/".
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
        // Both devices hold the same Rating object, so one accepted draw raises its draw count by
        // two, one for each side's result.
        until(() -> rating.draws == draws + 2);
        // A draw adds no win points and no coins, and so no ELO change is expected.
        assertResult(host, 0, 0);
        assertResult(friend, 0, 0);

        // a rematch, then a surrender
        rematch(host, friend);
        friend.match.confirmSurrender();
        click(R.id.dialogButtonA);
        // The surrender adds one win and one loss to the shared rating: +1 point and +1 coin for
        // the host, -1 and -1 for the friend.
        until(() -> rating.wins == wins + 1 && rating.losses == losses + 1);
        assertResult(host, 1, 1);
        assertResult(friend, -1, -1);

        // a rematch, then the friend leaves: a loss with two coins, a win for the host
        rematch(host, friend);
        // The escape flag is set while the online game is on, and leaving with true clears it once
        // the loss is scored.
        assertTrue(friend.appState.preferences.getBoolean("EscapeGameKey", false));
        friend.match.leaveGame(true);
        until(() -> rating.wins == wins + 2 && rating.losses == losses + 2);
        assertResult(host, 1, 2);
        assertResult(friend, -1, -2);
        // Three scored games were added to the host's history: the draw, the surrender and the
        // leave.
        assertEquals(games + 3, host.appState.getGamesHistory().size());
        assertFalse(friend.appState.preferences.getBoolean("EscapeGameKey", false));
    }

    @Test
    public void playGamesProfileAvatarCloudSaveLeaderboardAndAchievements() throws Exception {
        Device guest = signIn(2);
        click(R.id.dialogButtonMatchOpponent);
        WaitingDialog.current = null;
        Device games = signIn(0);
        // The lobby is kept because profile and settings dialogs open over it later, and latest()
        // would return those instead.
        Dialog lobby = OnlineGameDialog.currentDialog;

        // the own profile, and a new avatar from the picker, kept in the storage stand-in
        click(R.id.btnAvatar);
        // The profile shows the rating's comment as the full name, and the country name for the
        // stored code "US".
        assertEquals(games.appState.getOnlineInfo().comment, ((TextView) latest().findViewById(R.id.fullName)).getText().toString());
        assertEquals("US", games.appState.getOnlineInfo().playerName);
        assertEquals("United States", ((TextView) latest().findViewById(R.id.country)).getText().toString());
        click(R.id.btnOnlineInfoSettings);
        click(R.id.imgAvatar);
        // The avatar picker is started for result with request code 10003. The test answers with a
        // 256×256 bitmap in the "data" extra and waits until the rating's flagged field becomes
        // true.
        ShadowActivity.IntentForResult picker = shadowOf(games.activity).getNextStartedActivityForResult();
        assertEquals(10003, picker.requestCode);
        shadowOf(games.activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)));
        until(() -> games.appState.getOnlineInfo().flagged);
        assertTrue(games.appState.hasCustomAvatar());

        // the leaderboards and the achievements of Play Games
        lobby.findViewById(R.id.btnLeaderboard).performClick();
        // The Play Games screens are started asynchronously, so the test waits until one is queued
        // before reading its intent action.
        until(() -> shadowOf(games.activity).peekNextStartedActivityForResult() != null);
        assertEquals(ShowLeaderboardsCall.ACTION_SHOW, shadowOf(games.activity).getNextStartedActivityForResult().intent.getAction());
        lobby.findViewById(R.id.btnAchievements).performClick();
        until(() -> shadowOf(games.activity).peekNextStartedActivityForResult() != null);
        assertEquals(ShowAchievementsCall.ACTION_SHOW, shadowOf(games.activity).getNextStartedActivityForResult().intent.getAction());

        // the guest sees the opponent's profile with the avatar from storage
        lobby.findViewById(R.id.dialogButtonMatchOpponent).performClick();
        // opponentStats arrives after the match has started. The guest's profile avatar is then
        // waited on until its drawable's class name shows a RoundedBitmapDrawable.
        until(() -> online(guest) && online(games) && guest.match.opponentStats != null);
        until(() -> ((ImageView) profileOf(guest).findViewById(R.id.imgAvatar)).getDrawable()
                .getClass().getSimpleName().startsWith("RoundedBitmapDrawable"));
        assertEquals("United States", ((TextView) profileOf(guest).findViewById(R.id.country)).getText().toString());

        // a won game goes to the cloud save and the leaderboards
        playUntilScored(guest, games);
        guest.match.confirmSurrender();
        click(R.id.dialogButtonA);
        // wins is read after the surrender is accepted, and the wait ends when the cloud save
        // holds the same count.
        int wins = games.appState.getOnlineInfo().wins;
        until(() -> cloudSave(games) != null && cloudSave(games).wins == wins);
        // Leaderboard scores are keyed by the account id, a slash and the leaderboard's string id.
        assertTrue(LeaderboardsClient.scores.containsKey(GoogleSignIn.getLastSignedInAccount(games.activity).getId() + "/"
                + games.activity.getString(R.string.leaderboard_wins)));
    }

    /** The newest profile dialog that a device shows. */
    static Dialog profileOf(Device device) {
        // Both devices' dialogs share one shown list, so each dialog is matched by the activity
        // behind its context wrapper. Like menuItem, it expects such a dialog to exist.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof PersonalInfoDialog
                    && ((android.content.ContextWrapper) shown.get(i).getContext()).getBaseContext() == device.activity) {
                return shown.get(i);
            }
        }
    }

    /**
     * Opens the "Snapshot-MyInfo" snapshot without creating it and parses its contents into a
     * Rating on success. It drains the looper so the listener runs before returning, and returns
     * null if no success has arrived by then.
     */
    static Rating cloudSave(Device device) {
        Rating[] saved = new Rating[1];
        Games.Snapshots.open(Games.getSnapshotsClient(device.activity, GoogleSignIn.getLastSignedInAccount(device.activity)).asGoogleApiClient(),
                "Snapshot-MyInfo", false, 3).addOnSuccessListener((OnSuccessListener<Snapshot>) snapshot -> saved[0] = Rating.parse(
                new String(((SnapshotEntity) snapshot).getSnapshotContents().readFully())));
        shadowOf(Looper.getMainLooper()).idle();
        return saved[0];
    }

    @Test
    public void leavingAStartedOnlineGameCountsAsALossOnTheNextLaunch() throws Exception {
        Device guest = signIn(2);
        click(R.id.dialogButtonMatchOpponent);
        WaitingDialog.current = null;
        Device games = signIn(0);
        click(R.id.dialogButtonMatchOpponent);
        until(() -> online(guest) && online(games));
        playUntilScored(guest, games);
        // playUntilScored leaves an online game in progress, so the escape flag is set.
        assertTrue(guest.appState.preferences.getBoolean("EscapeGameKey", false));

        // the app is closed during the game and started again
        Rating before = guest.appState.getOnlineInfo();
        int losses = before.losses, coins = before.penalty;
        before.lastPlayed = 1765600000000L; // a time in milliseconds
        guest.appState.saveEncryptedOnlineInfo();
        // The rating is saved encrypted and the static state is cleared, so the next activity
        // reads everything back as a fresh launch would.
        AppPreferences.onlineInfo = null;
        AppHolder.instance = null;
        Device next = new Device(Robolectric.buildActivity(DamasAppActivity.class).setup().get());
        Rating after = next.appState.getOnlineInfo();
        // The game found open on launch is scored as one loss with two coins taken, lastPlayed is
        // kept, the newest history entry shows -2 coins, and the flag is cleared.
        assertEquals(losses + 1, after.losses);
        assertEquals(coins - 2, after.penalty);
        assertEquals(1765600000000L, after.lastPlayed);
        java.util.List<SavedGameInfo> history = next.appState.getGamesHistory();
        assertEquals(-2, history.get(history.size() - 1).addedCoins);
        assertFalse(next.appState.preferences.getBoolean("EscapeGameKey", false));
    }

    /**
     * Keeps the old game objects so the wait can see both screens replaced. refresh on the host
     * leaves the friend with a pending start, which button A accepts. Six plies follow so that the
     * next result is scored.
     */
    static void rematch(Device host, Device friend) throws Exception {
        Object hostGame = host.screen.game, friendGame = friend.screen.game;
        host.match.refresh();
        until(() -> friend.match.startPending);
        click(R.id.dialogButtonA);
        until(() -> host.screen.game != hostGame && friend.screen.game != friendGame && online(host) && online(friend));
        playUntilScored(host, friend);
    }

    /**
     * Checks the newest history entry. An ELO change is expected exactly when the win points are
     * nonzero.
     */
    static void assertResult(Device device, int winPoints, int coins) {
        java.util.List<SavedGameInfo> history = device.appState.getGamesHistory();
        SavedGameInfo last = history.get(history.size() - 1);
        assertEquals(winPoints, last.addedWinPoints);
        assertEquals(coins, last.addedCoins);
        assertEquals(winPoints != 0, last.addedELO != 0);
    }
}
