/*
 * Keeps a label in step with a seek bar. On each progress change, whether from the user or from
 * code, the label becomes the lowercased level term plus a one-based number, so progress 0 shows
 * level 1.
 */
package app.puzzles.ui;

import android.widget.SeekBar;
import android.widget.TextView;
import elmelio.checkers.filipino.R;

public final class LevelSeekListener implements SeekBar.OnSeekBarChangeListener {

	public final TextView label;
	public final AppPreferences appPreferences;

	public LevelSeekListener(TextView label, AppPreferences appPreferences) {
		this.label = label;
		this.appPreferences = appPreferences;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		String txt = appPreferences.getString(R.string.term_stats_level).toLowerCase() + " " + (progress + 1);
		label.setText(txt);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }
}
