package app.puzzles.ui;

import app.game.dialogs.WaitingDialog;

/** Clears what a dialog leaves open before the next one opens: the waiting dialog. */
public class DialogHelper {
    public static void reset() {
        // Only the waiting dialog is cleared; any other open dialog stays.
        WaitingDialog.dismissCurrent();
    }
}
