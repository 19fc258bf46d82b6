package app.game.protocol;

import android.widget.Toast;

import app.game.dialogs.WaitingDialog;

/** Closes the waiting dialog and tells the player when the cloud save cannot be opened. */
public class SnapshotFailureListener implements c.b.b.a.m.f {
    public final SnapshotSaver task;

    public SnapshotFailureListener(SnapshotSaver task) {
        this.task = task;
    }

    @Override
    public void a(Exception exception) {
        WaitingDialog.dismissCurrent();
        Toast.makeText(task.activity, exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
