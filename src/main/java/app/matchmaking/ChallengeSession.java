package app.matchmaking;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The room of one online match: the pool path (the base path from the invoke code), the running
 * challenge task, the game node (ownId), the own and the opponent's entry in it, the counter of
 * the messages sent, and the listener of the messages that arrive under the own entry.
 */
public class ChallengeSession {
    public final Activity activity;
    public final String basePath;
    public ChallengeTask.ChallengeCallbacks callbacks;
    public ChallengeTask task;
    public String ownId;
    public String localPath;
    public String opponentPath;
    public boolean hosting;
    public int messageCounter = 1;
    public MoveListener moveListener;

    public ChallengeSession(Activity activity, String invokeCode) {
        this.activity = activity;
        this.basePath = invokeCode;
    }

    /** Stops the running search. */
    public void cancel() {
        // The field is read once, so the check and the call act on the same task.
        ChallengeTask running = task;
        if (running != null) {
            running.cancel();
        }
    }

    /** Stops the search or leaves the match: the opponent sees the own entry go. */
    public void reset() {
        // Cancelling first takes a task that is still searching out of the pool; a task that found
        // a match ignores it, so its game listener is detached next.
        cancel();
        if (task != null) {
            task.gameListener.detach();
        }
        task = null;
        if (moveListener != null) {
            moveListener.detach();
        }
        if (localPath != null) {
            // The opponent sees this entry go, and its game listener then clears the match.
            FirebaseDatabase.getInstance().getReference().child(localPath).removeValue();
        }
        ownId = null;
        localPath = null;
        opponentPath = null;
    }

    /** Writes a status line of the player into the own entry of the game node. */
    public void sendJoin(String userId, String opponentId, String message) {
        if (localPath != null) {
            FirebaseDatabase.getInstance().getReference().child(localPath).child("st").setValue(message);
        }
    }

    public void log(String text) {
        Log.w("ONLINE", text);
    }

    /** Hands each message written under the own entry (Base64 of the bytes) to the callbacks. */
    public class MoveListener extends EmptyValueListener {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousKey) {
            Object value = snapshot.getValue();
            // Values that are not strings are ignored.
            if (value instanceof String) {
                // No sender id travels with a message, so null is passed.
                callbacks.onReply(null, Base64.decode((String) value, Base64.DEFAULT));
            }
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousKey) {
        }
    }
}
