package app.game.protocol;

import android.content.Intent;
import android.view.View;

/**
 * Opens the picture picker for a new avatar; the result comes back to the activity with request
 * code 10003 and goes on to OnlineMatch.onAvatarPicked.
 */
public class AvatarClickListener implements View.OnClickListener {
    public final OnlineMatch game;
    public final PersonalInfoDialog dialog;

    public AvatarClickListener(OnlineMatch game, PersonalInfoDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the picker opens.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The result reaches BaseGameActivity.onActivityResult with this request code.
        game.activity.startActivityForResult(intent, 10003);
    }
}
