package app.puzzles.ui;

import android.content.Context;
import android.view.View;

/**
 * A read-only page that shows a saved game (ReplayPage): a gadget strip above the board.
 */
public abstract class GameBoardPreview {
    public abstract View createGadgetView(Context context);

    public abstract View createContentView(Context context);

    /** Steps a page may take when it is shown and when it is left. */
    public void start() {
    }

    /**
     * Empty by default; a page overrides it only when it has something to stop.
     */
    public void stop() {
    }
}
