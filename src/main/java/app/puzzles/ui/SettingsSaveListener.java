/*
 * Saves the settings dialog on click. Each checkbox and seek bar is read from the dialog and
 * written to appPreferences.preferences under its own key, with one commit per value, while a few
 * values go through SettingsPrefs instead. Every write happens before the callback runs and the
 * dialog is dismissed, so the callback sees the new values. The dialog must hold every view looked
 * up here, since findViewById returns null for an absent id.
 */
package app.puzzles.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import app.util.AppHolder;
import app.util.Callback;
import elmelio.checkers.filipino.R;
import app.strings.SettingsPrefs;

public final class SettingsSaveListener implements View.OnClickListener {

	public final AppPreferences appPreferences;
	public final SettingsDialog dialog;
	public final Context context;
	public final Callback listener;

	public SettingsSaveListener(AppPreferences appPreferences, SettingsDialog dialog, Context context,
								Callback listener) {
		this.appPreferences = appPreferences;
		this.dialog = dialog;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// randomAlgorithm comes from the static field on SettingsDialog, not from a control in
		// this dialog.
		appPreferences.preferences.edit().putInt("RandomAlgorithmKey", SettingsDialog.randomAlgorithm).commit();

		// The box is looked up in every case but is read and saved only when the dark-cells option
		// exists.
		CheckBox box = (CheckBox) dialog.findViewById(R.id.boxDarkCells);
		if (appPreferences.hasDarkCellsOption) {
			boolean darkCells = box.isChecked();
			appPreferences.preferences.edit().putBoolean("DarkCellsKey", darkCells).commit();
		}

		box = (CheckBox) dialog.findViewById(R.id.immersiveModeBox);
		// Immersive mode goes to the shared settings store through SettingsPrefs rather than this
		// appPreferences.preferences, and only on devices that support it.
		if (AppHolder.immersiveAvailable) {
			SettingsPrefs.setPreference(context, "KEY_IMMERSIVE_MODE", box.isChecked());
		}

		// From here on, each box is saved the same way: its checked state is committed at once
		// under a fixed key, so values written before any failing step stay saved.
		box = (CheckBox) dialog.findViewById(R.id.maxCapturingBox);
		boolean maxCapturing = box.isChecked();
		appPreferences.preferences.edit().putBoolean("MaxCapturingKey", maxCapturing).commit();

		box = (CheckBox) dialog.findViewById(R.id.boxTalkBack);
		boolean talkBack = box.isChecked();
		appPreferences.preferences.edit().putBoolean("TalkBackKey", talkBack).commit();

		box = (CheckBox) dialog.findViewById(R.id.quickMovesBox);
		boolean quickMoves = box.isChecked();
		appPreferences.preferences.edit().putBoolean("QuickMovesKey", quickMoves).commit();

		box = (CheckBox) dialog.findViewById(R.id.numbersBox);
		boolean boardNumbers = box.isChecked();
		appPreferences.preferences.edit().putBoolean("BoardNumbersKey", boardNumbers).commit();

		box = (CheckBox) dialog.findViewById(R.id.boxShowBiggerFigures);
		boolean showBiggerFigures = box.isChecked();
		appPreferences.preferences.edit().putBoolean("ShowBiggerFigures", showBiggerFigures).commit();

		box = (CheckBox) dialog.findViewById(R.id.boxMandatoryJumps);
		boolean forceJumps = box.isChecked();
		appPreferences.preferences.edit().putBoolean("ForceJumps", forceJumps).commit();

		box = (CheckBox) dialog.findViewById(R.id.autoDiceBox);
		boolean autoDice = box.isChecked();
		appPreferences.preferences.edit().putBoolean("AutoDiceKey", autoDice).commit();

		box = (CheckBox) dialog.findViewById(R.id.longMovesBox);
		boolean longMoves = box.isChecked();
		appPreferences.preferences.edit().putBoolean("LongMovesKey", longMoves).commit();

		box = (CheckBox) dialog.findViewById(R.id.doublingCubeBox);
		boolean doublingCube = box.isChecked();
		appPreferences.preferences.edit().putBoolean("DoublingCubeKey", doublingCube).commit();

		// The box shows undo as enabled while the key stores the opposite, so a checked box saves
		// DisableUndoMove as false.
		box = (CheckBox) dialog.findViewById(R.id.enableUndoBox);
		boolean disableUndo = !box.isChecked();
		appPreferences.preferences.edit().putBoolean("DisableUndoMove", disableUndo).commit();

		box = (CheckBox) dialog.findViewById(R.id.playSoundsBox);
		boolean playSounds = box.isChecked();
		appPreferences.preferences.edit().putBoolean("PlaySounds", playSounds).commit();

		box = (CheckBox) dialog.findViewById(R.id.highlightCellsBox);
		boolean highlightCells = box.isChecked();
		appPreferences.preferences.edit().putBoolean("HighlightCells", highlightCells).commit();

		box = (CheckBox) dialog.findViewById(R.id.highlightHome);
		boolean highlightHome = box.isChecked();
		appPreferences.preferences.edit().putBoolean("HighlightHome", highlightHome).commit();

		// During an online session the single-player box is not read, so the current mode stays as
		// it is. Otherwise the value goes through setSinglePlayer rather than a direct write.
		if (!appPreferences.isOnlineSession()) {
			box = (CheckBox) dialog.findViewById(R.id.isSinglePlayerBox);
			appPreferences.setSinglePlayer(box.isChecked());
		}

		box = (CheckBox) dialog.findViewById(R.id.showBoardFrameBox);
		boolean showBoardFrame = box.isChecked();
		appPreferences.preferences.edit().putBoolean("ShowBoardFrame", showBoardFrame).commit();

		box = (CheckBox) dialog.findViewById(R.id.enableHintBox);
		boolean enableHint = box.isChecked();
		appPreferences.preferences.edit().putBoolean("EnableHintKey", enableHint).commit();

		box = (CheckBox) dialog.findViewById(R.id.markLastMoveBox);
		boolean markLastMove = box.isChecked();
		appPreferences.preferences.edit().putBoolean("UseMarkLastMove", markLastMove).commit();

		box = (CheckBox) dialog.findViewById(R.id.showAttackedPiecesBox);
		boolean showAttackedPieces = box.isChecked();
		appPreferences.preferences.edit().putBoolean("UseShowAttackedPiecesKey", showAttackedPieces).commit();

		// Horizontal flip is stored through SettingsPrefs, while vertical flip goes to
		// appPreferences.preferences.
		box = (CheckBox) dialog.findViewById(R.id.boxFlipHorizontally);
		SettingsPrefs.setPreference(context, "FlipBoardHorizontally", box.isChecked());

		box = (CheckBox) dialog.findViewById(R.id.boxFlipVertically);
		boolean flipVertically = box.isChecked();
		appPreferences.preferences.edit().putBoolean("FlipBoardVerticallyKey", flipVertically).commit();

		SeekBar levelCtl = (SeekBar) dialog.findViewById(R.id.difficultySeekBar);
		// Progress is an offset from minLevel: with minLevel 1 and progress 3, the stored
		// difficulty is 4.
		int difficulty = appPreferences.minLevel + levelCtl.getProgress();
		appPreferences.preferences.edit().putInt("DifficultyValue", difficulty).commit();

		SeekBar sizeCtl = (SeekBar) dialog.findViewById(R.id.boardSizeSeekBar);
		// Board size is saved as the raw progress, with no offset.
		int size = sizeCtl.getProgress();
		appPreferences.preferences.edit().putInt("BoardSizeValue", size).commit();

		// The callback gets the dialog before it is dismissed, so it can still read its views.
		if (listener != null) {
			listener.onResult(dialog);
		}
		dialog.dismiss();
	}
}
