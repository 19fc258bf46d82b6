/*
 * ActionMenuBuilder attaches one to its cancel button, so a tap closes the menu without calling
 * the select listener.
 */
package app.ui.menu;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was made with.
 */
public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
