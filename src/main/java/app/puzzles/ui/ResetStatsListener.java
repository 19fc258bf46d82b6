/*
 * Asks for confirmation, and on confirm resets the statistics. The shared static statsCache is
 * rebuilt for the level count, its text form is committed under "StatsData", and the stats dialog
 * is closed.
 */
package app.puzzles.ui;

import android.content.Context;
import android.view.View;
import game.rules.ResultTable;
import elmelio.checkers.filipino.R;
import app.game.dialogs.ButtonDialog;

public final class ResetStatsListener implements View.OnClickListener {

	public final Context context;
	public final AppPreferences appPreferences;
	public final StatsDialog statsDialog;

	public ResetStatsListener(Context context, AppPreferences appPreferences, StatsDialog statsDialog) {
		this.context = context;
		this.appPreferences = appPreferences;
		this.statsDialog = statsDialog;
	}

	@Override
	public void onClick(View v) {
		ButtonDialog.showConfirm(context, R.string.term_button_stats_reset, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The level count is inclusive, so minLevel 1 and maxLevel 10 give 10.
				AppPreferences.statsCache = ResultTable.parse("",
						appPreferences.maxLevel - appPreferences.minLevel + 1);
				String statsData = AppPreferences.statsCache.toString();
				appPreferences.preferences.edit().putString("StatsData", statsData).commit();
				statsDialog.dismiss();
			}
		});
	}
}
