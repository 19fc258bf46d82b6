/*
 * Builds the online profile dialog for the local player or the opponent. createDialog fills a
 * four-row stats table from a Rating: success ratio, rating text, then won/lost/draw counts,
 * paired with projected Elo changes when Elo is allowed or with other stats when it is not. It
 * then sets the country, avatar and name, downloading a flagged opponent's avatar from storage.
 * showOwnInfo adds reset/restore buttons and a settings mode with a country spinner and avatar
 * toggle. showOpponentInfo adds a complaint menu in debug mode.
 */
package app.game.protocol;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.BytesDownloadProcessor;
import com.google.firebase.storage.DownloadFailureRelay;
import com.google.firebase.storage.DownloadSuccessRelay;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StreamDownloadTask;

import java.util.List;

import chess.engine.GameUtils;
import app.matchmaking.AvatarUploadFailureListener;
import app.matchmaking.ByteArraySuccessListener;
import app.matchmaking.OnlineGame;
import app.matchmaking.StorageHolder;
import game.rules.Rating;
import app.strings.MessageDialog;
import elmelio.checkers.filipino.R;
import app.strings.StringResources;
import app.ui.menu.ActionMenuBuilder;
import app.ui.menu.DismissClickListener;
import app.ui.menu.OptionSelectListener;
import app.puzzles.ui.GameLibrary;
import app.game.dialogs.ButtonDialog;
import app.util.Callback;
import app.game.dialogs.ColorSpinnerAdapter;
import app.util.CountryUtils;
import app.util.MathUtils;
import app.util.TextUtil;
import elmelio.ui.games.SavedGameInfo;

public class PersonalInfoDialog extends MessageDialog {
	
	public PersonalInfoDialog(Context context) {
		super(context, R.layout.personal_info_dialog, R.drawable.message_box);
	}

	/**
	 * Non-bright rows get a background color and bright rows keep none, so alternating calls give
	 * striped rows.
	 */
	public static TableRow createRow(Context context, boolean bright) {
		TableRow row = new TableRow(context);
		row.setGravity(Gravity.LEFT);
		if (!bright) {
			row.setBackgroundColor(0x11000000);
		}
		row.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return row;
	}

	/**
	 * Every cell shares color, padding and size; colorize only switches the text to bold, and
	 * createDialog uses it for value cells next to label cells.
	 */
	public static void addCell(Context context, TableRow row, String value, boolean colorize) {
		TextView tv1 = new TextView(context);
		tv1.setText(value);
		if (colorize) {
			tv1.setTypeface(null, Typeface.BOLD);
		}
		tv1.setTextColor(0xff481313);
		tv1.setPadding(2, 1, 2, 1);
		tv1.setTextSize(12);
		row.addView(tv1);
	}

	public static void addRow(TableLayout table, TableRow row) {
		table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
	}

	public static PersonalInfoDialog createDialog(boolean ownInfo, final OnlineMatch game, final GameLibrary library,
                                                  final Rating onlineInfo, PlayerInfo2 ownPlayerInfo, PlayerInfo opponentInfo) {
		final PersonalInfoDialog dialog = new PersonalInfoDialog(game.activity);

		Button okButton = (Button)dialog.findViewById(R.id.dialogButtonOK);
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		String rating = Integer.toString((int)onlineInfo.rating);
		String resultWon = Integer.toString(onlineInfo.wins);
		String resultDraw = Integer.toString(onlineInfo.draws);
		String resultLost = Integer.toString(onlineInfo.losses);

		Rating stats = game.opponentStats;
		// Elo deltas need both the static eloEnabled switch and known opponent stats. Otherwise
		// every Elo cell is replaced or padded below.
		boolean eloAllowed = eloEnabled && stats != null;

		Rating myNewInfo = library.getOnlineInfo();
		float eloWon = 0;
		float eloLost = 0;
		float eloDraw = 0;
		// Each delta is the projected rating after a win, loss or draw (score 1, 0 or 0.5) minus
		// the current rating.
		if (eloAllowed) {
			eloWon = myNewInfo.computeRating(stats.rating, 1.0f, 0) - myNewInfo.rating;
			eloLost = myNewInfo.computeRating(stats.rating, 0.0f, 0) - myNewInfo.rating;
			eloDraw = myNewInfo.computeRating(stats.rating, 0.5f, 0) - myNewInfo.rating;
		}
		
		// For the local player, the rating text gets all-time and today's added Elo appended, and
		// the counts get today's gains.
		if (ownInfo) {
			float todayElo = SavedGameInfo.getTodayAddedELO(library.getGamesHistory());
			float addedElo = SavedGameInfo.getAddedELO(library.getGamesHistory());
			// Values above 99 drop their fraction, e.g. 123.7 becomes 123.0.
			if (addedElo > 99) {
				addedElo = (int)addedElo;
			}
			// Changes beyond ±100 are not shown. Otherwise, e.g. rating 1500, added 12.5 and today
			// 0 gives "1500,+12.5,0.0", because a zero or negative today value goes through the
			// else branch.
			if ((addedElo > 0 && addedElo > 100.0f) ||
					(addedElo < 0 && addedElo < -100.0f)) {
				rating = rating + "";
			} else
			if (addedElo > 0.0f) {
				rating = rating + ",+" + addedElo;
			} else {
				rating = rating + "," + addedElo;
			}
			if (todayElo > 0f) {
				rating += ",+" + todayElo;
			} else {
				rating += ("," + todayElo);
			}
			// Result codes 1, 0 and -1 select today's wins, draws and losses; only positive counts
			// are appended, e.g. "10,+2".
			int tdResultWon = SavedGameInfo.getTodayAddedGameResults(library.getGamesHistory(), 1);
			int tdResultDraw = SavedGameInfo.getTodayAddedGameResults(library.getGamesHistory(), 0);
			int tdResultLost = SavedGameInfo.getTodayAddedGameResults(library.getGamesHistory(), -1);
			if (tdResultWon > 0) {
				resultWon += (",+" + tdResultWon);
			}
			if (tdResultDraw > 0) {
				resultDraw += (",+" + tdResultDraw);
			}
			if (tdResultLost > 0) {
				resultLost += (",+" + tdResultLost);
			}
		}

		Context context = dialog.getContext();
		final TableLayout layout = dialog.findViewById(R.id.infoData);
		layout.setGravity(Gravity.LEFT);
		layout.setStretchAllColumns(true); 

		TableRow rowMask = createRow(context, true);
		TableRow rowWon = createRow(context, false);
		TableRow rowLost = createRow(context, true);
		TableRow rowDraw = createRow(context, false);
		
		addCell(context, rowMask, library.getString(StringResources.term_stats_success), false);
		addCell(context, rowMask, String.format("%.1f", 100f * onlineInfo.getScoreRatio())+"%", true);
		addCell(context, rowMask, library.getString(StringResources.term_stat_elo), false);
		addCell(context, rowMask, rating, true);

		addCell(context, rowWon, library.getString(StringResources.term_stats_won), false);
		addCell(context, rowWon, resultWon, true);
		// Without Elo, the won row shows the score and the lost row shows coins (penalty plus 100
		// when premium) or the move count.
		if (eloAllowed) {
			addCell(context, rowWon, library.getString(StringResources.term_stat_elo)+"/+", false);
			addCell(context, rowWon, MathUtils.formatDelta(eloWon), true);
		} else {
			addCell(context, rowWon, library.getString(StringResources.term_stats_scores), false);
			addCell(context, rowWon, onlineInfo.getScore()+"", true);
		}

		addCell(context, rowLost, library.getString(StringResources.term_stats_lost), false);
		addCell(context, rowLost, resultLost, true);
		if (eloAllowed) {
			addCell(context, rowLost, library.getString(StringResources.term_stat_elo) + "/-", false);
			addCell(context, rowLost, MathUtils.formatDelta(eloLost), true);
		} else {
			addCell(context, rowLost, library.getString(library.coinsMode ? StringResources.term_stats_coins : StringResources.term_stat_sponsor), false);
			String value = "";
			if (library.coinsMode)
				value += onlineInfo.penalty + (library.isPremium() ? 100 : 0);
			else
				value = onlineInfo.moveCount + "";
			addCell(context, rowLost, value, true);
		}

		// When draws are hidden, the draw row's first two cells are empty. With Elo allowed and
		// draws hidden, no further cells are added; without Elo, two empty cells keep the column
		// count.
		boolean drawsEnabled = library.showDraws;
		addCell(context, rowDraw, drawsEnabled ? library.getString(StringResources.term_stats_draw) : "", false);
		addCell(context, rowDraw, drawsEnabled ? resultDraw : "", true);
		if (eloAllowed) {
			if (drawsEnabled) {
				addCell(context, rowDraw, library.getString(StringResources.term_stat_elo)+"/=", false);
				addCell(context, rowDraw, MathUtils.formatDelta(eloDraw), true);
			}
		} else {
			addCell(context, rowDraw, "", false);
			addCell(context, rowDraw, "", true);
		}

		addRow(layout, rowMask);
		addRow(layout, rowWon);
		addRow(layout, rowLost);
		addRow(layout, rowDraw);
		
		// The complaint button exists only on the opponent's dialog and only in debug mode.
		if (!ownInfo) {
			Button btnCompl = (Button)dialog.findViewById(R.id.dialogButtonComplaint);
			if (GameSettings.debugMode) {
				btnCompl.setVisibility(View.VISIBLE);
				btnCompl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showComplaintDialog(dialog.getContext(), library, game, onlineInfo.flagged);
					}
				});
			}
		}

		TextView country = dialog.findViewById(R.id.country);
		// An anonymous user viewing their own profile gets no country and the mask avatar.
		boolean showOwnCountry = GameUtils.isAnonymousUser(game) && ownInfo;
		if (CountryUtils.isCountryListed(onlineInfo.playerName) && !showOwnCountry)
			country.setText(CountryUtils.getCountryName(onlineInfo.playerName));

		// The name label later prefers a non-empty onlineInfo.comment over this name.
		String fullName = "";
		if (ownInfo) {
			if (ownPlayerInfo != null) {
				ImageView imgAvatar = dialog.findViewById(R.id.imgAvatar);
				if (showOwnCountry) {
					imgAvatar.setImageResource(R.drawable.avatar_mask);
				} else
				if (library.hasCustomAvatar()) {
					Bitmap bitmap = library.getAvatar();
					GameUtils.setRoundedBitmap(game, imgAvatar, bitmap);
				}
				fullName = ownPlayerInfo.name;
			}
		} else {
			if (opponentInfo != null) {
				fullName = opponentInfo.name;
				// A name beginning with "Guest" picks the masked placeholder when no downloaded
				// avatar is needed.
				boolean anonymous = fullName != null && fullName.indexOf("Guest") == 0;
				// A download is tried only for a flagged opponent whose avatar the local player
				// has not blocked.
				boolean needAvatar = onlineInfo.flagged && !library.isAvatarBlocked(fullName);

				ImageView imgAvatar = dialog.findViewById(R.id.imgAvatar);
				if (!needAvatar) {
					imgAvatar.setImageResource(!anonymous ? R.drawable.avatar_user_2 : R.drawable.avatar_mask_2);
				} else {
					StorageHolder storage = new StorageHolder();
					// download the opponent's avatar from storage
					String playerId = opponentInfo.playerId;
					// Runs on a successful download; decodes the bytes and shows them rounded in
					// the same dialog.
					Callback avatarCallback = new Callback() {
						@Override
						public void onResult(Object data) {
							ImageView imgAvatar = dialog.findViewById(R.id.imgAvatar);
							Bitmap bitmap = GameUtils.decodeBitmap((byte[])data);
							GameUtils.setRoundedBitmap(game, imgAvatar, bitmap);
						}
					};
					String fileName = "avatars/" + playerId + ".jpg";
					StorageReference reference = storage.storage.getReference(fileName);
					// The download task is wired by hand. A bytes processor capped at 100 KB
					// completes the completion source, and the success and failure relays forward
					// results to it.
					TaskCompletionSource completion = new TaskCompletionSource<>();
					StreamDownloadTask task = new StreamDownloadTask(reference);
					final int MAX_BYTES_PER_AVATAR_FILE = 100 * 1024;
					BytesDownloadProcessor processor = new BytesDownloadProcessor(reference, MAX_BYTES_PER_AVATAR_FILE, completion);
					Preconditions.checkNotNull(processor);
					Preconditions.checkState(task.processor == null);
					task.processor = processor;
					task.addOnSuccessListener(new DownloadSuccessRelay(reference, completion));
					DownloadFailureRelay failure = new DownloadFailureRelay(reference, completion);
					Preconditions.checkNotNull(failure);
					task.failureListeners.addListener(null, null, failure);
					// The task runs only if tryChangeState accepts the change; otherwise the
					// completion source's listeners below wait on whatever completes it.
					if (task.tryChangeState(2, false)) {
						task.run();
					}
					// Success goes through ByteArraySuccessListener to avatarCallback; failures
					// are delivered on the main thread.
					Task result = completion.getTask();
					result.addOnSuccessListener(new ByteArraySuccessListener(storage, avatarCallback));
					AvatarUploadFailureListener failureListener = new AvatarUploadFailureListener(storage);
					result.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
				}
			}
		}
		((TextView)dialog.findViewById(R.id.fullName)).setText(!TextUtil.isEmpty(onlineInfo.comment) ? onlineInfo.comment : fullName);

		return dialog;
	}

	/**
	 * Off by default, so dialogs show scores instead of Elo deltas unless something sets it.
	 */
	public static boolean eloEnabled = false;

	/**
	 * Shows the local player's dialog; the VIP button appears only when the stored rating is
	 * marked online.
	 */
	public static void showOwnInfo(final OnlineMatch game, final GameLibrary library) {
		Rating onlineInfo = library.getOnlineInfo();
		PersonalInfoDialog dialog = createDialog(true, game, library, onlineInfo, game.getCurrentUser(), null);

		ImageButton btnVip = dialog.findViewById(R.id.btnVip);
		if (onlineInfo.online)
			btnVip.setVisibility(View.VISIBLE);

		final Button restoreButton = dialog.findViewById(R.id.dialogButtonRestore);
		final Button resetButton = dialog.findViewById(R.id.dialogButtonReset);
		resetButton.setOnClickListener(new ResetClickListener(dialog, library, game));
		// Restore dismisses the dialog, installs the backup with a rank one above the current
		// rank, and saves a snapshot with false.
		restoreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Rating info = library.getOnlineInfoBackup();
				info.rank = library.getOnlineInfo().rank + 1;
				// restore the previous rating after rolling back
				library.setOnlineInfo(info);
				game.saveSnapshot(library, false);
			}
		});
		// Anonymous users get no settings button, so they never reach reset, restore, country or
		// avatar editing.
		if (!GameUtils.isAnonymousUser(game)) {
			ImageButton changeButton = dialog.findViewById(R.id.btnOnlineInfoSettings);
			changeButton.setVisibility(View.VISIBLE);
			changeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Rating info = onlineInfo;

					// Restore is offered only when a backup exists and fewer than 20 games are
					// counted; otherwise reset is offered.
					Button button = library.getOnlineInfoBackup() != null && info.getGameCount() < 20 ? restoreButton : resetButton;
					button.setVisibility(View.VISIBLE);

					Spinner countries = setupCountrySpinner(game, dialog, library);
					countries.setVisibility(View.VISIBLE);

					// Settings mode hides the stats table, name and country label to make room for
					// the spinner and avatar controls.
					TableLayout tl = dialog.findViewById(R.id.infoData);
					tl.setVisibility(View.GONE);
					TextView todayVsYesterday = dialog.findViewById(R.id.fullName);
					todayVsYesterday.setVisibility(View.INVISIBLE);
					TextView country = dialog.findViewById(R.id.country);
					country.setVisibility(View.INVISIBLE);

					// Tapping the avatar opens AvatarClickListener; without a custom avatar a tap
					// hint image is shown.
					ImageView avatarView = dialog.findViewById(R.id.imgAvatar);
					avatarView.setOnClickListener(new AvatarClickListener(game, dialog));

					ImageView imgAvatar = dialog.findViewById(R.id.imgAvatar);
					if (!library.hasCustomAvatar()) {
						imgAvatar.setImageResource(R.drawable.finger_tap);
					}

					CheckBox chShowCustomAvatar = dialog.findViewById(R.id.chShowCustomAvatar);
					chShowCustomAvatar.setVisibility(View.VISIBLE);
					chShowCustomAvatar.setChecked(library.isCustomAvatarShown());
					chShowCustomAvatar.setOnCheckedChangeListener(new CustomAvatarToggleListener(library, dialog, game));
				}
			});
		}
		dialog.show();
	}

	/**
	 * Builds the country spinner for the local player's stored Rating and returns it so the caller
	 * controls visibility.
	 */
	public static Spinner setupCountrySpinner(OnlineMatch game, final PersonalInfoDialog dialog, final GameLibrary library) {
		// Spinner Drop down elements
		Rating info = library.getOnlineInfo();
		Spinner countries = dialog.findViewById(R.id.countryChoice);
		ColorSpinnerAdapter adapter = new ColorSpinnerAdapter(game.activity);
		countries.setAdapter(adapter);
		List<String> codes = CountryUtils.getCountryCodes();
        // The stored code is uppercased before lookup; an unknown code (-1) leaves the adapter's
        // default selection.
        int position = codes.indexOf(info.playerName.toUpperCase());
        if (position >= 0)
            countries.setSelection(position);
        // The listener is attached after the initial selection is set, and writes into the same
        // Rating object read here.
        countries.setOnItemSelectedListener(new CountrySelectedListener(info, dialog));
        return countries;
    }

	/**
	 * Builds a complaint menu about the opponent, whose name comes from casting game to
	 * OnlineGame.
	 */
	public static void showComplaintDialog(Context context, GameLibrary library, OnlineMatch game, boolean flagged) {
		ActionMenuBuilder dialog = new ActionMenuBuilder(context);
		((TextView) dialog.findViewById(R.id.title)).setText(StringResources.term_button_complaint);
        String name = ((OnlineGame)game).opponentPlayer.name;
        // Each flag is passed as the third addItem argument: the avatar item for an unflagged or
        // blocked avatar, the chat item when chat is off, absent from history or blocked, and the
        // block item for non-premium users.
        final boolean hideIndicator = !flagged || library.isAvatarBlocked(name);
        final boolean noChat = !library.isChatEnabled() || !game.chatHistory.contains(name) || library.isChatBlocked(name);
        final boolean anonymous = !library.isPremium();
		dialog.addItem(StringResources.term_button_avatar, false, hideIndicator);
		dialog.addItem(StringResources.term_button_chat, false, noChat);
		dialog.addItem(StringResources.term_menu_block_player, false, anonymous);
		dialog.addItem(StringResources.term_button_other);
        // Any item asks for confirmation, then hands the chosen position to
        // ComplaintConfirmListener.
        dialog.listener = new OptionSelectListener() {
            @Override
            public boolean onSelect(int position, int itemId) {
				ButtonDialog.showConfirm(context, StringResources.term_button_complaint, new ComplaintConfirmListener(position, library, game, context));
				return true;
			}
		};
		((Button) dialog.findViewById(R.id.dialogButtonCancel)).setOnClickListener(new DismissClickListener(dialog));
		dialog.show();
	}

	/**
	 * Builds the opponent's dialog with no own-player info and retitles it.
	 */
	public static void showOpponentInfo(final OnlineMatch game, final GameLibrary library, Rating rating, PlayerInfo info) {
		PersonalInfoDialog dialog = PersonalInfoDialog.createDialog(false, game, library, rating, null, info);
		ImageButton vip = dialog.findViewById(R.id.btnVip);
		if (rating.online) {
			vip.setVisibility(View.VISIBLE);
		}
		TextView title = dialog.findViewById(R.id.title);
		title.setText(StringResources.term_online_about_opponent);
		Activity activity = game.activity;
		// The dialog is shown only while the activity exists and is not finishing, since showing a
		// dialog over a closing activity can fail.
		if (activity != null && !activity.isFinishing()) {
			dialog.show();
		}
	}

}
