package app.game.protocol;

/** Told by the move clock (GameTimer) when the time of a move has run out. */
public interface TimerListener {
    /** Returns a grace period in milliseconds to wait before ending, or 0 when it ended. */
    int handleTimeout(boolean won);
}
