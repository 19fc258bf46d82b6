/*
 * On click, reports the waiting dialog to the host callback, closes it and clears
 * WaitingDialog.current, so a later dismissCurrent has nothing to close.
 */
package app.game.dialogs;

import android.view.View;

import app.util.Callback;

public final class WaitingCloseClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
        host.onResult(dialog);
        dialog.dismiss();
        WaitingDialog.current = null;
    }

    public WaitingCloseClickListener(Callback host, WaitingDialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    public final WaitingDialog dialog;
    public final Callback host;
}
