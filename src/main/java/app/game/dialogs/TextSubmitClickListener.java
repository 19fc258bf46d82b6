/*
 * Sends the text typed in a dialog's message field to a NewCategoryCallback, then closes the
 * dialog.
 */
package app.game.dialogs;

import android.view.View;
import android.widget.EditText;

import elmelio.checkers.filipino.R;
import app.strings.MessageDialog;
import app.util.NewCategoryCallback;

public class TextSubmitClickListener implements View.OnClickListener
{
    public TextSubmitClickListener(TextInputDialog host, MessageDialog dialog, NewCategoryCallback callback)
    {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view)
    {
        String name = ((EditText) dialog.findViewById(R.id.message)).getText().toString();
        // The text is passed unchanged, even when empty; CategoryAddCallback, for one, drops empty
        // names itself.
        callback.add(name);
        dialog.dismiss();
    }

    public final NewCategoryCallback callback;
    public final MessageDialog dialog;
}
