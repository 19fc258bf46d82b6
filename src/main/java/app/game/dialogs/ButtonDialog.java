package app.game.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.strings.MessageDialog;
import app.strings.StringResources;
import app.util.AppHolder;
import elmelio.checkers.filipino.R;

/**
 * Dialog with a header, a message and two buttons (dialogButtonA, dialogButtonB); a hidden
 * "don't show again" box serves showCheckboxDialog.
 */
public class ButtonDialog extends MessageDialog {

    public ButtonDialog(Context context) {
        // The layout must contain header, message, dialogButtonA, dialogButtonB and
        // dialogCheckBox, as findViewById looks them up.
        super(context, R.layout.button_dialog, defaultBackground);
    }

    /**
     * A null listener makes the button only close the dialog; with dismiss false the dialog stays
     * open after the listener ran.
     */
    public void setButton(int id, int textId, final View.OnClickListener listener, final boolean dismiss) {
        Button button = (Button) findViewById(id);
        button.setText(textId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the listener runs.
                if (dismiss) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public static ButtonDialog build(Context context, int titleId, int messageId, int buttonA, int buttonB,
            View.OnClickListener listenerA, View.OnClickListener listenerB) {
        ButtonDialog dialog = new ButtonDialog(context);
        ((TextView) dialog.findViewById(R.id.header)).setText(titleId);
        ((TextView) dialog.findViewById(R.id.message)).setText(messageId);
        // Both buttons close the dialog.
        dialog.setButton(R.id.dialogButtonA, buttonA, listenerA, true);
        dialog.setButton(R.id.dialogButtonB, buttonB, listenerB, true);
        return dialog;
    }

    public static ButtonDialog createButtonDialog(Context context, int titleId, int messageId, int buttonA, int buttonB,
            View.OnClickListener listenerA, View.OnClickListener listenerB) {
        ButtonDialog dialog = build(context, titleId, messageId, buttonA, buttonB, listenerA, listenerB);
        // build alone returns the dialog without showing it; this method also shows it.
        showIfActivityAlive(context, dialog);
        return dialog;
    }

    /** Asks "are you sure" under the given title; yes runs the listener. */
    public static ButtonDialog showConfirm(Context context, int titleId, View.OnClickListener onYes) {
        // Cancel has a null listener, so it only closes the dialog.
        return createButtonDialog(context, titleId, StringResources.term_message_are_you_sure,
                StringResources.term_button_yes, StringResources.term_button_cancel, onYes, null);
    }

    /**
     * A prompt that the user can turn off: when its box is checked as the dialog closes, the
     * library's flag under key is cleared, and callers then stop asking.
     */
    public static ButtonDialog showCheckboxDialog(Context context, int titleId, int messageId, int buttonA, int buttonB,
            View.OnClickListener listenerA, View.OnClickListener listenerB, final AppHolder library,
            final String key, boolean checked) {
        ButtonDialog dialog = build(context, titleId, messageId, buttonA, buttonB, listenerA, listenerB);
        final CheckBox box = (CheckBox) dialog.findViewById(R.id.dialogCheckBox);
        box.setText(StringResources.term_message_dont_show_again);
        // checked is only the box's starting state.
        box.setChecked(checked);
        box.setVisibility(View.VISIBLE);
        // The box is read on dismiss, so any way of closing the dialog applies its last state, not
        // only the buttons.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (box.isChecked()) {
                    // An unchecked box leaves the flag as it was; this code never sets it back to
                    // true.
                    library.setEnabled(key, false);
                }
            }
        });
        showIfActivityAlive(context, dialog);
        return dialog;
    }
}
