/*
 * Shows a privacy policy dialog until the user accepts it, remembering acceptance in the
 * KEY_SHOW_POLICY preference. One button opens the policy page in a browser. The other stores
 * acceptance and then runs the caller's handler.
 */
package app.checkers.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.game.dialogs.ButtonDialog;
import app.strings.MessageDialog;
import app.strings.SettingsPrefs;
import elmelio.checkers.filipino.R;

public class PolicyDialog extends ButtonDialog {
	
	/**
	 * Uses an ACTION_VIEW intent, so any app that handles web links can open the page;
	 * startActivity throws if none can.
	 */
	public static void openPrivacyPolicy(Context context) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri.parse("https://policy.example/home"));
		context.startActivity(browserIntent);
	}
	
	public static boolean showIfNeeded(final Context context, final View.OnClickListener onOk) {
		// Defaults to true, so the dialog keeps appearing until acceptance stores false. A false
		// return means nothing was shown and onOk will not be called.
		boolean showPolicy = SettingsPrefs.getPreference(context, "KEY_SHOW_POLICY", true);
		if (!showPolicy) {
			return false;
		}
		
		PolicyDialog termDialog = new PolicyDialog(context);
		((TextView)termDialog.findViewById(R.id.header)).setText(R.string.term_header_privacy_policy);
		((TextView)termDialog.findViewById(R.id.message)).setText(context.getResources().getString(R.string.term_message_privacy_policy));
		termDialog.setButton(R.id.dialogButtonA, R.string.term_button_policy, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPrivacyPolicy(context);
			}
		}, false);
		termDialog.setButton(R.id.dialogButtonB, R.string.term_button_policy_accept, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is saved before onOk runs, so a later showIfNeeded skips the dialog
				// even if onOk throws.
				SettingsPrefs.setPreference(context, "KEY_SHOW_POLICY", false);
				onOk.onClick(v);
			}
		}, true);
		// Back presses do not dismiss the dialog.
		termDialog.setCancelable(false);
		MessageDialog.showIfActivityAlive(context, termDialog);
		return true;
	}
    
    public PolicyDialog(Context context) {
        super(context);
    }
}
