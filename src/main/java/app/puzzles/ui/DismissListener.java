/*
 * Closes a StatsDialog on click, first passing it to the callback when one was given, so the
 * caller can act before the dialog is dismissed.
 */
package app.puzzles.ui;

import android.view.View;
import app.util.Callback;

public final class DismissListener implements View.OnClickListener {

	public final Callback listener;
	public final StatsDialog dialog;

	public DismissListener(Callback listener, StatsDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onResult(dialog);
		}
		dialog.dismiss();
	}
}
