/*
 * Abstract base for an online match presenter that encodes each outgoing message as one
 * MessageType character plus a text payload and hands the bytes to sendRemote when the static
 * useRelay flag is set, otherwise to sendLocal; both transports are left to subclasses. Per-match
 * flags for draw and rematch offers, pending start and timer state live in fields that resetState
 * clears, and resetBoard ends the screen's game before calling it. finishMatch records results:
 * offline into a per-difficulty result table, online into the rating, games history and a Play
 * Games snapshot. Many methods cast this to OnlineGame and game to GameScreenBase, GameController
 * or GameScreen, so subclasses and the assigned screen must be those types.
 */
package app.game.protocol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.ShowLeaderboardsCall;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import elmelio.ui.games.SavedGameInfo;

import app.checkers.ui.GameScreen;
import chess.engine.GameUtils;
import app.game.protocol.dialogs.CharacterFilter;
import app.game.dialogs.TextInputDialog;
import app.matchmaking.AuthManager;
import app.matchmaking.OnlineGame;
import checkers.engine.Game;
import checkers.engine.MoveSource;
import game.rules.GameStatus;
import game.rules.Rating;
import game.rules.ResultEntry;
import game.rules.ResultTable;
import game.rules.Side;
import game.rules.TurnTracker;
import elmelio.checkers.filipino.R;
import app.strings.StringResources;
import app.strings.MessageDialog;
import app.puzzles.ui.AppPreferences;
import app.puzzles.ui.GameLibrary;
import app.ui.base.LoginFlow;
import app.ui.base.SideCallback;
import app.game.dialogs.ButtonDialog;
import app.game.dialogs.WaitingDialog;
import app.ui.board.GameController;
import app.ui.menu.ActionMenuBuilder;
import app.ui.menu.DismissClickListener;
import app.ui.menu.OptionSelectListener;
import app.util.Callback;
import app.util.DateText;
import app.util.Duration;
import app.util.Sleeper;

public abstract class OnlineMatch extends BasePresenter implements MoveSource {
    /**
     * Stays null until assigned; every method that calls into the screen through a cast throws if
     * it is still null.
     */
    public GameScreenBase game = null;
    public AvatarBuffer avatarBuffer = new AvatarBuffer();
    public Rating opponentStats = null;
    public SavedGameInfo savedGameInfo = null;
    /**
     * These six flags describe the current match's outstanding offers and start state; resetState
     * sets all of them back to false.
     */
    public boolean rematchPending = false;
    public boolean drawProposed = false;
    public boolean rematchProposed = false;
    public boolean timeoutFlag = false;
    public boolean drawOffered = false;
    public boolean startPending = false;

    public ChatLog chatHistory = new ChatLog();
    /**
     * Reset after every sent or received move, stopped by acceptTimerOff and resetState; only
     * resetState checks it for null, so other users need it assigned.
     */
    public GameTimer moveTimer = null;
    public Sleeper timeoutTicker = null;
    public static boolean soundOn = true;
    /**
     * Static, so one setting decides routing for every instance; most senders pick sendRemote when
     * true and sendLocal when false.
     */
    public static boolean useRelay;
    public DateText clock = null;
    public boolean timerDisabled = false;
    /**
     * Guarded by synchronizing on the list itself, as clearPending does; any other code touching
     * it must lock the same object.
     */
    public List<byte[]> pendingMessages = new ArrayList<>();
    /**
     * Static counter bumped on every showOpponentInfo call, whether or not a dialog appears.
     */
    public static int refreshCount;

    /**
     * Always goes through sendRemote, regardless of useRelay.
     */
    public void sendStats() {
        AuthManager.LoginMethod state = activity.getSignInState();
        // Any state other than Anonymous counts as signed in, a null state included; a public
        // profile also requires a custom avatar.
        boolean signedIn = AuthManager.LoginMethod.Anonymous != state;
        boolean publicGame = signedIn && settings.hasCustomAvatar();
        sendRemote((MessageType.Stats.toChar() + settings.getOnlineInfo().toSerialString(signedIn, publicGame)).getBytes());
    }

    /**
     * With a pending action this tears the match down and clears saved progress; without one it
     * only closes the waiting dialog.
     */
    public void leaveGame(boolean connected) {
        if (hasPendingAction()) {
            ((OnlineGame) this).sessionState.reset();

            // A loss with -2 coins is recorded only when the caller is connected and
            // hasMoreTimeThan(5) holds; checkEliminated passes false to skip it.
            if (connected && ((GameScreenBase) game).hasMoreTimeThan(5)) {
                ((GameController) game).getMoveCount();
                finishMatch(false, false, 0L, -2, 0);
            }

            resetBoard();
            pendingAction = null;
            avatarBuffer.reset();

            // Clearing the saved board data before saveStats keeps the abandoned position from
            // being stored.
            settings.setSavedGameBoardData("");
            settings.saveStats();
        }
        else {
            WaitingDialog.dismissCurrent();
        }
    }

    @Override
    public void refresh() {
        // Once a rematch is proposed further refreshes do nothing until resetState clears the
        // flag, so at most one proposal goes out per match.
        if (!rematchProposed) {
            if (startPending) {
                startGame();
            }
            else if (hasPendingAction()) {
                // Set before sending so a second refresh arriving meanwhile cannot send another
                // proposal.
                rematchProposed = true;

                if (useRelay) {
                    sendRemote(("" + MessageType.ProposeRematch.toChar()).getBytes());
                }
                else {
                    sendLocal(("" + MessageType.ProposeRematch.toChar()).getBytes());
                }
            }
        }
    }

    public void acceptDraw() {
        if (((GameScreenBase) game).hasMoreTimeThan(5)) {
            finishMatch(true, false, 0L, 0, 0);
        }

        resetBoard();

        if (useRelay) {
            sendRemote(("" + MessageType.AcceptDraw.toChar()).getBytes());
        }
        else {
            sendLocal(("" + MessageType.AcceptDraw.toChar()).getBytes());
        }
    }

    /**
     * Start sequence: pick and apply a side, drop queued messages, then send the side name, a
     * start-timeout marker and our stats, in that order.
     */
    public void startGame() {
        if (hasPendingAction()) {
            Side mySide = chooseColor();

            applyColor(mySide);
            // Queued messages are discarded before the start messages are sent, so none of them go
            // out after the new game begins.
            clearPending();
            String side = mySide == Side.WHITE ? "WHITE" : "BLACK";

            if (useRelay) {
                sendRemote((MessageType.StartType.toChar() + side).getBytes());
            }
            else {
                sendLocal((MessageType.StartType.toChar() + side).getBytes());
            }

            if (useRelay) {
                sendRemote(("" + MessageType.StartTimeout.toChar()).getBytes());
            }
            else {
                sendLocal(("" + MessageType.StartTimeout.toChar()).getBytes());
            }

            sendStats();
        }
    }

    /**
     * The timer stays disabled until resetState; the acceptance is then sent to the opponent.
     */
    public void acceptTimerOff() {
        moveTimer.stop();
        timerDisabled = true;

        if (useRelay) {
            sendRemote(("" + MessageType.AcceptTurnOffTimer.toChar()).getBytes());
        }
        else {
            sendLocal(("" + MessageType.AcceptTurnOffTimer.toChar()).getBytes());
        }
    }

    /**
     * Returns true only when an action is pending, the opponent is known and isPlayerBlocked
     * reports the name as blocked; the match is then left and a new one sought.
     */
    public boolean checkEliminated() {
        // check for eliminated opponents
        if (hasPendingAction()) {
            OnlineGame session = (OnlineGame)this;

            if (session.opponentPlayer != null) {
                PlayerInfo player = session.opponentPlayer;

                if (settings.isPlayerBlocked(player.name, true)) {
                    // The complaint goes out before leaving, while the session still points at
                    // this opponent.
                    sendComplaint(ReportReason.Block);
                    WaitingDialog.dismissCurrent();

                    // Passing false skips finishMatch, so leaving a blocked opponent records no
                    // loss.
                    leaveGame(false);

                    Toast.makeText(activity, "The player was eliminated by BLACK list.", Toast.LENGTH_SHORT).show();

                    // A pending opponent id means a private-room match, so the search restarts in
                    // the private room; otherwise the session restarts.
                    if (session.opponentIdPending) {
                        session.matchInPrivateRoom();
                    }
                    else {
                        session.restart();
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Autologin is turned off first; leaveGame(true) may then record a loss before the user is
     * signed out.
     */
    public void abandonGame() {
        settings.setAutologin(false);
        activity.onAction();
        leaveGame(true);

        if (isSignedIn()) {
            activity.signOut();
        }
    }

    /**
     * Result is kept in the static TurnTracker.currentSide and flipped on every call. Example:
     * first call with no side, random pick WHITE, flipped and returned as BLACK; the next call
     * returns WHITE.
     */
    public Side chooseColor() {
        if (TurnTracker.currentSide == null) {
            // choose in first time
            Random rand = new Random();
            boolean whiteFirst = rand.nextBoolean();

            TurnTracker.currentSide = whiteFirst ? Side.WHITE : Side.BLACK;
        }

        TurnTracker.currentSide = TurnTracker.currentSide.opposite();
        return TurnTracker.currentSide;
    }

    /**
     * The subtitle always shows the current room key; the help button opens the HTML help text.
     */
    public void showPrivateRoomMenu() {
        final ActionMenuBuilder menu = new ActionMenuBuilder(activity);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Spanned text = Html.fromHtml(settings.getString(StringResources.term_private_room_help));
                MessageDialog.showMessage(activity, null, text);
            }
        };

        ImageButton helpButton = (ImageButton)menu.findViewById(R.id.btnMenuHelp);
        helpButton.setOnClickListener(listener);
        helpButton.setVisibility(View.VISIBLE);

        ((TextView) menu.findViewById(R.id.title)).setText(StringResources.term_button_private_room);
        menu.setSubtitle(settings.getPrivateRoomKey());
        menu.addItem(StringResources.term_menu_new_private_room);
        menu.addItem(StringResources.term_button_online_invite_friend);
        menu.addItem(StringResources.term_menu_enter_private_room);
        menu.addItem(StringResources.term_button_online_match_opponent);

        // The listener returns false for creating a room, entering a key or inviting, and true for
        // matching or any unrecognised id.
        menu.listener = new OptionSelectListener() {
            @Override
            public boolean onSelect(int index, int id) {
                if (id == StringResources.term_menu_new_private_room) {
                    // The subtitle is refreshed right after creating the key so the menu shows the
                    // new id at once.
                    settings.createPrivateRoomKey();
                    menu.setSubtitle(settings.getPrivateRoomKey());
                    Toast.makeText(activity, StringResources.term_message_private_room_created, Toast.LENGTH_LONG).show();
                    return false;
                }
                else if (id == StringResources.term_menu_enter_private_room) {
                    PrivateRoomKeyCallback callback = new PrivateRoomKeyCallback(OnlineMatch.this, menu);
                    TextInputDialog dialog = new TextInputDialog(activity);
                    ((TextView) dialog.findViewById(R.id.header)).setText(StringResources.term_message_enter_private_room_id);
                    dialog.setButton(R.id.dialogButtonA, StringResources.term_button_cancel, null);
                    dialog.setButton(R.id.dialogButtonB, StringResources.term_button_add, callback);
                    ((EditText) dialog.findViewById(R.id.message))
                            .setFilters(new InputFilter[]{new CharacterFilter(), new InputFilter.LengthFilter(12)});
                    dialog.show();
                    return false;
                }
                else if (id == StringResources.term_button_online_invite_friend) {
                    inviteFriend();
                    return false;
                }
                else if (id == StringResources.term_button_online_match_opponent) {
                    matchInPrivateRoom();
                    return true;
                }

                return true;
            }
        };

        Button button = (Button)menu.findViewById(R.id.dialogButtonCancel);
        button.setOnClickListener(new DismissClickListener(menu));
        menu.show();
    }

    /**
     * Only a Google Play Games login can open leaderboards; any other state gets a message asking
     * to sign in that way.
     */
    public void showLeaderboard() {
        if (activity.getSignInState() == AuthManager.LoginMethod.GoogleGames) {
            Games.getLeaderboardsClient(activity,
                    GoogleSignIn.getLastSignedInAccount(activity)).doRead(0, new ShowLeaderboardsCall()).addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object o) {
                    Intent intent = (Intent) o;
                    // The leaderboard intent from the success callback is started with request
                    // code 10000.
                    activity.startActivityForResult(intent, 10000);
                }
            });
        } else {
            MessageDialog.showMessageDialog(activity, settings.getString(StringResources.term_notification_header), settings.getString(StringResources.term_message_signin_with_play_games), settings.getString(StringResources.term_button_ok));
        }
    }

    /**
     * Both transports receive bytes from String.getBytes, which uses the platform default charset.
     */
    public abstract void sendLocal(byte[] message);
    public abstract void sendRemote(byte[] message);

    public void showOpponentInfo() {
        if (opponentStats != null) {
            // Opens only once opponent stats have arrived.
            PersonalInfoDialog.showOpponentInfo(this, settings, opponentStats, ((OnlineGame)this).pendingOpponent);
        }

        refreshCount++;
    }

    /**
     * Returns 4000 when the game was not running with an enabled local player, hasMoreTimeThan(5)
     * holds and won is false; nothing is reset or shown then. Every other path resets the board,
     * shows the game-over dialog and returns 0.
     */
    public int handleTimeout(boolean won) {
        int message = StringResources.term_message_timeout;
        GameScreenBase gameScreen = (GameScreenBase) game;
        boolean gameStarted = gameScreen.game != null && gameScreen.game.state == GameStatus.Started;
        // True when an engine exists and the local player's enabled flag is set.
        boolean opponentDamaged = gameScreen.game != null && gameScreen.localPlayer().enabled;

        if (gameStarted && opponentDamaged) {
            // A running game with the local player enabled times out as a loss with -2 coins;
            // without enough time left only the plain timeout message is shown.
            if (((GameScreenBase) game).hasMoreTimeThan(5)) {
                ((GameController) game).soundPlayer.playSound(((GameController) game).soundPlayer.getLostSoundId(), 1f);
                ((GameController) game).getMoveCount();
                finishMatch(false, false, 0L, -2, 0);
                message = StringResources.term_message_timeout_you_lost;
            }
        }
        else if (((GameScreenBase)game).hasMoreTimeThan(5)) {
            if (!won) {
                return 4000;
            }

            ((GameController) game).soundPlayer.playSound(((GameController) game).soundPlayer.getWin2SoundId(), 1f);
            ((GameController) game).getMoveCount();
            // A timeout win adds one coin.
            finishMatch(false, true, 0L, 1, 0);
            message = StringResources.term_message_timeout_you_won;
        }

        resetBoard();
        MessageDialog.showSingleButtonDialog(activity, StringResources.term_message_header_game_over, message, StringResources.term_button_ok);
        return 0;
    }

    /**
     * Only request code 10003 with RESULT_OK is handled. A result without extras is read from its
     * URI, downsampled and cropped to 256x256; a result with extras uses the bitmap in "data"
     * unchanged.
     */
    public void onAvatarPicked(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() == null) {
                Uri selected = data.getData();

                if (selected != null) {
                    InputStream ins = null;
                    try {
                        ins = activity.getContentResolver().openInputStream(selected);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // With inJustDecodeBounds only the size is read; outWidth and outHeight
                        // are filled and no pixels are decoded.
                        Bitmap bm = BitmapFactory.decodeStream(ins, null, options);

                        int s = 1;
                        int w = options.outWidth;
                        int h = options.outHeight;

                        // Doubles the sample size while both halved sides stay at least 256.
                        // Example 1200x900: 600 and 450 pass, s=2; 300 passes but 225 fails, so s
                        // stays 2 and decoding yields 600x450.
                        while (((w /= 2) >= 256) && ((h /= 2) >= 256)) {
                            s *= 2;
                        }

                        ins.close();

                        // The first decode consumed the stream, so it is reopened for the real
                        // decode.
                        ins = activity.getContentResolver().openInputStream(selected);
                        Rect pad = new Rect(0, 0, 256, 256);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inSampleSize = s;

                        bm = BitmapFactory.decodeStream(ins, pad, opts);

                        // build thumbnail
                        Bitmap tb = GameUtils.scaleAndCropBitmap(bm, 256, 256);
                        // The full-size decode is recycled once the thumbnail exists, and the
                        // thumbnail becomes the avatar.
                        bm.recycle();
                        bm = tb;

                        setAvatar(bm);
                        PersonalInfoDialog.showOwnInfo(this, settings);
                        Toast.makeText(activity, "Your image was cropped and avatar is changed.", Toast.LENGTH_LONG).show();
                        ins.close();
                    }
                    catch (Exception ex) {
                        // On any failure the stream is closed and the avatar stays unchanged.
                        ex.printStackTrace();
                        if (ins != null) try { ins.close(); } catch (Exception e) {}
                    }
                }
            }
            else {
                Bundle bundle = data.getExtras();
                Bitmap bm = bundle.getParcelable("data");

                setAvatar(bm);
                PersonalInfoDialog.showOwnInfo(this, settings);
                Toast.makeText(activity, "Your avatar is changed.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Without callbacks the move is dropped: the timer flag is cleared and the text is logged to
     * the session log, a toast and logcat. The move timer resets either way.
     */
    public void handleMove(Message message) {
        Game engine = ((GameScreenBase)game).game;

        if (engine != null && engine.turn == Side.WHITE) {
        }

        if (callbacks != null) {
            callbacks.handleMove(message);
        }
        else {
            settings.isTimerOn = false;
            String log = "Not handled move: " + message.text;
            ((OnlineGame) this).sessionState.log(log);
            Toast.makeText(activity, "Received move is not handled. It may be related with problems on the server.", Toast.LENGTH_LONG).show();
            Log.e("ONLINE", "Received move is not handled. It may be related with problems on the server.");
        }

        moveTimer.reset();
    }

    public void sendComplaint(ReportReason reason) {
        if (useRelay) {
            // The complaint payload is the reason's label after the message-type character.
            sendRemote((MessageType.Complaint.toChar() + reason.label).getBytes());
        }
        else {
            sendLocal((MessageType.Complaint.toChar() + reason.label).getBytes());
        }
    }

    public void sendChat(String message) {
        // Text that fails ChatMessage.isClean is not sent, yet it is still added to the local
        // history with an empty sender.
        if (ChatMessage.isClean(message)) {
            if (useRelay) {
                sendRemote((MessageType.Chat.toChar() + message).getBytes());
            }
            else {
                sendLocal((MessageType.Chat.toChar() + message).getBytes());
            }
        }

        chatHistory.add("", message);
    }

    public void sendMove(String text) {
        if (useRelay) {
            sendRemote((MessageType.Move.toChar() + text).getBytes());
        }
        else {
            sendLocal((MessageType.Move.toChar() + text).getBytes());
        }

        // Sending a move restarts the move timer, as receiving one does in handleMove.
        moveTimer.reset();

        // The first move marks the online game as running in the "EscapeGameKey" preference;
        // leaving the game without a result then counts as a loss on the next launch.
        boolean timed = settings.preferences.getBoolean("EscapeGameKey", false);

        // Only the first move of a match gets here; resetState calls setEscapeGame(false), so the
        // next match's first move sets it again.
        if (!timed) {
            settings.isTimerOn = true;
            settings.setEscapeGame(true);
        }
    }

    /**
     * Same routing as the single-character senders, applied to a fully serialized message.
     */
    public void sendMessage(Message message) {
        if (useRelay) {
            sendRemote(message.toBytes());
        }
        else {
            sendLocal(message.toBytes());
        }
    }

    /**
     * Callers pass addedCoins as -2 for leaving or a timeout loss, -1 for surrender, 0 for a draw
     * and 1 for a timeout win. The offline path returns early and skips achievements and
     * leaderboards; any exception is printed and swallowed.
     */
    public void finishMatch(boolean draw, boolean won, long mins, int addedCoins, int ratingPenalty) {
        try {
            boolean online = settings.isOnlineSession();
    
            if (!online) {
                // In the offline path a game counts as completed only when more than one coin is
                // added.
                boolean completed = addedCoins > 1;
                ResultTable stats = settings.getStats();
                // Result slots are keyed from 1 upward: difficulty equal to minLevel maps to key
                // 1.
                int n = settings.getDifficulty() - settings.minLevel + 1;
                ResultEntry result = stats.entries.get(n);
    
                if (result == null) {
                    result = new ResultEntry(n);
                    stats.entries.put(n, result);
                }
    
                // reset rating change
                Rating rating = settings.getOnlineInfo();
                rating.ratingChange = 0.0F;

                // Offline results are recorded only while AppPreferences.isFirstLaunch is set; the
                // rating change is zeroed in every case.
                if (AppPreferences.isFirstLaunch) {
                    rating.penalty += addedCoins;
                    result.record(draw ? ResultEntry.Outcome.Draw :
                            (won ? ResultEntry.Outcome.Win : ResultEntry.Outcome.Lost), (draw || !won) ? new Duration(0) : new Duration(mins), completed);
                }

                return;
            }
            else {
                long lastAdClick = settings.preferences.getLong("AdClickTimeKey", 0);
                // Nothing is recorded within 10000 ms of the last stored ad click; with no stored
                // click the default 0 always passes.
                boolean canReceiveCoins = DateText.now().toMillis() - lastAdClick > 10000;

                if (canReceiveCoins) {
                    Boolean.valueOf(won);

                    if (((OnlineGame) this).pendingOpponent != null && ((OnlineGame) this).pendingOpponent.playerId != null) {
                        String oid = ((OnlineGame) this).pendingOpponent.playerId;
                    }

                    Rating rating = settings.getOnlineInfo();
                    // The opponent's rating comes from opponentStats if known, else from the saved
                    // game info, else 1287; readyToRate is true only with opponentStats.
                    float elo = savedGameInfo != null ? savedGameInfo.PlayerELO : 1287;
                    boolean readyToRate = opponentStats != null;

                    if (opponentStats != null) {
                        elo = opponentStats.rating;
                    }

                    if (draw) {
                        // The score passed is 1 for a win, 0.5 for a draw and 0 for a loss.
                        rating.applyResult(elo, readyToRate, 0.5f * 1, ratingPenalty);
                    }
                    else if (won) {
                        rating.applyResult(elo, readyToRate, 1, ratingPenalty);
                    }
                    else {
                        rating.applyResult(elo, readyToRate, 0, ratingPenalty);
                    }

                    if (savedGameInfo != null) {
                        savedGameInfo.addedCoins = addedCoins;
                        savedGameInfo.addedELO = rating.ratingChange;
                        savedGameInfo.EndTime = DateText.now().toMillis();
                        ((GameScreen) game).getMode();
                        savedGameInfo.addedScores = 0;

                        if (draw) {
                            savedGameInfo.addedWinPoints = 0;
                        } else if (won) {
                            savedGameInfo.addedWinPoints = 1;
                        } else {
                            savedGameInfo.addedWinPoints = -1;
                        }

                        // The finished game is stored in the history entry before it is appended.
                        savedGameInfo.savedGame = ((GameScreen) game).buildSavedGame();
                        settings.getGamesHistory().add(savedGameInfo);
                        // Cleared after appending so a later finishMatch cannot add the same entry
                        // twice.
                        savedGameInfo = null;
                    }
    
                    if (draw) {
                        rating.draws++;
                    }
                    else if (won) {
                        rating.wins++;
                    }
                    else {
                        rating.losses++;
                    }

                    rating.penalty += addedCoins;

                    // Rating and history are saved locally before the snapshot upload starts.
                    settings.saveEncryptedOnlineInfo();
                    settings.saveGamesHistory();

                    saveSnapshot(settings, false);
                }
            }
    
            // Both hooks are empty here; subclasses may override them.
            unlockAchievements();
            submitLeaderboards();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs only with a Google Play Games login. The snapshot "Snapshot-MyInfo" is opened with
     * create-if-missing set, and all three listeners share one SnapshotSaver; the settings
     * parameter shadows the field.
     */
    public void saveSnapshot(GameLibrary settings, boolean autoFetch) {
        if (activity.getSignInState() == AuthManager.LoginMethod.GoogleGames) {
            SnapshotSaver task = new SnapshotSaver(activity);
            // The waiting dialog is shown before the asynchronous open so the user sees progress
            // until a listener reacts.
            WaitingDialog.showWaiting(task.activity);

            Activity owner = task.activity;
            SnapshotsClient client = Games.getSnapshotsClient(owner, GoogleSignIn.getLastSignedInAccount(owner));
            Snapshots snapshots = Games.Snapshots;
            GoogleApiClient apiClient = client.asGoogleApiClient();
            snapshots.open(apiClient, "Snapshot-MyInfo", true, 3)
                    .addOnFailureListener(new SnapshotFailureListener(task))
                    .addOnSuccessListener(new SnapshotLoader(task, settings, autoFetch))
                    .addOnSuccessListener(new SnapshotSuccessListener(task));
        }
    }

    public abstract void showStatus(String msg);
    public abstract void matchInPrivateRoom();

    /**
     * Locks the list so clearing cannot interleave with other synchronized access.
     */
    public void clearPending() {
        synchronized (pendingMessages) {
            pendingMessages.clear();
        }
    }

    /**
     * Cancel does nothing. Yes sends Surrender with empty text, records a loss with -1 coins when
     * hasMoreTimeThan(5) holds, and resets the board.
     */
    public void confirmSurrender() {
        ButtonDialog.createButtonDialog(activity, StringResources.term_menu_surrender, StringResources.term_message_are_you_sure, StringResources.term_button_yes, StringResources.term_button_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage(new Message(MessageType.Surrender, ""));

                if (((GameScreenBase) game).hasMoreTimeThan(5)) {
                    ((GameController) game).getMoveCount();
                    finishMatch(false, false, 0L, -1, 0);
                }

                resetBoard();
            }
        }, null);
    }

    public void setAvatar(Bitmap avatar) {
        settings.setAvatar(avatar);
    }

    /**
     * Stores whether the local player is white and marks the session online before the screen
     * starts the game; any exception is printed and ignored.
     */
    public void applyColor(Side side) {
        try {
            WaitingDialog.dismissCurrent();
            settings.setMyCheckersWhite(side == Side.WHITE);
            settings.setOnlineSession(true);
            ((GameScreen) game).startGame(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isSignedIn() {
        return activity.isReadyToPlay();
    }

    /**
     * Records a result with no coins and no rating penalty; in the offline path such a game is
     * never marked completed.
     */
    public void finishMatchSimple(boolean draw, boolean won, long mins) {
        finishMatch(draw, won, mins, 0, 0);
    }

    /**
     * Empty hook; connectOnline's last callback calls it.
     */
    public void onOpponentJoined() {
    }

    public void onIdle() {
    }

    /**
     * Abandons the current game first, which clears autologin and may sign out. The login flow
     * then gets a side callback, a callback that re-enables autologin and offers sign-in or
     * reports no network, and an opponent-joined callback.
     */
    public void connectOnline() {
        abandonGame();
        activity.onAction();
        LoginFlow.start(activity, settings, new SideCallback() {
            @Override
            public void onSideChosen(Side side) {
                // A side chosen during login is stored and starts the screen's game at once,
                // without applyColor.
                settings.setMyCheckersWhite(side == Side.WHITE);

                try {
                    ((GameScreen) game).startGame(true);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, null, new Callback() {
            @Override
            public void onResult(Object result) {
                // Autologin was turned off by abandonGame at the start, so it is switched back on
                // here.
                settings.setAutologin(true);
                activity.onAction();

                boolean success = settings.isNetworkAvailable();

                if (success) {
                    activity.showSignInOptions();
                }
                else {
                    MessageDialog dialog = new MessageDialog(activity, R.layout.single_button_dialog, MessageDialog.defaultBackground);
                    dialog.setTitleAndMessageRes(StringResources.term_error_header, StringResources.term_message_check_connection);
                    dialog.showOkButton(StringResources.term_button_ok, null);
                    MessageDialog.showIfActivityAlive(activity, dialog);
                }
            }
        }, new Callback() {
            @Override
            public void onResult(Object result) {
                onOpponentJoined();
            }
        });
    }

    /**
     * At most one offer dialog is open at a time: drawOffered blocks repeats until reject clears
     * it or acceptDraw's resetBoard does. An incoming offer cancels our own pending proposal.
     */
    public void showDrawOffer() {
        if (drawOffered) {
            return;
        }
        else if (drawProposed) {
            drawProposed = false;
        }

        drawOffered = true;

        ButtonDialog.createButtonDialog(activity, StringResources.term_notification_header, StringResources.term_message_opponent_proposes_draw, StringResources.term_button_accept, StringResources.term_button_reject, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptDraw();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawOffered = false;
            }
        });
    }

    /**
     * Does nothing while our own proposal is outstanding; drawProposed is cleared only by
     * resetState or an incoming offer.
     */
    public void proposeDraw() {
        if (!drawProposed) {
            ButtonDialog.createButtonDialog(activity, StringResources.term_menu_propose_draw, StringResources.term_message_are_you_sure, StringResources.term_button_yes, StringResources.term_button_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Proposing withdraws any offer we had received, so both flags never stay set
                    // together.
                    if (drawOffered) {
                        drawOffered = false;
                    }

                    drawProposed = true;

                    if (useRelay) {
                        sendRemote(("" + MessageType.ProposeDraw.toChar()).getBytes());
                    } else {
                        sendLocal(("" + MessageType.ProposeDraw.toChar()).getBytes());
                    }
                }
            }, null);
        }
    }

    /**
     * Shares plain text with a store link built from the package name and the current room key
     * through a chooser; any exception is printed and ignored.
     */
    public void inviteFriend() {
        try {
            String privateRoomId = settings.getPrivateRoomKey();
            String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            String msg = "1. Open the app: " + url + "\n2. Go Online and tap on Private Room\n3. Input the following private room ID: "
                    + privateRoomId + "\n4. Match opponent in private room.";

            Intent invite = new Intent(Intent.ACTION_SEND);
            invite.setType("text/plain");
            invite.putExtra(Intent.EXTRA_SUBJECT, "Online private rooom ID");
            invite.putExtra(Intent.EXTRA_TEXT, msg);

            activity.startActivity(Intent.createChooser(invite, settings.getString(StringResources.term_button_online_invite_friend)));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The screen's countdown is zeroed and its game ended before per-match state is cleared.
     */
    public void resetBoard() {
        ((GameScreenBase)game).showCountdown(0);

        ((GameScreenBase)game).endGame();
        resetState();
    }

    /**
     * Clearing opponentStats makes the next finishMatch fall back to the saved or default opponent
     * rating until new stats arrive.
     */
    public void resetState() {
        if (moveTimer != null) {
            moveTimer.stop();
        }

        settings.isTimerOn = false;
        // Unmarks the running game, so leaving after this counts nothing on the next launch.
        settings.setEscapeGame(false);
        timerDisabled = false;
        opponentStats = null;
        drawProposed = false;
        rematchPending = false;
        rematchProposed = false;
        timeoutFlag = false;
        drawOffered = false;
        startPending = false;
    }

    /**
     * Empty hook called at the end of online finishMatch.
     */
    public void submitLeaderboards() {
    }

    /**
     * Empty hook called at the end of online finishMatch, before submitLeaderboards.
     */
    public void unlockAchievements() {
    }

    /** The screen shows the draw count itself; nothing goes to the opponent. */
    @Override
    public void onDrawCheck(int estimate, int repetitions) {
    }
}
