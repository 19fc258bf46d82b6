/*
 * A message dialog with a header and a text field whose two buttons either forward the typed text
 * to a NewCategoryCallback or just close. showMessage builds, labels and shows one in a single
 * call, and a caller can also build it and call setButton itself.
 */
package app.game.dialogs;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import elmelio.checkers.filipino.R;
import app.strings.MessageDialog;
import app.util.NewCategoryCallback;

public class TextInputDialog extends MessageDialog
{
    public static void showMessage(Context context, int messageId, int btnOkId, int btnCancelId,
        NewCategoryCallback callback, NewCategoryCallback cancelCallback)
    {
        TextInputDialog dialog = new TextInputDialog(context);
        TextView header = (TextView) dialog.findViewById(R.id.header);
        // messageId, btnOkId and btnCancelId are string resource ids used as labels.
        header.setText(messageId);
        dialog.setButton(R.id.dialogButtonA, btnOkId, callback);
        dialog.setButton(R.id.dialogButtonB, btnCancelId, cancelCallback);
        dialog.show();
    }

    public TextInputDialog(Context context)
    {
        super(context, R.layout.text_input_dialog, R.drawable.message_box);
    }

    public void setButton(int id, int textId, NewCategoryCallback callback)
    {
        Button button = (Button) findViewById(id);
        button.setText(textId);
        // A null callback gives a plain close, so passing null as cancelCallback makes the second
        // button only dismiss the dialog.
        button.setOnClickListener(callback == null ? new TextCancelClickListener(this, this)
            : new TextSubmitClickListener(this, this, callback));
    }
}
