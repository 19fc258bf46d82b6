package app.puzzles.ui;

import android.content.Context;

import app.strings.MessageDialog;
import app.util.Callback;

/**
 * Builds the task that shows a finished game's result dialog; it is posted to the board's queue
 * so the dialog opens after the move that ended the game.
 */
public class TaskFactory implements Runnable {
    public Context context;
    public String message;
    public Callback onRefresh;
    public Callback onClose;

    /**
     * owner is not kept; buildTask passes null.
     */
    public TaskFactory(Object owner) {
    }

    /**
     * The dialog shows the message msgId; when it is closed, onRefresh and then callback run (both
     * may be null).
     */
    public static Runnable buildTask(Context context, AppPreferences prefs, int msgId, Callback onRefresh, Callback callback) {
        TaskFactory task = new TaskFactory(null);
        task.context = context;
        // The text is read when the task is built, not when it runs.
        task.message = prefs.getString(msgId);
        task.onRefresh = onRefresh;
        task.onClose = callback;
        return task;
    }

    @Override
    public void run() {
        MessageDialog.showIfActivityAlive(context, new ResultDialog(context, message, new Callback() {
            @Override
            public void onResult(Object dialog) {
                // onRefresh always runs before onClose, each given the dialog; either may be null
                // and is then skipped.
                if (onRefresh != null) {
                    onRefresh.onResult(dialog);
                }
                if (onClose != null) {
                    onClose.onResult(dialog);
                }
            }
        }));
    }
}
