/*
 * Abstract activity base that adds app-wide prompts and helpers on top of the sign-in activity:
 * periodic review and share invitations, the statistics table dialog, unlock-code entry,
 * fullscreen window setup and Android share intents. Most methods go through the appState
 * GameLibrary, whose preferences hold the "already reviewed" and "already shared" flags. A flag
 * written by one method therefore silences prompts raised by another. The review and share prompts
 * are posted with a short delay and lead into btnReview_Click or shareApp when the user accepts.
 * openMenu and onAction are empty hooks for subclasses, and both the options-menu key and
 * btnMenu_Click route into openMenu.
 */
package app.game.protocol;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.matchmaking.SignInActivity;
import game.rules.ResultEntry;
import game.rules.ResultTable;
import elmelio.checkers.filipino.R;
import app.strings.StringResources;
import app.strings.MessageDialog;
import app.puzzles.ui.DismissListener;
import app.puzzles.ui.GameHost;
import app.puzzles.ui.GameLibrary;
import app.puzzles.ui.ResetStatsListener;
import app.puzzles.ui.StatsDialog;
import app.game.dialogs.ButtonDialog;
import app.game.dialogs.TextInputDialog;
import app.util.NewCategoryCallback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Base class for all apps: implements review dialog, statistics dialog
 *
 */

public abstract class AppBaseActivity extends SignInActivity {
	public GameHost host;
	/**
	 * Shared app state read by nearly every method here (stats, preferences, strings, unlock), so
	 * it must be assigned before any of them runs.
	 */
	public GameLibrary appState;

	public void openMenu() { };
	
	public void onAction() { };

	public void maybePromptReview(boolean force) {
        final AppBaseActivity activity = this;
		int cnt = appState.getLaunchCount();
		// Only launch counts of at least 8 whose count plus 8 is a multiple of 7 pass: 13 (21), 20
		// (28), 27 and so on, one chance every 7 launches. A count of 6 would satisfy the modulus
		// (14) but is cut off by the floor.
		if ((cnt < 8) || ((cnt + 8) % 7 != 0)) {
			return;
		}
		// Set by btnReview_Click and btnOtherApps_Click, so once either has run this prompt never
		// appears again.
		if (appState.preferences.getBoolean("IsAppRatedOrReviewed", false)) { // app was already rated/reviewed, don't show
			return;
		}
		if (!appState.shouldPrompt()) {
			return;
		}
		// The reset only happens once the launch-count, rated-flag and shouldPrompt checks have
		// all passed.
		if (force) {
			appState.resetCounter();
		}
		// The same key is handed to the checkbox dialog below together with appState; it defaults
		// to enabled when never stored.
		if (!appState.isEnabled("showReviewDialog", true)) {
			return;
		}
		appState.setEnabled("showReviewDialog", true);
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, normally the UI thread; the dialog appears 500 ms later.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				ButtonDialog.showCheckboxDialog(activity, StringResources.term_notification_header, StringResources.term_message_invite_rate_share, StringResources.term_button_review, StringResources.term_button_cancel, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Accepting leads to btnReview_Click, which stores the rated flag checked
						// above.
						btnReview_Click(v);
					}
				}, null, activity.appState, "showReviewDialog", false);
			}
		}, 500L);
	}

    public void maybePromptShare(boolean force) {
        final AppBaseActivity activity = this;
        int cnt = appState.getLaunchCount();
        // Same scheme as the review prompt with a floor of 5: counts 9 (14), 16 (21), 23 pass. A
        // count of 2 fits the modulus (7) but is below the floor. Unlike the review prompt there
        // is no shouldPrompt check.
        if ((cnt < 5) || ((cnt + 5) % 7 != 0)) {
            return;
        }
        if (appState.preferences.getBoolean("IsAppSharedKey", false)) {
            return;
        }
        if (force) {
            appState.resetCounter();
        }
        if (!appState.isEnabled("showShareDialog", true)) {
            return;
        }
        appState.setEnabled("showShareDialog", true);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                ButtonDialog.showCheckboxDialog(
                        activity, StringResources.term_notification_header,
                        StringResources.term_message_invite_share,
                        StringResources.term_button_share, StringResources.term_button_later, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The flag is committed before the chooser opens, so the prompt stays
                            // off even if the user then cancels the share.
                            appState.preferences.edit().putBoolean("IsAppSharedKey", true).commit();
                            shareApp();
                        }
                    }, null, activity.appState, "showShareDialog", false);
            }
        }, 300L);
    }

	public void btnOtherApps_Click(View v) {
		try {
			// Opening the publisher search also marks the app as rated, which suppresses future
			// review prompts.
			appState.preferences.edit().putBoolean("IsAppRatedOrReviewed", true).commit();
			// The market: scheme needs a store app to handle it; when none exists startActivity
			// throws, and the exception is caught and logged.
			Uri myUri = Uri.parse("market://search?q=pub:Sample Publisher");
			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, myUri);
			startActivity(myAppLinkToMarket);				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public void btnReview_Click(View v) {
		try {
			appState.preferences.edit().putBoolean("IsAppRatedOrReviewed", true).commit();
			// Store page for this package; the catch swallows the failure when no store app can
			// handle the URI.
			Uri myUri = Uri.parse("market://details?id="+getPackageName());
			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, myUri);
			startActivity(myAppLinkToMarket);				
		} catch (Exception e) { // market app not found
		}
	}

	/**
	 * Builds the stats dialog in three steps: a header row, one row per result entry, and a
	 * computed score line. It then wires Reset and Cancel and shows the dialog.
	 */
	public void btnStats_Click(View v) {
		GameLibrary appState = this.appState;
        StatsDialog dialog = new StatsDialog(this);

    	ResultTable results = appState.getStats();

        boolean showDuration = appState.showDuration;
        boolean showDraws = appState.showDraws;
        boolean showMars = appState.showMars;

        final int bgColor = 0xff481313;

        TableLayout table = (TableLayout) dialog.findViewById(R.id.scores_table);
        table.setGravity(Gravity.LEFT);
		table.setStretchAllColumns(true);

        TableRow row = new TableRow(this);
        row.setGravity(Gravity.LEFT);
        row.setBackgroundColor(bgColor);
        row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

    	// Each optional column is added here and in the data rows under the same flag, so the two
    	// must stay in step or cells shift under the wrong headers.
    	StatsDialog.addHeaderCell(this, row, "#");
    	StatsDialog.addIntCell(this, row, StringResources.term_stats_won);
    	if (showDraws) {
    		StatsDialog.addIntCell(this, row, StringResources.term_stats_draw);
    	}
    	StatsDialog.addIntCell(this, row, StringResources.term_stats_lost);
    	if (showDuration) {
    		StatsDialog.addHeaderCell(this, row, "MM:SS");
    	}
    	if (showMars) {
    		StatsDialog.addIntCell(this, row, StringResources.term_mars);
    	}
        table.addView(row, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

    	// Counter starts at 1, so the 2nd, 4th and later even data rows get the faint shading.
    	int i = 1;

    	for (ResultEntry result : results.toList()) {
            TableRow row1 = new TableRow(this);
            row1.setGravity(Gravity.LEFT);
            // every second row is shaded
            if ((i % 2) == 0) {
            	row1.setBackgroundColor(0x11000000);
            }
            i++;
            row1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                    
            // Zero counts show as "-" rather than 0.
            StatsDialog.addTextCell(this, row1, result.id > 0 ? ( result.id + "") : "-");
            StatsDialog.addTextCell(this, row1, result.wins > 0 ? ( result.wins + "") : "-");
    		if (showDraws) {
    			StatsDialog.addTextCell(this, row1, result.draws > 0 ? ( result.draws + "") : "-");
    		}
            StatsDialog.addTextCell(this, row1, result.losses > 0 ? ( result.losses  + "") : "-");
    		if (showDuration) {
    			// Best durations of 1000 ms or less count as unset and show as "-".
    			StatsDialog.addTextCell(this, row1, result.minDuration.millis > 1000 ? "" + result.minDuration : "-");
    		}
    		if (showMars) {
    			StatsDialog.addTextCell(this, row1, result.byes > 0 ? ( result.byes + "") : "-");
    		}
            table.addView(row1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // Score example: an entry with id 3, 2 wins, 1 loss and 1 draw gets 1000*(3-1)=2000 for
        // having a win, plus 2*2*3 + 1*3 = 15 for its games, 2015 in total. An id of 1 or less
        // earns no 1000-point bonus.
        int total = 0;
        for (ResultEntry result : appState.getStats().entries.values()) {
    		if (result.wins > 0) {
    			total += 1000 * (Math.max(0, result.id - 1));
    		}
        	int games = result.wins + result.losses + result.draws;
        	if (games > 0) {
            	total += result.wins * 2 * result.id + result.draws * result.id;
        	}
        }

        TextView score = (TextView) dialog.findViewById(R.id.scores);
        StringBuilder msg = new StringBuilder(appState.getString(StringResources.term_stats_scores)+": ");
        msg.append(total);
        score.setText(msg.toString());
        
        Button reset = (Button) dialog.findViewById(R.id.dialogButtonReset);
        reset.setOnClickListener(new ResetStatsListener(this, appState, dialog));
        
        Button cancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
        cancel.setOnClickListener(new DismissListener(null, dialog));
        
        dialog.show();
	}

	/**
	 * to be overridden by specific app
	 */
	public View getBannerView() {
		// promptUnlockCode calls setVisibility on this result, so a subclass that offers unlock
		// codes must return a view here.
		return null;
	}
	
	public boolean isBusy() {
		return appState.isBusy();
	}

	public void requestFullscreen() {
		// Android only accepts requestWindowFeature before the content view is set, so this has to
		// run early in setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public void enterFullscreenKeepScreenOn(){
		requestFullscreen();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	public void promptUnlockCode(final String unlockCodes[]) {
		// A null or empty code list returns without showing any dialog.
		if ((unlockCodes == null) || (unlockCodes.length == 0))	return;
		final AppBaseActivity activity = this;
		TextInputDialog.showMessage(
				this, 
				StringResources.term_message_enter_unlock_code, StringResources.term_button_ok, StringResources.term_button_cancel, 
				new NewCategoryCallback() {
					
					@Override
					public void add(String message) {
						boolean validCode = false;
						for (String unlockCode : unlockCodes) {
							// The input is upper-cased and then compared exactly, so codes only
							// match when stored in upper case. A null input never matches.
							if ((message != null) && message.toUpperCase().equals(unlockCode)) {
								appState.unlockApp();
								getBannerView().setVisibility(View.GONE);
								MessageDialog.showSingleButtonDialog(activity, 
										StringResources.term_notification_header, StringResources.term_message_app_unlocked, 
										StringResources.term_button_ok);
								validCode = true;
							}
						}
						// The error message appears only when no listed code matched.
						if (!validCode) {
							MessageDialog.showSingleButtonDialog(activity, 
									StringResources.term_notification_header, StringResources.term_message_incorrect_code, 
									StringResources.term_button_ok);
						}
					}
				}, 
				null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		openMenu();
		return false; // not showing android UI menu
	}

	public void btnMenu_Click(View v) {
		openMenu();
	}

	public void shareScreenshot(View handle) {
		// Nothing happens unless external storage is mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			
			File dirs = new File (Environment.getExternalStorageDirectory() + "/screenshots");
			if (!dirs.exists()) {
				dirs.mkdir();
			}

			// The view's drawing cache provides the bitmap; it is destroyed at the end whether or
			// not the write succeeded.
			handle.setDrawingCacheEnabled(true);
			handle.buildDrawingCache(true);
			Bitmap b = handle.getDrawingCache();
			// Fixed file name, so each call overwrites the same screenshot.
			File picture = new File(dirs +"/Solved!.jpg");
			FileOutputStream fo = null;
			try {
				picture.createNewFile();
				fo = new FileOutputStream(picture);
				Bitmap bm = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight());
				
	            // The share chooser is only opened when JPEG compression at quality 100 succeeded.
	            // The intent points at the same file path that was just written.
	            if (bm.compress(Bitmap.CompressFormat.JPEG, 100, fo)) {
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					
					emailIntent.setType("image/jpeg");
					
					emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(
							new File(dirs +"/Solved!.jpg")));
					
					startActivity(Intent.createChooser(emailIntent, 
							appState.getString(StringResources.term_menu_recommend_friend)));
	            }
				// On success the stream is flushed and closed only after the chooser has been
				// started.
				fo.flush();
				fo.close();
			} catch (Exception e1) {
				e1.printStackTrace();
				// An exception skips the close above, so the stream is closed here.
				if (fo != null) try { fo.close(); } catch (Exception e2) {}
			}
			
			handle.destroyDrawingCache();
		}
	}

	/**
	 * Shares a plain-text message with the app name as subject and a Play Store link built from
	 * this package name. Failures are only logged.
	 */
	public void shareApp() {
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, appState.getString(StringResources.app_name)); 
			sendIntent.putExtra(Intent.EXTRA_TEXT, 
					appState.getString(StringResources.term_text_try_app) +
					"\n\nhttps://play.google.com/store/apps/" + 
					"details?id=" + this.getPackageName());
			startActivity(Intent.createChooser(sendIntent, 
					appState.getString(StringResources.term_menu_recommend_friend)));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
