package app.game.protocol;

import com.google.android.gms.tasks.OnSuccessListener;

import app.game.dialogs.WaitingDialog;

/** Closes the waiting dialog once the cloud save is open. */
public class SnapshotSuccessListener implements OnSuccessListener<Object> {
    public final SnapshotSaver task;

    public SnapshotSuccessListener(SnapshotSaver task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object result) {
        // Runs only on success; on failure, SnapshotFailureListener closes the dialog.
        WaitingDialog.dismissCurrent();
    }
}
