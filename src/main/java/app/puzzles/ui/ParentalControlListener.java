/*
 * Locks or unlocks the protected settings behind a password. A click flips the check box and asks
 * for text, and the callback then reads the box. If it is checked, the text must match the stored
 * password to unlock. If it is unchecked, the text becomes the new password. On success the stored
 * value is committed, the box is set, and SettingsDialog.updateControls refreshes which controls
 * are enabled before a result message is shown.
 */
package app.puzzles.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import app.util.NewCategoryCallback;
import app.util.TextUtil;
import app.strings.MessageDialog;
import elmelio.checkers.filipino.R;
import app.game.dialogs.TextInputDialog;

public final class ParentalControlListener implements View.OnClickListener {

	public final CheckBox checkBox;
	public final Context context;
	public final AppPreferences appPreferences;
	public final SettingsDialog dialog;

	public ParentalControlListener(CheckBox checkBox, Context context, AppPreferences appPreferences,
								   SettingsDialog dialog) {
		this.checkBox = checkBox;
		this.context = context;
		this.appPreferences = appPreferences;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		checkBox.toggle();
		TextInputDialog.showMessage(context, R.string.term_message_enter_password, R.string.term_button_ok,
				R.string.term_button_cancel, new NewCategoryCallback() {
					@Override
					public void add(String txt) {
						int msg;
						if (checkBox.isChecked()) {
							// A wrong password leaves both the stored value and the box unchanged
							// and only reports the error.
							if (!txt.equals(appPreferences.getParentalControlPassword())) {
								msg = R.string.term_message_incorrect_password;
							} else {
								appPreferences.preferences.edit().putString("ParentalControlPsw", "").commit();
								checkBox.setChecked(false);
								SettingsDialog.updateControls(appPreferences, dialog);
								msg = R.string.term_message_settings_unlocked;
							}
						} else {
							// Empty input sets no password and shows no message.
							if (TextUtil.isEmpty(txt)) { return; }

							appPreferences.preferences.edit().putString("ParentalControlPsw", txt).commit();
							checkBox.setChecked(true);
							SettingsDialog.updateControls(appPreferences, dialog);
							msg = R.string.term_message_settings_locked;
						}
						MessageDialog.showMessageDialog(context, appPreferences.getString(R.string.term_settings_parental_control), appPreferences.getString(msg),
								appPreferences.getString(R.string.term_button_ok));
					}
				}, null);
	}
}
