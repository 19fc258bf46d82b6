package app.game.protocol.base;

import android.content.Intent;
import android.view.View;

import app.game.protocol.AppBaseActivity;
import app.game.protocol.GameScreenBase;
import app.game.protocol.OnlineGameDialog;
import app.game.protocol.dialogs.ChatDialog;
import app.matchmaking.OnlineGame;
import app.strings.StringResources;

/**
 * Base of a game's main screen: the online match beside the game screen, the banners, the unlock
 * code of the menu, and the toolbar, whose buttons show or hide with the state of the game and
 * are wired to the online match's actions.
 */
public abstract class BaseGameActivity extends AppBaseActivity {
	public OnlineGame onlineMatch;

	public abstract void openMenu();

	public View getExtraBanner() {
		return null;
	}

	public boolean isUnlocked() {
		return appState.isAppUnlocked();
	}

	/**
	 * The menu's "enter unlock code" item asks for a code; any other item goes on unchecked.
	 */
	public void checkUnlockCode(String[] unlockCodes, int messageId) {
		// Any other message id does nothing here.
		if (messageId == StringResources.term_message_enter_unlock_code) {
			promptUnlockCode(unlockCodes);
		}
	}

	/**
	 * Nothing is loaded ahead here: the sign-in clients are made in onCreate and the sounds with
	 * the game screen.
	 */
	public void preloadServices() {
	}

	/** After a sign-in the lobby opens; the toolbar follows the new state either way. */
	@Override
	public void onLoginStateChanged(boolean signedIn) {
		// onAction runs on both sign-in and sign-out, so the toolbar always follows.
		onAction();
		// The lobby needs the match object; without it only the toolbar updates.
		if (signedIn && onlineMatch != null) {
			OnlineGameDialog.showOnlineGameDialog(this, appState, onlineMatch);
		}
	}

	/** The avatar picker's result (request code 10003) goes on to the online match. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// onAvatarPicked receives every request code, not only 10003.
		super.onActivityResult(requestCode, resultCode, data);
		if (onlineMatch != null) {
			onlineMatch.onAvatarPicked(requestCode, resultCode, data);
		}
	}

	public boolean isBannerShown() {
		View banner = getBannerView();
		return banner != null && banner.getVisibility() == View.VISIBLE;
	}

	public void hideBanner() {
		hideBanner(true);
	}

	public void hideBanner(boolean hide) {
		showView(getBannerView(), !hide);
	}

	public void hideExtraBanner(boolean hide) {
		showView(getExtraBanner(), !hide);
	}

	public static void showView(View view, boolean show) {
		if (view != null) {
			// GONE frees the banner's space, unlike INVISIBLE. A null view is ignored, so
			// getExtraBanner's default of null is fine.
			view.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/** A started game against an online opponent. */
	public boolean isOnlineGame() {
		// host must be a GameScreenBase, or the cast throws.
		return appState.isOnlineSession() && host != null && ((GameScreenBase) host).isGameStarted();
	}

	public boolean isOnlineConnected() {
		return onlineMatch != null && appState.isOnlineSession() && onlineMatch.isSignedIn();
	}

	public void updateNewGameButton(int viewId) {
		// New game is hidden only while an online game is started.
		showView(findViewById(viewId), !isOnlineGame());
	}

	/** Undo is offered offline, unless the settings turned it off. */
	public void updateUndoButton(int viewId) {
		// A missing DisableUndoMove preference counts as false, so undo shows offline by default.
		showView(findViewById(viewId), !appState.isOnlineSession()
				&& !appState.preferences.getBoolean("DisableUndoMove", false));
	}

	public void updateSurrenderButton(int viewId) {
		View button = findViewById(viewId);
		// The view must exist, since the listener is set even when the button is hidden.
		showView(button, isOnlineGame());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onlineMatch is read at tap time, not when the listener is set.
				onlineMatch.confirmSurrender();
			}
		});
	}

	public void updateProposeDrawButton(int viewId) {
		View button = findViewById(viewId);
		showView(button, isOnlineGame());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onlineMatch.proposeDraw();
			}
		});
	}

	/** A rematch is offered once an online game has ended while the opponent is still there. */
	public void updateRematchButton(int viewId) {
		View button = findViewById(viewId);
		// Signed in online, but no game started.
		showView(button, isOnlineConnected() && !isOnlineGame());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A rematch goes through refresh.
				onlineMatch.refresh();
			}
		});
	}

	public void updateChatButton(int viewId) {
		View button = findViewById(viewId);
		showView(button, isOnlineConnected() && appState.isChatEnabled());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chat dialog gets this activity, the app state and the current match.
				ChatDialog.show(BaseGameActivity.this, appState, onlineMatch);
			}
		});
	}

	public void updateDisconnectButton(int viewId) {
		View button = findViewById(viewId);
		showView(button, isOnlineConnected());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onlineMatch.leaveGame(true);
			}
		});
	}

	/** The settings stay reachable under the parental lock, as they hold the box that lifts it. */
	public void updateSettingsButton(int viewId) {
		// Always visible, whatever the game or lock state.
		showView(findViewById(viewId), true);
	}

	/** The parental-control password locks the menu. */
	public void updateMenuButton(int viewId) {
		// Hidden whenever the parental lock is on.
		showView(findViewById(viewId), !appState.isParentalLocked());
	}
}
