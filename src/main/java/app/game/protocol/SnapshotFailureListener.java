package app.game.protocol;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import app.game.dialogs.WaitingDialog;

/** Closes the waiting dialog and tells the player when the cloud save cannot be opened. */
public class SnapshotFailureListener implements OnFailureListener {
    public final SnapshotSaver task;

    public SnapshotFailureListener(SnapshotSaver task) {
        this.task = task;
    }

    @Override
    public void onFailure(Exception exception) {
        // The waiting dialog closes on failure as well as on success.
        WaitingDialog.dismissCurrent();
        // The long toast shows the failure's own message.
        Toast.makeText(task.activity, exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
