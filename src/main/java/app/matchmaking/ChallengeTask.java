package app.matchmaking;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import elmelio.games.services.firebase.Challenge;

/**
 * Pairs two players through a pool of challenges in the database. Each player adds its challenge
 * to the pool and listens to it. A newcomer claims the waiting challenge that suits it best
 * (callbacks.compareChallenges, the smallest non-negative value) by writing its own key into
 * that challenge's "m"; the waiting player confirms the first claim it sees by writing its key
 * back. Older challenges are only claimed by newer ones, so no two players wait on each other,
 * and a claim that is not confirmed moves on when the claimed challenge leaves the pool. Both
 * then leave the pool and meet in the game node "matches/&lt;key of the waiting challenge&gt;",
 * where each adds an entry {pid, pn}; the waiting player (matched) hosts the game.
 */
public class ChallengeTask {

    public interface ChallengeCallbacks {
        int compareChallenges(Challenge challenge1, Challenge challenge2);

        void onMatchStarted(ChallengeTask task);

        void onOpponentJoined(String playerId, String name, String childKey);

        void onReply(String playerId, byte[] message);

        void onMatchCleared();
    }

    public final DatabaseReference reference;
    public final ChallengeCallbacks callbacks;
    public Challenge challenge;
    public String gamePath;
    public boolean matched;
    public String ownKey;
    public String target;
    public boolean cancelled;
    public boolean ownSeen;
    /**
     * A TreeMap keeps the candidates in key order. Push keys sort by time, so equal compare values
     * go to the oldest challenge.
     */
    public final Map<String, Challenge> candidates = new TreeMap<>();
    public DatabaseReference gameReference;
    public final PoolListener poolListener = new PoolListener();
    public final GameListener gameListener = new GameListener();

    public ChallengeTask(DatabaseReference reference, ChallengeCallbacks callbacks) {
        this.reference = reference;
        this.callbacks = callbacks;
    }

    /** Adds the challenge to the pool and starts listening to it. */
    public synchronized void start(Challenge challenge) {
        // A cancel that came before this background start leaves nothing in the pool.
        if (cancelled) {
            return;
        }
        this.challenge = challenge;
        // The push key is ordered by time; comparing keys tells older from newer challenges.
        DatabaseReference entry = reference.push();
        ownKey = entry.getKey();
        entry.setValue(challenge);
        poolListener.attachTo(reference);
    }

    /** Stops the search and leaves the pool; a task that found its match goes on. */
    public synchronized void cancel() {
        // Once gamePath is set this does nothing; the match is left through the session's reset.
        if (gamePath == null) {
            cancelled = true;
            poolListener.detach();
            if (ownKey != null) {
                reference.child(ownKey).removeValue();
            }
        }
    }

    /** Claims the best waiting challenge that is left, if any suits. */
    public void claimNext() {
        // Cleared first, so this player is left open to being claimed when nothing suits.
        target = null;
        int best = Integer.MAX_VALUE;
        for (Map.Entry<String, Challenge> candidate : candidates.entrySet()) {
            // The candidate comes first and the own challenge second; a negative value means no
            // match. With values 3, 0 and -1, the one giving 0 is claimed.
            int value = callbacks.compareChallenges(candidate.getValue(), challenge);
            if (value >= 0 && value < best) {
                best = value;
                target = candidate.getKey();
            }
        }
        if (target != null) {
            // Writing the own key into the target's "m" is the claim.
            reference.child(target).child("m").setValue(ownKey);
        }
    }

    public void startMatch(String waitingKey, boolean host) {
        // Only the waiting player, whose key names the game node, hosts.
        matched = host;
        gamePath = "matches/" + waitingKey;
        // The listener is detached before the own challenge is removed, so that removal raises no
        // event here and no newcomer can claim it any more.
        poolListener.detach();
        reference.child(ownKey).removeValue();
        // The callbacks get the task before any entry of the game node is reported.
        callbacks.onMatchStarted(this);
        gameReference = FirebaseDatabase.getInstance().getReference().child(gamePath);
        gameListener.attachTo(gameReference);
        Map<String, Object> entry = new HashMap<>();
        entry.put("pid", challenge.pid);
        entry.put("pn", challenge.pn);
        // The own entry comes back through GameListener.onChildAdded too, with ownKey as its
        // childKey.
        gameReference.child(ownKey).setValue(entry);
    }

    /** Listens to the pool: the waiting challenges, the claims and the confirmations. */
    public class PoolListener extends EmptyValueListener {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousKey) {
            String key = snapshot.getKey();
            // A key below ownKey is an older challenge; newer ones are never candidates.
            if (key.equals(ownKey)) {
                // The own challenge comes after the older ones known when listening began.
                ownSeen = true;
                claimNext();
            } else if (key.compareTo(ownKey) < 0 && snapshot.child("pid").exists()) {
                // An older challenge written only now is claimed too when nothing else was.
                candidates.put(key, snapshot.getValue(Challenge.class));
                if (ownSeen && target == null) {
                    claimNext();
                }
            }
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousKey) {
            String claim = snapshot.child("m").getValue(String.class);
            // Only claims on the own challenge count, and the own key in "m" is not a claim.
            if (!snapshot.getKey().equals(ownKey) || claim == null || claim.equals(ownKey)) {
                return;
            }
            // Without a claim of its own, this player is the waiting one.
            if (target == null) {
                // A newer player claims this challenge: confirm and host the game.
                reference.child(claim).child("m").setValue(ownKey);
                startMatch(ownKey, true);
            } else if (claim.equals(target)) {
                // The claimed player confirmed.
                startMatch(target, false);
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
            // A challenge that leaves the pool is no longer a candidate; if it was the target, the
            // next best one is claimed.
            candidates.remove(snapshot.getKey());
            if (snapshot.getKey().equals(target)) {
                claimNext();
            }
        }
    }

    /** Listens to the game node: the players' entries coming and going. */
    public class GameListener extends EmptyValueListener {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousKey) {
            String playerId = snapshot.child("pid").getValue(String.class);
            // Only entries with a pid are players.
            if (playerId != null) {
                callbacks.onOpponentJoined(playerId, snapshot.child("pn").getValue(String.class), snapshot.getKey());
            }
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousKey) {
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
            // Only an opponent's player entry leaving clears the match. The listener is detached
            // first, so no further events reach the callbacks.
            if (!snapshot.getKey().equals(ownKey) && snapshot.child("pid").exists()) {
                detach();
                callbacks.onMatchCleared();
            }
        }
    }
}
