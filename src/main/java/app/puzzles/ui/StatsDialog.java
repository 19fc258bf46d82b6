/*
 * Shows statistics in a MessageDialog with its own layout and background, plus static helpers that
 * each add one new TextView cell to a table row. Header cells and resource-ID cells share one
 * style: bold, left-aligned, 12 sp, with 2 px padding. Plain text cells use another colour, 11 sp
 * and 1 px vertical padding, and keep the default gravity.
 */
package app.puzzles.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;
import app.strings.MessageDialog;
import elmelio.checkers.filipino.R;

public class StatsDialog extends MessageDialog {

	public StatsDialog(Context context) {
		super(context, R.layout.game_stats_dialog, R.drawable.bkg_control_box);
	}

	public static void addIntCell(Context context, TableRow row, int textId) {
		TextView cell = new TextView(context);
		cell.setGravity(Gravity.LEFT);
		// The int is a string resource ID, not a number to print.
		cell.setText(textId);
		cell.setTypeface(null, Typeface.BOLD);
		cell.setTextColor(-4683);
		cell.setPadding(2, 2, 2, 2);
		cell.setTextSize(12f);
		// Cells are appended in call order, so the order of calls sets the column order.
		row.addView(cell);
	}

	public static void addTextCell(Context context, TableRow row, String text) {
		TextView cell = new TextView(context);
		cell.setText(text);
		cell.setTextColor(-12053741);
		cell.setPadding(2, 1, 2, 1);
		cell.setTextSize(11f);
		row.addView(cell);
	}

	public static void addHeaderCell(Context context, TableRow row, String text) {
		TextView header = new TextView(context);
		header.setGravity(Gravity.LEFT);
		header.setText(text);
		header.setTypeface(null, Typeface.BOLD);
		header.setTextColor(-4683);
		header.setPadding(2, 2, 2, 2);
		header.setTextSize(12f);
		row.addView(header);
	}
}
