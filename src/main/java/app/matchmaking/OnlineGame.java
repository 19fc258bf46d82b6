/*
 * Runs one online match over Firebase Realtime Database. startChallenge builds a ChallengeTask at
 * the session's base path, optionally suffixed by a rematch or room key, and starts it on a new
 * thread; ChallengeListener updates the shared ChallengeSession and forwards each event here,
 * because this object is registered as the session's callbacks. Once the right entry has joined,
 * the starting side picks the colors and sends a start message, and the other side answers with
 * its own color and a StartTimeout. Outgoing messages are Base64 text written under the opponent's
 * path, and incoming data reaching onReply is dispatched by message type.
 */
package app.matchmaking;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;

import app.game.protocol.ActionClickListener;
import app.game.protocol.ChatMessage;
import app.game.protocol.AppBaseActivity;
import app.game.protocol.GameOverCallback;
import app.game.protocol.GameScreenBase;
import app.game.protocol.GameTimer;
import app.game.protocol.Message;
import app.game.protocol.MessageTask;
import app.game.protocol.MessageType;
import app.game.protocol.OnlineMatch;
import app.game.protocol.PlayerInfo;
import app.game.protocol.PlayerInfo2;
import app.game.protocol.ReportReason;
import app.game.protocol.StopTimerClickListener;
import elmelio.checkers.filipino.R;
import app.strings.StringResources;
import game.rules.Rating;
import game.rules.Side;
import game.rules.TurnTracker;
import app.strings.MessageDialog;
import app.strings.SoundPlayer;
import app.ui.board.GameController;
import app.game.protocol.matchmaking.MatchmakingClient;
import app.puzzles.ui.GameLibrary;
import app.game.dialogs.ButtonDialog;
import app.game.dialogs.WaitingCloseClickListener;
import app.game.dialogs.WaitingDialog;
import app.game.dialogs.WaitingDismissListener;
import app.util.Callback;
import app.util.Sleeper;
import app.util.TextUtil;

import java.io.ByteArrayOutputStream;

import elmelio.games.services.firebase.Challenge;
import elmelio.ui.games.SavedGameInfo;

/**
 * Implements online multiplayer game logic using Firebase Realtime Database for matchmaking
 * and for exchanging game messages with the opponent.
 *
 * Handles:
 * - Matchmaking with or without ELO rating
 * - Room key-based game invitations
 * - Game messages (start, moves, draw, rematch, chat, complaints)
 * - Avatar upload to Firebase Storage
 */
public class OnlineGame extends OnlineMatch implements ChallengeTask.ChallengeCallbacks, MatchmakingClient {

    public OnlineGame(AppBaseActivity activity, GameLibrary settings, int timeoutSeconds, String invokeCode) {
        // --- initialize the shared members ---
        this.activity = activity;
        this.settings = settings;
        this.moveTimer = new GameTimer(activity, this, timeoutSeconds);
        // soundOn is inherited state; when set, a ticker with a 3000 ms delay is created whose
        // finish runs GameOverCallback on this match, and start() is skipped if the Sleeper
        // already reports itself started.
        if (soundOn) {
            timeoutTicker = new Sleeper(activity);
            timeoutTicker.setDelay(3000L);
            Sleeper controller = timeoutTicker;
            controller.onFinish = new GameOverCallback(this);
            if (!controller.started)
                controller.start();
        }

        // --- initialize this concrete type members ---
        if (sessionState == null) {
            // The session is created only when none exists; setting callbacks to this is what lets
            // ChallengeListener forward match events to this class.
            sessionState = new ChallengeSession(activity, invokeCode);
        }
        sessionState.callbacks = this;
    }

    // region members

    public ChallengeSession
            sessionState;
    /**
     * localPlayer is a cache rebuilt by getLocalPlayer; opponentPlayer and pendingOpponent get the
     * same object in onOpponentJoined, but only pendingOpponent is cleared in onMatchCleared, and
     * chat is shown only while it is non-null.
     */
    public PlayerInfo
            localPlayer,
            opponentPlayer,
            pendingOpponent;
    /**
     * Set true by matchInPrivateRoom and false by restart.
     */
    public boolean
            opponentIdPending = false;

    // endregion members

    /**
     * Starts a new matchmaking, using the rematch key when a rematch is allowed and offered.
     */
    public void restart() {
        opponentIdPending = false;
        // An empty key leaves the path at basePath, while "x" makes startChallenge use basePath +
        // "-x", a separate node from plain matchmaking; a restart always registers with the ELO
        // rating.
        String invokePoint = "";
        if (settings.rematchAllowed && settings.rematchOffered)
            invokePoint = "x";
        startChallenge(invokePoint, true);
    }

    /**
     * Empty hooks, reached through setForeground.
     */
    public void onPauseGame() {
    }

    public void onResumeGame() {
    }

    /**
     * Starts looking for an opponent. Shows a waiting dialog that cancels the search,
     * and registers the own challenge, with the ELO rating if requested.
     */
    public final void startChallenge(String prefix, boolean useElo) {
        // Without a network nothing is cancelled; only the connection-failed dialog is shown.
        if (settings.isNetworkAvailable()) {
            // Any previous search and the running move timer are stopped before a new search
            // begins.
            sessionState.cancel();
            this.moveTimer.stop();

            // invoke waiting dialog
            final Callback cancelImpl = new Callback() {
                @Override
                public void onResult(Object param) {
                    // The task is read when the callback runs, not when it is built, so closing or
                    // dismissing the dialog cancels whichever task is current at that moment.
                    ChallengeTask runningTask = sessionState.task;
                    if (runningTask != null) {
                        runningTask.cancel();
                    }
                }
            };
            WaitingDialog waitingDialog = new WaitingDialog(activity);
            Button button = (Button) waitingDialog.findViewById(R.id.dialogBtnCancel);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new WaitingCloseClickListener(cancelImpl, waitingDialog));
            waitingDialog.setOnDismissListener(new WaitingDismissListener(cancelImpl, waitingDialog));
            MessageDialog.setupDialog(activity, waitingDialog);
            WaitingDialog.display(waitingDialog);
            // The new dialog is displayed first, then the previously tracked one is dismissed and
            // replaced, so WaitingDialog.current always refers to the dialog of the latest search.
            final Dialog currentDialog = WaitingDialog.current;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
            WaitingDialog.current = waitingDialog;

            // invoke the challenge process
            Rating rating = settings.getOnlineInfo();
            final Challenge myChallenge = new Challenge(getLocalPlayer().playerId, getLocalPlayer().name);
            if (useElo) {
                // The rating is cast to int, so any fractional part is dropped; without useElo the
                // challenge carries no rating.
                myChallenge.el = (int) rating.rating;
            }
            if (!TextUtil.isEmpty(prefix)) {
                // For example prefix "abc" becomes "-abc" and the path becomes basePath + "-abc";
                // a null or empty prefix keeps basePath.
                prefix = "-" + prefix;
            }
            ChallengeSession session = this.sessionState;
            // A task still held by the session is cancelled before the new one replaces it.
            ChallengeTask previousTask = session.task;
            if (previousTask != null) {
                previousTask.cancel();
            }
            String path = session.basePath;
            if (!TextUtil.isEmpty(prefix)) {
                path = session.basePath + prefix;
            }
            ChallengeListener listener = new ChallengeListener(session, myChallenge);
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            // ensureRepo must run before database.repo is read; an invalid path string makes
            // Validation throw before any task exists.
            database.ensureRepo();
            if (path == null) {
                throw new NullPointerException("Can't pass null for argument 'pathString' in FirebaseDatabase.getReference()");
            }
            Validation.validatePathString(path);
            Path dbPath = new Path(path);
            Repo repo = database.repo;
            DatabaseReference reference = new DatabaseReference(repo, dbPath);
            // Stored in the session so cancelImpl and later searches can cancel it; the challenge
            // is set on the task before the starter thread runs.
            session.task = new ChallengeTask(reference, listener);
            ChallengeTask task = session.task;
            task.challenge = myChallenge;
            // Registration runs off the calling thread, so this method returns while the waiting
            // dialog stays open.
            new Thread(new ChallengeStarter(task, myChallenge)).start();
        } else {
            MessageDialog.showSingleButtonDialog(activity,
                    StringResources.term_message_header_game_over,
                    StringResources.term_message_connection_failed,
                    StringResources.term_button_ok);
        }
    }

    /**
     * Sends the user's status to the opponent.
     */
    @Override
    public void showStatus(String message) {
        // Nothing is sent until both the signed-in user and an opponent are known.
        PlayerInfo2 sender = getCurrentUser();
        PlayerInfo opp = opponentPlayer;
        if (sender != null && opp != null)
            sessionState.sendJoin(sender.userId, opp.playerId, message);
    }

    /**
     * Sets and uploads the user's avatar image.
     */
    @Override
    public void setAvatar(Bitmap avatar) {
        // The avatar is stored locally first; the upload only happens when a player id exists.
        settings.setAvatar(avatar);

        final Rating ownRating = settings.getOnlineInfo();

        final StorageHolder helper = new StorageHolder();
        final String playerId = getLocalPlayer().playerId;
        // Runs only after a successful upload: marks the avatar as uploaded for this player id,
        // resets the censorship counter that Complaint messages raise, and sets flagged on the
        // rating.
        final Callback uploadRequested = new Callback() {
            @Override
            public void onResult(Object arg) {
                // uploaded
                settings.preferences.edit().putBoolean("IsAvatarUploadKey" + playerId, true).commit();
                settings.preferences.edit().putInt("IsAvatarCensoredKey", 0).commit();
                ownRating.flagged = true;
            }
        };

        // if we can generate the upload path, we should start uploading
        if (!TextUtil.isEmpty(playerId)) {
            // One object per player, so a new upload replaces the previous image, e.g.
            // "avatars/p1.jpg" for id "p1".
            String imgPath = "avatars/" + playerId + ".jpg";

            StorageReference ref = helper.storage.getReference(imgPath);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compressed as JPEG at quality 80 into memory before uploading.
            avatar.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] result = baos.toByteArray();

            Preconditions.checkArgument(result != null, "bytes cannot be null");
            // The upload task is built directly and queued; only a success listener is attached,
            // so a failed upload leaves the preferences unchanged.
            StorageTask<UploadTask.TaskSnapshot> task = new UploadTask(ref, null, result);
            task.queue();
            task.addOnSuccessListener(new AvatarUploadSuccessListener(helper, uploadRequested));
        }
    }

    /**
     * Called when the challenge was cleared. Informs the user if the opponent left
     * a running game and finishes it.
     */
    @Override
    public void onMatchCleared() {
        pendingOpponent = null;
        // A non-null pendingAction means onMatchStarted ran; it and the partly received avatar are
        // cleared, and the user is told either that they win by the opponent leaving or, if the
        // game had started, only that the opponent left.
        if (hasPendingAction()) {
            pendingAction = null;
            avatarBuffer.reset();
            // notify that the opponent left
            if (((GameScreenBase) game).hasMoreTimeThan(5)) {
                MessageDialog.showMessageDialog(activity,
                        settings.getString(StringResources.term_notification_header),
                        settings.getString(StringResources.term_message_left_game_you_win),
                        settings.getString(StringResources.term_button_ok));
            } else if (((GameScreenBase) game).isGameStarted()) {
                MessageDialog.showMessageDialog(activity,
                        settings.getString(StringResources.term_notification_header),
                        settings.getString(StringResources.term_message_left_game),
                        settings.getString(StringResources.term_button_ok));
            }
        }
        // Checked independently of pendingAction, so the game is stopped and finished whenever
        // this time condition holds.
        if (((GameScreenBase) game).hasMoreTimeThan(5)) {
            ((GameController) game).stop();
            finishMatch(false, true, 0L, 2, 0);
        }

        // The board is reset in every case.
        resetBoard();
    }

    /**
     * Callback triggered when a match has been started after finding an opponent
     * Closes the waiting dialog
     */
    @Override
    public void onMatchStarted(ChallengeTask task) {
        final String matchId = sessionState.ownId;
        // A placeholder replaces an empty match id so pendingAction is always non-null once a
        // match has started.
        pendingAction = TextUtil.isEmpty(matchId) ? "ID" : matchId;
        WaitingDialog.dismissCurrent();
    }

    /**
     * Handles a message from the opponent
     * Processes the different message types of the game protocol
     */
    @Override
    public void onReply(String playerId, byte[] data) {
        // Null data is ignored.
        if (data == null) {
            return;
        }

        // Avatar chunks go to the avatar buffer first
        if (avatarBuffer.appendChunk(data)) {
            return;
        }

        final Message message = new Message(data);

        if (message.type == MessageType.StartType) {
            // ensure the process of matchmaking has not been cancelled by choosing other game
            if (!checkEliminated()) {
                // A proposed rematch keeps the avatar already received.
                if (!rematchProposed) {
                    avatarBuffer.reset();
                }
                // determine color and start the game
                Side color = Side.WHITE;
                // The text is the sender's own color and the receiver takes the other one: "WHITE"
                // gives BLACK, any other text, including "BLACK", gives WHITE.
                if (message.text.equals("WHITE")) {
                    color = Side.BLACK;
                }
                clearPending();
                applyColor(color);

                // notifies the other player that game should start
                boolean remote = OnlineMatch.useRelay;
                // The one-character StartTimeout reply makes the starting side start its move
                // timer; useRelay picks sendRemote or sendLocal, which in this class end in the
                // same write.
                byte[] bytes = ("" + MessageType.StartTimeout.toChar()).getBytes();
                if (remote) {
                    sendRemote(bytes);
                } else {
                    sendLocal(bytes);
                }

                sendStats();

                TurnTracker.setCurrentSide(color);
            }
        } else if (message.type == MessageType.StartTimeout) {
            moveTimer.start();
        } else if (message.type == MessageType.Move) {
            // notify move arrival
            if (callbacks != null) {
                // callbacks is inherited; while it is null the move is handed to a MessageTask
                // posted on a Handler 2000 ms later instead of being dropped.
                handleMove(message);
            } else {
                Toast.makeText(activity, "Received move is not handled. We try to wait..", Toast.LENGTH_LONG).show();

                // try to handle the move later..
                final MessageTask taskDelay = new MessageTask(this, message);
                final Handler taskHandler = new Handler();
                taskHandler.postDelayed(taskDelay, 2000L);
            }
        } else if (message.type == MessageType.Undo) {
            // Undo is only recorded as unavailable; the move itself is not reverted.
            settings.undoAvailable = false;
            Toast.makeText(activity, "Received undo move is not handled", Toast.LENGTH_LONG).show();
        } else if (message.type == MessageType.Dice) {
            // dice messages are ignored
        } else if (message.type == MessageType.Surrender) {
            // Game is finished
            if (((GameScreenBase) game).hasMoreTimeThan(5)) {
                ((GameController) game).stop();
                finishMatch(false, true, 0L, 1, 0);
            }

            // Show game over notification dialog
            resetBoard();
            MessageDialog.showSingleButtonDialog(activity,
                    StringResources.term_message_header_game_over,
                    StringResources.term_message_opponent_surrendered,
                    StringResources.term_button_ok);
        } else if (message.type == MessageType.ProposeDraw) {
            // Received draw proposal from opponent
            showDrawOffer();
        } else if (message.type == MessageType.AcceptDraw) {
            // A draw finishes the match only under the same time condition used for surrender; the
            // board is reset regardless.
            if (((GameScreenBase) game).hasMoreTimeThan(5)) {
                finishMatch(true, false, 0L, 0, 0);
            }

            resetBoard();
            MessageDialog.showSingleButtonDialog(activity,
                    StringResources.term_message_header_game_over,
                    StringResources.term_message_opponent_accepted_draw,
                    StringResources.term_button_ok);
        } else if (message.type == MessageType.ProposeTurnOffTimer) {
            // show the confirmation dialog if needed
            if (!timeoutFlag) {
                timeoutFlag = true;
                ButtonDialog.createButtonDialog(activity,
                        StringResources.term_notification_header,
                        StringResources.term_message_request_turn_off_timer,
                        StringResources.term_button_accept,
                        StringResources.term_button_reject,
                        new StopTimerClickListener(this),
                        null);
            }
        } else if (message.type == MessageType.AcceptTurnOffTimer) {
            // The opponent accepted switching off the clock
            moveTimer.stop();
            // Marks the clock as switched off after stopping the timer.
            timerDisabled = true;
            MessageDialog.showSingleButtonDialog(activity,
                    StringResources.term_menu_turn_off_timer,
                    StringResources.term_message_opponent_accepted_proposal,
                    StringResources.term_button_ok);
        } else if (message.type == MessageType.ProposeRematch) {
            // show the confirmation dialog if needed
            if (!startPending) {
                // startPending plays the same role for rematch proposals as timeoutFlag does for
                // timer proposals.
                startPending = true;
                ButtonDialog.createButtonDialog(activity,
                        StringResources.term_newgame_header,
                        StringResources.term_message_opponent_rematch,
                        StringResources.term_button_accept,
                        StringResources.term_button_reject,
                        new ActionClickListener(this),
                        null);
            }
        } else if (message.type == MessageType.AcceptRematch) {
            // no action needed
        } else if (message.type == MessageType.Stats) {
            // opponent sends info about himself
            this.opponentStats = Rating.parse(message.text);
            savedGameInfo = new SavedGameInfo();
            savedGameInfo.PlayerName = this.opponentStats.comment;
            savedGameInfo.PlayerELO = this.opponentStats.rating;

            SoundPlayer sp = ((GameController) game).soundPlayer;
            sp.playSound(sp.getChatSoundId(), 1.0F);

            showOpponentInfo();
        } else if (message.type == MessageType.Chat) {
            String text = message.text;
            // Chat is dropped when no opponent is stored, chat is disabled, the sender is blocked,
            // or the text is empty or fails ChatMessage.isClean.
            PlayerInfo localOpp = pendingOpponent;
            if (localOpp != null) {
                // show the message if chat is allowed and the sender is not blocked
                if (settings.isChatEnabled() && !settings.isPlayerBlocked(localOpp.name, true) && ChatMessage.hasText(text) && ChatMessage.isClean(text)) {
                    chatHistory.add(localOpp.name, text);
                    Toast.makeText(activity, localOpp.name + ": " + text, Toast.LENGTH_LONG).show();

                    SoundPlayer sp = ((GameController) game).soundPlayer;
                    sp.playSound(sp.getChatSoundId(), 1.0F);
                }
            }
        } else if (message.type == MessageType.Complaint) {
            String text = message.text;
            GameLibrary settingsLocal = settings;
            // The three label checks are independent ifs, so each complaint text is compared
            // against all of them.
            if (!TextUtil.isEmpty(text)) {
                // raise the counter for these user behaviours
                if (text.equals(ReportReason.Avatar.label)) {
                    // The count persists across matches and is reset to 0 by a successful avatar
                    // upload in setAvatar.
                    int old = settingsLocal.preferences.getInt("IsAvatarCensoredKey", 0);
                    ++old;
                    settingsLocal.preferences.edit().putInt("IsAvatarCensoredKey", old).commit();
                    settingsLocal.onAvatarCensored();
                }
                if (text.equals(ReportReason.Chat.label)) {
                    int old = settingsLocal.preferences.getInt("IsChatCensoredKey", 0);
                    ++old;
                    settingsLocal.preferences.edit().putInt("IsChatCensoredKey", old).commit();
                }
                if (text.equals(ReportReason.Block.label)) {
                    // Blocks by the opponent's name, as stored in onOpponentJoined.
                    settingsLocal.blockPlayer(opponentPlayer.name);
                }
            }
        } else if (message.type == MessageType.Rejected) {
            // notify the user
            Toast.makeText(activity, "The game was rejected, try to looking for other player..", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Received unhandled message. Please UPDATE the game!!! [" + message.type + "]", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles a player joining the game session
     * Stores the opponent and, on the side that has to start, chooses the colors,
     * notifies the opponent and starts the game
     */
    @Override
    public void onOpponentJoined(String playerId, String name, String childKey) {
        // ChallengeListener calls this both for the player's own entry and for the opponent's
        // entry.
        String ownId = getLocalPlayer().playerId;

        boolean localOpponent = playerId.equals(ownId);

        if (!localOpponent) {
            // Both fields receive the same new PlayerInfo without an avatar.
            pendingOpponent = opponentPlayer = new PlayerInfo(playerId, name, null);
        }

        // A host reacts to the opponent's entry and a non-host to its own entry; other calls only
        // store the opponent.
        if (sessionState.hosting && !localOpponent ||
                (!sessionState.hosting && localOpponent)) {
            if (pendingOpponent == null) {
                Toast.makeText(activity,
                        "The opponent ID is not found. If the problem persist contact game Game publisher.",
                        Toast.LENGTH_LONG).show();
            }

            // dismiss loading dialog
            WaitingDialog.dismissCurrent();

            // ensure the process of matchmaking has not been cancelled by choosing other game
            if (!checkEliminated()) {
                PlayerInfo opp;
                PlayerInfo own;
                // setup the colors
                if (sessionState.hosting) {
                    // When hosting, opp is the local player, so the id check below passes; when
                    // not hosting it passes only if the stored opponent has the local id, e.g.
                    // opponent "B" and own "A" sends nothing.
                    opp = getLocalPlayer();
                } else {
                    opp = pendingOpponent;
                }
                own = getLocalPlayer();
                // getLocalPlayer never returns null, so leaving the game happens when no opponent
                // has been stored.
                if (opp != null && own != null) {
                    if (opp.playerId.equals(own.playerId)) {
                        Side color = chooseColor();
                        clearPending();

                        // notify other player about his color and enable timer
                        boolean remote = OnlineMatch.useRelay;
                        // The start message is the type character followed by the sender's own
                        // color; the receiver takes the opposite color in onReply.
                        byte[] startBytes = (MessageType.StartType.toChar() + (color == Side.WHITE ? "WHITE" : "BLACK")).getBytes();
                        if (remote) {
                            sendRemote(startBytes);
                        } else {
                            sendLocal(startBytes);
                        }
                        boolean remoteTimeout = OnlineMatch.useRelay;
                        // The StartTimeout is sent right after the start message, so the opponent
                        // starts its move timer immediately.
                        byte[] timeoutBytes = ("" + MessageType.StartTimeout.toChar()).getBytes();
                        if (remoteTimeout) {
                            sendRemote(timeoutBytes);
                        } else {
                            sendLocal(timeoutBytes);
                        }

                        sendStats();

                        // The local color is applied only after the start, timeout and stats
                        // messages are sent.
                        applyColor(color);
                    }
                } else {
                    leaveGame(false);
                }
            }
        }
    }

    /**
     * Writes a message, Base64 encoded, under the opponent's path in the database
     */
    @Override
    public void sendLocal(byte[] message) {
        ChallengeSession session = this.sessionState;
        // Without an opponent path the message is silently dropped.
        if (session.opponentPath != null) {
            DatabaseReference match = FirebaseDatabase.getInstance().getReference();
            String encoded = Base64.encodeToString(message, Base64.DEFAULT);
            String targetPath = (session.hosting ? session.opponentPath : session.opponentPath) +
                    "/" + "ms/m" + Integer.toHexString(session.messageCounter++);
            match.child(targetPath).setValue(encoded);
        }
    }

    /**
     * Sends a message to the opponent
     */
    @Override
    public void sendRemote(byte[] message) {
        // Delegates to sendLocal, so useRelay does not change how messages travel in this class.
        sendLocal(message);
    }

    /**
     * Returns this player info object
     */
    @Override
    public PlayerInfo getLocalPlayer() {
        PlayerInfo2 user = getCurrentUser();
        // The cached player is rebuilt when missing or when the signed-in user changed; with no
        // signed-in user an existing cache is kept, and a new one gets a null id.
        if (localPlayer == null || (user != null && !user.userId.equals(localPlayer.playerId))) {
            // The rating carries the player's name to the opponent.
            Rating ownRating = settings.getOnlineInfo();
            if (TextUtil.isEmpty(ownRating.comment) && user != null) {
                ownRating.comment = user.name;
            }
            localPlayer = new PlayerInfo(user != null ? user.userId : null, ownRating.comment, null);
        }
        return localPlayer;
    }

    /**
     * Starts the matchmaking with the room key, without ELO rating
     */
    @Override
    public void matchInPrivateRoom() {
        opponentIdPending = true;
        String invokePoint = settings.getPrivateRoomKey();
        if (invokePoint != null) {
            // Dashes are removed, e.g. key "12-34" gives path basePath + "-1234"; a null key keeps
            // basePath, and private rooms match without the ELO rating.
            invokePoint = invokePoint.replaceAll("-", "");
        }
        startChallenge(invokePoint, false);
    }

    @Override
    public void showInviteFriend() {
        inviteFriend();
    }

    @Override
    public void showInvitations() {
        showPrivateRoomMenu();
    }

    @Override
    public void matchOpponent() {
        // Goes through restart, so the rematch settings decide whether the rematch key is used.
        restart();
    }

    /** Going to the background outside a match stops the search for an opponent. */
    public void setForeground(boolean foreground) {
        if (foreground) {
            onResumeGame();
        } else {
            onPauseGame();
            // Outside a match, going to the background cancels the search and closes its waiting
            // dialog; during a match the session is kept.
            if (!hasPendingAction()) {
                sessionState.cancel();
                WaitingDialog.dismissCurrent();
            }
        }
    }

    @Override
    public int compareChallenges(Challenge challenge1, Challenge challenge2) {
        // Returning 0 ranks every pair of challenges as equal; ChallengeListener forwards its
        // comparisons here.
        return 0;
    }
}
