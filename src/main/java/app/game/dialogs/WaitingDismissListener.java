/*
 * Runs when a waiting dialog is dismissed: it reports the dialog to the host, then clears
 * WaitingDialog.current.
 */
package app.game.dialogs;

import android.content.DialogInterface;

import app.util.Callback;

public final class WaitingDismissListener implements DialogInterface.OnDismissListener
{
    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        // The host is called before current is cleared, so it still sees the dialog as current.
        host.onResult(dialog);
        dialog.dismiss();
        WaitingDialog.current = null;
    }

    public WaitingDismissListener(Callback host, WaitingDialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    public final WaitingDialog dialog;
    public final Callback host;
}
