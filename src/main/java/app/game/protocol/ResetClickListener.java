/*
 * Opens a confirmation for resetting online stats and passes itself to ResetConfirmClickListener,
 * so the confirmed action reaches the same dialog, library and match.
 */
package app.game.protocol;

import android.view.View;
import app.puzzles.ui.GameLibrary;
import app.game.dialogs.ButtonDialog;
import app.strings.StringResources;

public final class ResetClickListener implements View.OnClickListener {
    public final PersonalInfoDialog dialog;
    public final GameLibrary library;
    public final OnlineMatch game;

    public ResetClickListener(PersonalInfoDialog dialog, GameLibrary library, OnlineMatch game) {
        this.dialog = dialog;
        this.library = library;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        ButtonDialog.showConfirm(dialog.getContext(), StringResources.term_button_stats_reset, new ResetConfirmClickListener(ResetClickListener.this));
    }
}
