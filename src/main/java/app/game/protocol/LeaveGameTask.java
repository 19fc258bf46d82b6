package app.game.protocol;

import android.view.View;
import app.game.dialogs.ButtonDialog;

public class LeaveGameTask implements Runnable {

    public final GameActivity activity;

    public LeaveGameTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only Yes, which finishes the activity, has a handler; Cancel passes null.
        ButtonDialog.createButtonDialog(activity,
                StringRes.term_notification_header,
                StringRes.term_message_want_leave_game,
                StringRes.term_button_yes, StringRes.term_button_cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                }, null);
    }

}
