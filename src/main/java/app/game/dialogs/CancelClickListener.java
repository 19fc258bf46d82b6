/*
 * Closes a message dialog when its button is clicked, reporting no result; CategoryPickerDialog
 * uses it for a button given no callback.
 */
package app.game.dialogs;

import android.view.View;

import app.strings.MessageDialog;

public class CancelClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    public CancelClickListener(CategoryPickerDialog host, MessageDialog dialog)
    {
        this.dialog = dialog;
    }

    public final MessageDialog dialog;
}
