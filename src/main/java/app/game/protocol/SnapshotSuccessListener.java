package app.game.protocol;

import app.game.dialogs.WaitingDialog;

/** Closes the waiting dialog once the cloud save is open. */
public class SnapshotSuccessListener implements c.b.b.a.m.g<Object> {
    public final SnapshotSaver task;

    public SnapshotSuccessListener(SnapshotSaver task) {
        this.task = task;
    }

    @Override
    public void a(Object result) {
        WaitingDialog.dismissCurrent();
    }
}
