/*
 * Saves the show-custom-avatar checkbox state under "ShowCustomAvatarKey" with a synchronous
 * commit and updates the dialog's avatar image to match.
 */
package app.game.protocol;

import android.widget.CompoundButton;
import android.widget.ImageView;
import chess.engine.GameUtils;
import app.puzzles.ui.GameLibrary;
import elmelio.checkers.filipino.R;

public final class CustomAvatarToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GameLibrary profile;
    public final PersonalInfoDialog dialog;
    public final OnlineMatch game;

    public CustomAvatarToggleListener(GameLibrary profile, PersonalInfoDialog dialog, OnlineMatch game) {
        this.profile = profile;
        this.dialog = dialog;
        this.game = game;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        profile.preferences.edit().putBoolean("ShowCustomAvatarKey", b).commit();
        ImageView imgAvatar = dialog.findViewById(R.id.imgAvatar);
        // Checked with a custom avatar shows it rounded, and checked without one leaves the
        // current image. Unchecked shows the tap placeholder, as the settings view also does.
        if (b) {
            if (profile.hasCustomAvatar()) {
                GameUtils.setRoundedBitmap(game, imgAvatar, profile.getAvatar());
            }
        } else {
            imgAvatar.setImageResource(R.drawable.finger_tap);
        }
    }
}
