package lib.game.board.api.state.positions;

import app.util.Callback;

/**
 * Tracks the position a finished game ended in, for the result dialog. This build keeps no
 * position history, so there is no callback to run after the dialog.
 */
public class PositionTracker {

    /**
     * One shared instance, made when the class is loaded.
     */
    private static final PositionTracker instance = new PositionTracker();

    public static PositionTracker getInstance() {
        return instance;
    }

    /**
     * Always returns null here, so a caller must check for null before running the callback.
     */
    public Callback currentPosition() {
        return null;
    }
}
