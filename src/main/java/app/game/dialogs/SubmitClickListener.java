/*
 * On click, reads the dialog's message field and the static CategoryPickerDialog.selectedCategory,
 * passes both to the callback and then dismisses the dialog.
 */
package app.game.dialogs;

import android.view.View;
import android.widget.EditText;

import elmelio.checkers.filipino.R;
import app.strings.MessageDialog;

public class SubmitClickListener implements View.OnClickListener
{
    public SubmitClickListener(CategoryPickerDialog host, MessageDialog dialog, ResultCallback callback)
    {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view)
    {
        String name = ((EditText) dialog.findViewById(R.id.message)).getText().toString();
        // The category is null when the no-category entry was picked last.
        callback.onResult(name, CategoryPickerDialog.selectedCategory);
        dialog.dismiss();
    }

    public final ResultCallback callback;
    public final MessageDialog dialog;
}
