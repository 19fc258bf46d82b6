package game.rules;

/**
 * Told once when a game ends, with its outcome.
 */
public interface EndListener {
    void onGameEnd(GameOutcome result);
}
