package app.matchmaking;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import elmelio.games.services.firebase.Challenge;

/**
 * Listener implementation for managing the challenge lifecycle in online multiplayer games.
 * Implements the ChallengeCallbacks interface to handle various stages of a challenge:
 * - Matchmaking completion
 * - Players joining
 * - Match cleanup
 *
 * Updates the ChallengeSession state and forwards the events to the session's callbacks.
 */
public class ChallengeListener implements ChallengeTask.ChallengeCallbacks {

    /** Session that manages the overall challenge state and opponent connections */
    public final ChallengeSession session;

    /** The specific challenge instance being executed */
    public final Challenge challenge;

    /**
     * Creates a new ChallengeListener to handle a specific challenge.
     *
     * @param hostSession The session that contains this challenge
     * @param challengeInstance The challenge being managed
     */
    public ChallengeListener(ChallengeSession hostSession, Challenge challengeInstance) {
        this.session = hostSession;
        this.challenge = challengeInstance;
    }

    @Override
    public int compareChallenges(Challenge challenge1, Challenge challenge2) {
        // Delegate to the session's callback implementation
        return session.callbacks.compareChallenges(challenge1, challenge2);
    }

    @Override
    public void onMatchCleared() {
        // Clean up any move listeners
        ValueListenerBase listener = session.moveListener;
        // The move listener is detached before the paths are cleared, so no further messages
        // arrive for the old match.
        if (listener != null) {
            listener.detach();
        }

        // Clear all session state
        session.ownId = null;
        session.localPath = null;
        session.opponentPath = null;

        // Notify the session-specific callbacks
        session.callbacks.onMatchCleared();
    }

    @Override
    public void onMatchStarted(ChallengeTask task) {
        // Initialize the session with the match information
        session.ownId = task.gamePath;
        // task.matched decides the host role. That role later picks which join event starts the
        // game.
        session.hosting = task.matched;
        // The counter restarts at 1 for each match, so message keys begin at m1.
        session.messageCounter = 1;

        // Notify the session-specific callbacks
        session.callbacks.onMatchStarted(task);
    }

    @Override
    public void onReply(String playerId, byte[] message) {
    }

    @Override
    public void onOpponentJoined(String playerId, String playerName, String childKey) {
        // Our entry is recognised by the challenge's player ID. Every other entry is treated as
        // the opponent's.
        if (playerId.equals(challenge.pid)) {
            // our own entry: set up our local path and listen for moves
            session.localPath = session.ownId + "/" + childKey;
            DatabaseReference challengerRef = FirebaseDatabase.getInstance().getReference()
                    .child(session.localPath)
                    .child("ms");
            // A fresh MoveListener replaces the field. The previous one is detached only in
            // onMatchCleared.
            session.moveListener = session.new MoveListener();
            session.moveListener.attachTo(challengerRef);
        } else {
            // the opponent's entry: store the path messages are written to
            session.opponentPath = session.ownId + "/" + childKey;
        }

        // Notify the session-specific callbacks
        session.callbacks.onOpponentJoined(playerId, playerName, childKey);
    }
}
