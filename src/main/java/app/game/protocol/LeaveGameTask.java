/*
 * When run, asks the player to confirm leaving the game. Confirming finishes the activity; the
 * cancel button gets no listener.
 */
package app.game.protocol;

import android.view.View;
import app.game.dialogs.ButtonDialog;
import app.strings.StringResources;

public class LeaveGameTask implements Runnable {

    public final AppBaseActivity activity;

    public LeaveGameTask(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ButtonDialog.createButtonDialog(activity,
                StringResources.term_notification_header,
                StringResources.term_message_want_leave_game,
                StringResources.term_button_yes, StringResources.term_button_cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                }, null);
    }

}
