package app.puzzles.ui;

import android.content.Context;

import app.strings.MessageDialog;
import app.strings.StringResources;
import app.util.Callback;
import elmelio.checkers.filipino.R;

/**
 * The game-over dialog: the result message under the "game over" title, and an OK button that
 * closes it and runs the callback. onShow, when set, is run once with the dialog as it opens
 * (the game screen adds the rating change to the title this way).
 */
public class ResultDialog extends MessageDialog {
    /**
     * Static and shared: set it just before show(); it applies to whichever ResultDialog is shown
     * next, not to a particular one.
     */
    public static Callback onShow;

    public ResultDialog(Context context, String message, Callback onClose) {
        super(context, R.layout.single_button_dialog, defaultBackground);
        setTitleAndMessage(context.getString(StringResources.term_message_header_game_over), message);
        showOkButton(StringResources.term_button_ok, onClose);
    }

    @Override
    public void show() {
        // onShow is cleared before the hook runs, so a hook fires for one dialog only, and a hook
        // that sets onShow again targets the next dialog.
        Callback hook = onShow;
        onShow = null;
        if (hook != null) {
            hook.onResult(this);
        }
        super.show();
    }
}
