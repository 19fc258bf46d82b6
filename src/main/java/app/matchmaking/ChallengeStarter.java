package app.matchmaking;

import elmelio.games.services.firebase.Challenge;

/**
 * Adds a challenge to its pool; run on a background thread to keep the database work off the UI
 * thread.
 */
public class ChallengeStarter implements Runnable {
    public final ChallengeTask task;
    public final Challenge challenge;

    public ChallengeStarter(ChallengeTask task, Challenge challenge) {
        this.task = task;
        this.challenge = challenge;
    }

    @Override
    public void run() {
        // Returns at once when the task was cancelled before this ran.
        task.start(challenge);
    }
}
