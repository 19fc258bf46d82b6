/*
 * Builds the settings dialog with no title bar and a themed background, plus a static helper that
 * greys out the protected controls while a parental-control password is stored. The static
 * randomAlgorithm is shared by all instances and holds the value SettingsSaveListener writes on
 * save. show() takes a separate path when immersive mode is active.
 */
package app.puzzles.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import app.util.TextUtil;
import app.strings.ImmersiveMode;
import elmelio.checkers.filipino.R;

public class SettingsDialog extends Dialog {

	public static int randomAlgorithm;

	public SettingsDialog(Context context) {
		super(context);
		// The feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_settings_dialog);
		getWindow().setBackgroundDrawableResource(R.drawable.bkg_control_box);
	}

	// Disables the protected settings while a parental-control password is set.
	public static void updateControls(AppPreferences activity, SettingsDialog dialog) {
		// Without parental-control support nothing changes. Otherwise each control is enabled
		// exactly when the stored password is empty, so clearing the password re-enables them all.
		if (activity.hasParentalControl) {
			boolean isParentalControlEnabled =
					!TextUtil.isEmpty(activity.getParentalControlPassword());

			View v = dialog.findViewById(R.id.highlightCellsBox);
			v.setEnabled(!isParentalControlEnabled);

			v = dialog.findViewById(R.id.isSinglePlayerBox);
			v.setEnabled(!isParentalControlEnabled);

			v = dialog.findViewById(R.id.showBoardFrameBox);
			v.setEnabled(!isParentalControlEnabled);

			v = dialog.findViewById(R.id.markLastMoveBox);
			v.setEnabled(!isParentalControlEnabled);

			v = dialog.findViewById(R.id.enableHintBox);
			v.setEnabled(!isParentalControlEnabled);

			v = dialog.findViewById(R.id.enableUndoBox);
			v.setEnabled(!isParentalControlEnabled);

			v = dialog.findViewById(R.id.difficultySeekBar);
			v.setEnabled(!isParentalControlEnabled);
		}
	}

	@Override
	public void show() {
		if (ImmersiveMode.immersiveActive) {
			// The window stays unfocusable while it is shown and the immersive flags are applied,
			// then becomes focusable again, so taking focus does not bring back the system bars.
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			ImmersiveMode.applyImmersiveMode(getWindow());
			super.show();
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		} else {
			super.show();
		}
	}
}
