/*
 * Closes a TextInputDialog without passing any text on; TextInputDialog.setButton uses it for a
 * button given no callback.
 */
package app.game.dialogs;

import android.view.View;

import app.strings.MessageDialog;

public class TextCancelClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    public TextCancelClickListener(TextInputDialog host, MessageDialog dialog)
    {
        this.dialog = dialog;
    }

    public final MessageDialog dialog;
}
