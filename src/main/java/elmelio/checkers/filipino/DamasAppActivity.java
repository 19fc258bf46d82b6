/*
 * Runs the main checkers screen. It wires the layout's board view, bottom gadget and timer texts
 * into a GameScreen controller and a DamasChallengeHandler for online play, then routes button
 * clicks and the action menu to hints, saving, loading, settings, undo and side swapping. The
 * inherited fields appState, host and onlineMatch are shared by every handler, and onCreate must
 * assign them before any click arrives. After most state changes onAction is called to refresh
 * which bottom buttons show. Lifecycle callbacks save a running game on stop, load a composed
 * position on create and resume, and charge a stored online-escape penalty at launch.
 */
package elmelio.checkers.filipino;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import ads.manager.AdFormListener;
import ads.manager.AdManager;
import app.checkers.ui.BoardRedrawListener;
import app.checkers.ui.BoardSkinRegistry;
import app.checkers.ui.DamasChallengeHandler;
import app.checkers.ui.GameScreen;
import app.checkers.ui.GameSettings;
import app.checkers.ui.LoadGameOnColorListener;
import app.checkers.ui.StartGameOnColorListener;
import checkers.engine.CheckersBoard;
import checkers.engine.Game;
import checkers.engine.Move;
import checkers.engine.MoveHistory;
import checkers.engine.Path;
import velreza.core.search.Engine;
import chess.engine.GameUtils;
import app.game.protocol.OnlineMatch;
import app.game.protocol.PersonalInfoDialog;
import app.game.protocol.ToggleTimerClickListener;
import app.game.protocol.base.BaseGameActivity;
import app.game.protocol.dialogs.ChatDialog;
import app.game.protocol.dialogs.MatchHistoryDialog;
import app.matchmaking.OnlineGame;
import game.rules.GameStatus;
import game.rules.Rating;
import game.rules.Side;
import app.strings.ActionCallback;
import app.strings.CellState;
import app.strings.ImmersiveMode;
import app.strings.MessageDialog;
import app.strings.SettingsPrefs;
import app.strings.StringResources;
import app.ui.board.GameController;
import app.ui.menu.ActionMenuBuilder;
import app.ui.menu.OptionSelectListener;
import app.puzzles.ui.AppPreferences;
import app.puzzles.ui.GameSelectionCallback;
import app.puzzles.ui.LevelSeekListener;
import app.puzzles.ui.NextLevelListener;
import app.ui.puzzles.OpeningsDialog;
import app.puzzles.ui.ParentalControlListener;
import app.puzzles.ui.PrevLevelListener;
import app.puzzles.ui.PuzzleListDialog;
import app.puzzles.ui.SettingsDialog;
import app.puzzles.ui.SettingsSaveListener;
import app.ui.puzzles.SideChoiceDialog;
import app.game.dialogs.ButtonDialog;
import app.game.dialogs.LoadGameDialog;
import app.util.AppHolder;
import app.util.Callback;
import app.util.DateText;
import app.util.Sleeper;
import app.util.TextUtil;

import com.google.android.gms.ads.AdView;

import elmelio.ui.checkers.CheckersGadgetView;
import elmelio.ui.games.BoardGameDebutActivity;
import elmelio.ui.games.ComposeBoardActivity;
import elmelio.ui.games.SavedBoardGame;
import elmelio.ui.games.SavedGameInfo;

/**
 * Relies on appState, host and onlineMatch inherited from BaseGameActivity. The methods that cast
 * host to GameScreen or dereference onlineMatch assume onCreate has already set them.
 */
public class DamasAppActivity
		extends BaseGameActivity
		implements ActionCallback {

	/**
	 * Assigned in onCreate from R.id.gameBoard and null before that. Hint drawing and the settings
	 * callback draw through it.
	 */
	public DamasBoardView boardView = null;

	/**
	 * Static so the menu listener can pass in the activity. It only opens
	 * PuzzleListDialog.showStatistics with the activity's settings.
	 */
	public static void solveComposition(DamasAppActivity activity) {
		PuzzleListDialog.showStatistics(activity, activity.appState);
	}

	/**
	 * Asks Engine.solve for a line for the side to move and marks the from and to cell of each
	 * move as Exclusive. With no game or a null result, the board and its existing highlights are
	 * left as they are.
	 */
	public void btnHint_Click(View v) {
		final Game game = getGameController().game;
		Path bestMoves = null;
		if (game != null) {
			bestMoves = Engine.solve(game, (CheckersBoard) game.board, game.currentPlayer.color);
		}
		if (bestMoves != null) {
			// Old highlights are cleared first so only this line's cells show, and invalidate
			// forces the redraw afterwards.
			boardView.clearHighlights();
			for (Move move : bestMoves.moves) {
				boardView.highlightCell(move.from, CellState.Exclusive);
				boardView.highlightCell(move.to, CellState.Exclusive);
			}
			boardView.invalidate();
		}
	}

	/**
	 * On the first press ever, the game resumes at once. On every later press the interstitial
	 * runs first, and resumeGame happens in its callback.
	 */
	public void btnPlay_Click(View v) {
		AppPreferences settings = appState;
		boolean isFirstLaunching = settings.preferences.getBoolean("IsFirstLounching", true);

		if (isFirstLaunching) {
			// The flag is cleared before resuming, so the next press takes the interstitial path.
			// commit writes it synchronously.
			settings.preferences.edit().putBoolean("IsFirstLounching", false).commit();
		}
		if (isFirstLaunching) {
			resumeGame();
		} else {
			AdManager.getInstance().showInterstitial(new Callback() {
				@Override
				public void onResult(Object result) {
					DamasAppActivity.this.resumeGame();
				}
			});
		}
	}

	/**
	 * Builds a snapshot from the controller and stores it through LoadGameDialog. A null snapshot
	 * skips the save, and any exception is printed and swallowed.
	 */
	public void btnSave_Click(View v) {
		try {
			GameScreen controller = getGameController();
			SavedBoardGame savedGame = controller.buildSavedGame();
			if (savedGame != null) {
				LoadGameDialog.saveGame(controller.context, controller.preferences, savedGame);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds and shows the settings dialog. Each box is seeded from saved values and hidden when
	 * its has...Option flag is off. The OK button gets a SettingsSaveListener holding
	 * onDialogClosed, which applies the results to the live screen.
	 */
	public void btnSettings_Click(View v) {
		final AppPreferences settings = appState;

		// Re-applies everything the dialog can change: skin, engine difficulty, button states,
		// board frame and immersive flags.
		Callback onDialogClosed = new Callback() {
			@Override
			public void onResult(Object result) {
				// When updateSkin returns true, the bottom gadget is reskinned from the registry's
				// current skin; otherwise the board is only redrawn. The board argument is null
				// when no game exists.
				if (boardView.updateSkin((getGameController().game != null) ? getGameController().game.board : null)) {
					CheckersGadgetView view = (CheckersGadgetView) findViewById(R.id.checkersBottomGadget);
					view.applySkin(BoardSkinRegistry.getInstance(DamasAppActivity.this).getCurrentSkin());
				} else {
					boardView.redrawBoard();
				}

				GameScreen ctrl = getGameController();
				// Only a live engine whose checkInterval differs from the saved difficulty is
				// updated, so the toast appears only on a real change. For example, an interval of
				// 3 with saved difficulty 5 sets 5 and shows the toast, while 5 and 5 does
				// nothing.
				if (ctrl.searchEngine != null && ctrl.searchEngine.checkInterval != ctrl.preferences.getDifficulty()) {
					ctrl.searchEngine.checkInterval = ctrl.preferences.getDifficulty();
					Toast.makeText(ctrl.context, ctrl.preferences.getString(R.string.term_toast_difficulty_changed), Toast.LENGTH_SHORT).show();
				}
				onAction();

				boardView.setShowBoardFrame(appState.isBoardFrameShown());
				boardView.updateLayout();
				Window window = getWindow();
				// These SYSTEM_UI flags need API 19 or later. When immersive mode is off,
				// setSystemUiVisibility replaces the earlier flags with just the stable fullscreen
				// layout ones, which drops any hide flags so the system bars come back.
				if (ImmersiveMode.immersiveEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					ImmersiveMode.immersiveActive = SettingsPrefs.isImmersiveMode(window.getContext());
					if (!ImmersiveMode.immersiveActive) {
						window.getDecorView().setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
					}
				}
			}
		};
		// Every lookup below except chooseRulesBox is cast and used without a null check, so the
		// dialog layout must contain each id.
		SettingsDialog dialog = new SettingsDialog(this);
		
		CheckBox parentalControl = (CheckBox) dialog.findViewById(R.id.parentalControlBox);
		// The parental-control box gets the dialog itself so its listener can act on the open
		// dialog.
		parentalControl.setOnClickListener(new ParentalControlListener(parentalControl, this, settings, dialog));
		
		final Button okButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		okButton.setOnClickListener(new SettingsSaveListener(settings, dialog, this, onDialogClosed));
		
		CheckBox darkCellsBox = (CheckBox) dialog.findViewById(R.id.boxDarkCells);
		if (settings.hasDarkCellsOption) {
			darkCellsBox.setChecked(settings.isDarkCells());
		} else {
			darkCellsBox.setVisibility(View.GONE);
		}
		CheckBox immersiveModeBox = (CheckBox) dialog.findViewById(R.id.immersiveModeBox);
		if (AppHolder.immersiveAvailable) {
			immersiveModeBox.setChecked(SettingsPrefs.isImmersiveMode(this));
		} else {
			immersiveModeBox.setVisibility(View.GONE);
		}
		CheckBox randomBox = (CheckBox) dialog.findViewById(R.id.randomBox);
		// Random moves is always hidden on this screen. Mandatory jumps, vertical flip, quick
		// moves, TalkBack and max capturing are treated the same way below: their boxes are seeded
		// but never shown.
		randomBox.setVisibility(View.GONE);

		// Only this box is checked for null before use, so a dialog layout without it still works.
		if (dialog.findViewById(R.id.chooseRulesBox) != null) {
			((CheckBox) dialog.findViewById(R.id.chooseRulesBox)).setVisibility(View.GONE);
		}
		CheckBox parentalControlBox = (CheckBox) dialog.findViewById(R.id.parentalControlBox);
		if (settings.hasParentalControl) {
			// The box shows as checked when a non-empty parental-control password is stored.
			parentalControlBox.setChecked(!TextUtil.isEmpty(settings.getParentalControlPassword()));
		} else {
			parentalControlBox.setVisibility(View.GONE);
		}
		CheckBox mandatoryJumpsBox = (CheckBox) dialog.findViewById(R.id.boxMandatoryJumps);
		mandatoryJumpsBox.setVisibility(View.GONE);

		CheckBox boardNumbersBox = (CheckBox) dialog.findViewById(R.id.numbersBox);
		// Boxes read straight from preferences fall back to the given default when the key was
		// never written. Bigger figures and attacked pieces take their defaults from settings
		// fields.
		boardNumbersBox.setChecked(settings.preferences.getBoolean("BoardNumbersKey", false));
		if (!settings.hasBoardNumbersOption) {
			boardNumbersBox.setVisibility(View.GONE);
		}
		CheckBox showBiggerFiguresBox = (CheckBox) dialog.findViewById(R.id.boxShowBiggerFigures);
		showBiggerFiguresBox.setChecked(settings.preferences.getBoolean("ShowBiggerFigures", settings.defaultShowBiggerFigures));
		if (!settings.hasBiggerFiguresOption) {
			showBiggerFiguresBox.setVisibility(View.GONE);
		}
		
		CheckBox flipHorizontallyBox = (CheckBox) dialog.findViewById(R.id.boxFlipHorizontally);
		// The horizontal flip reads through SettingsPrefs rather than a raw key, and its
		// visibility depends on a static flag rather than a settings field.
		flipHorizontallyBox.setChecked(SettingsPrefs.isFlipBoardHorizontally(this));
		if (!AppPreferences.flipHorizontallyAvailable) {
			flipHorizontallyBox.setVisibility(View.GONE);
		}
		CheckBox flipVerticallyBox = (CheckBox) dialog.findViewById(R.id.boxFlipVertically);
		flipVerticallyBox.setChecked(settings.preferences.getBoolean("FlipBoardVerticallyKey", false));
		flipVerticallyBox.setVisibility(View.GONE);
		
		CheckBox autoDiceBox = (CheckBox) dialog.findViewById(R.id.autoDiceBox);
		autoDiceBox.setChecked(settings.preferences.getBoolean("AutoDiceKey", true));
		if (!settings.hasAutoDiceOption) {
			autoDiceBox.setVisibility(View.GONE);
		}
		CheckBox longMovesBox = (CheckBox) dialog.findViewById(R.id.longMovesBox);
		longMovesBox.setChecked(settings.preferences.getBoolean("LongMovesKey", true));
		if (!settings.hasLongMovesOption) {
			longMovesBox.setVisibility(View.GONE);
		}
		CheckBox quickMovesBox = (CheckBox) dialog.findViewById(R.id.quickMovesBox);
		quickMovesBox.setChecked(settings.isQuickMovesEnabled());
		quickMovesBox.setVisibility(View.GONE);

		
		CheckBox talkBackBox = (CheckBox) dialog.findViewById(R.id.boxTalkBack);
		talkBackBox.setChecked(settings.preferences.getBoolean("TalkBackKey", false));
		talkBackBox.setVisibility(View.GONE);
		
		CheckBox maxCapturingBox = (CheckBox) dialog.findViewById(R.id.maxCapturingBox);
		maxCapturingBox.setChecked(settings.preferences.getBoolean("MaxCapturingKey", true));
		maxCapturingBox.setVisibility(View.GONE);
		
		CheckBox doublingCubeBox = (CheckBox) dialog.findViewById(R.id.doublingCubeBox);
		doublingCubeBox.setChecked(settings.preferences.getBoolean("DoublingCubeKey", false));
		if (!settings.hasDoublingCubeOption) {
			doublingCubeBox.setVisibility(View.GONE);
		}

		CheckBox enableSoundsBox = (CheckBox) dialog.findViewById(R.id.playSoundsBox);
		enableSoundsBox.setChecked(settings.isPlaySounds());

		CheckBox highlightBox = (CheckBox) dialog.findViewById(R.id.highlightCellsBox);
		highlightBox.setChecked(settings.isHighlightCells());
		if (!settings.hasHighlightCellsOption) {
			highlightBox.setVisibility(View.GONE);
		}

		CheckBox highlightHomeBox = (CheckBox) dialog.findViewById(R.id.highlightHome);
		highlightHomeBox.setChecked(settings.preferences.getBoolean("HighlightHome", false));
		if (!settings.hasHighlightHomeOption) {
			highlightHomeBox.setVisibility(View.GONE);
		}

		CheckBox singlePlayerBox = (CheckBox) dialog.findViewById(R.id.isSinglePlayerBox);
		singlePlayerBox.setChecked(settings.isSinglePlayer());

		// The board-frame row and the single-player box are separate options;
		// hideSinglePlayerOption can hide that box.
		CheckBox boardFrameBox = (CheckBox) dialog.findViewById(R.id.showBoardFrameBox);
		boardFrameBox.setChecked(settings.isBoardFrameShown());
		if (!settings.hasBoardFrameOption) {
			boardFrameBox.setVisibility(View.GONE);
		}

		if (settings.hideSinglePlayerOption) {
			singlePlayerBox.setVisibility(View.GONE);
		}
		CheckBox markLastMoveBox = (CheckBox) dialog.findViewById(R.id.markLastMoveBox);
		markLastMoveBox.setChecked(settings.isMarkLastMoveEnabled());
		if (!settings.hasMarkLastMoveOption) {
			markLastMoveBox.setVisibility(View.GONE);
		}
		CheckBox showAttackedPiecesBox = (CheckBox) dialog.findViewById(R.id.showAttackedPiecesBox);
		showAttackedPiecesBox.setChecked(settings.preferences.getBoolean("UseShowAttackedPiecesKey", settings.defaultShowAttackedPieces));
		if (!settings.hasShowAttackedPiecesOption) {
			showAttackedPiecesBox.setVisibility(View.GONE);
		}
		
		CheckBox enableHintBox = (CheckBox) dialog.findViewById(R.id.enableHintBox);
		enableHintBox.setChecked(settings.preferences.getBoolean("EnableHintKey", false));
		if (!settings.hasHintOption) {
			enableHintBox.setVisibility(View.GONE);
		}
		CheckBox enableUndoMoveBox = (CheckBox) dialog.findViewById(R.id.enableUndoBox);
		// The box shows the inverse of DisableUndoMove, so the default of false appears as undo
		// enabled.
		enableUndoMoveBox.setChecked(!settings.preferences.getBoolean("DisableUndoMove", false));
        if (!AppPreferences.undoAvailable) {
            enableUndoMoveBox.setVisibility(View.GONE);
        }
		SeekBar difficultyBar = (SeekBar) dialog.findViewById(R.id.difficultySeekBar);
		if (!settings.hasDifficultyOption) {
			// The description is made INVISIBLE, so it keeps its layout space, while the bar, its
			// limits and the caption are removed with GONE.
			dialog.findViewById(R.id.difficultyDesc).setVisibility(View.INVISIBLE);
			dialog.findViewById(R.id.difficultySeekBar).setVisibility(View.GONE);
			dialog.findViewById(R.id.difficultyMinValue).setVisibility(View.GONE);
			dialog.findViewById(R.id.difficultyMaxValue).setVisibility(View.GONE);
			dialog.findViewById(R.id.difficultyLevel).setVisibility(View.GONE);
		} else {
			// A SeekBar starts at 0, so levels are shifted by minLevel. With minLevel 1 and
			// maxLevel 8 the bar runs 0 to 7, and difficulty 4 sits at progress 3.
			difficultyBar.setMax(settings.maxLevel - settings.minLevel);
			difficultyBar.setProgress(settings.getDifficulty() - settings.minLevel);

			TextView levelCaption = (TextView) dialog.findViewById(R.id.difficultyLevel);
			// The caption counts from 1 above minLevel. Difficulty 4 reads level 4 when minLevel
			// is 1, and level 5 when minLevel is 0.
			levelCaption.setText(settings.getString(StringResources.term_stats_level).toLowerCase() + " "
					+ (settings.getDifficulty() + 1 - settings.minLevel));

			// The listener gets the caption so the text can follow the bar while it is dragged.
			difficultyBar.setOnSeekBarChangeListener(new LevelSeekListener(levelCaption, settings));
		}
		final TextView boardSizeDesc = (TextView) dialog.findViewById(R.id.boardSizeDesc);
		final SeekBar boardSizeBox = (SeekBar) dialog.findViewById(R.id.boardSizeSeekBar);
		final TextView minBoardSizeValue = (TextView) dialog.findViewById(R.id.boardSizeMinValue);
		final TextView maxBoardSizeValue = (TextView) dialog.findViewById(R.id.boardSizeMaxValue);
		if (!settings.hasBoardSizeOption) {
			boardSizeDesc.setVisibility(View.GONE);
			boardSizeBox.setVisibility(View.GONE);
			minBoardSizeValue.setVisibility(View.GONE);
			maxBoardSizeValue.setVisibility(View.GONE);
		} else {
			// Unlike difficulty, this bar has no offset: its progress is the stored BoardSizeValue
			// itself, from 0 to maxBoardSize.
			boardSizeBox.setMax(settings.maxBoardSize);
			boardSizeBox.setProgress(settings.preferences.getInt("BoardSizeValue", settings.defaultBoardSize));
		}
		ImageButton btnSkinImage = (ImageButton) dialog.findViewById(R.id.btnChangeImageSkin);
		ImageButton btnSkinPrev = (ImageButton) dialog.findViewById(R.id.btnChangeSkinPrev);
		ImageButton btnSkinNext = (ImageButton) dialog.findViewById(R.id.btnChangeSkinNext);

		if (settings.hasSkinOption) {
			// One NextLevelListener serves both the preview image and the next button, so tapping
			// the preview steps forward like next.
			NextLevelListener nextSkinListener = new NextLevelListener(settings, btnSkinImage);
			PrevLevelListener prevSkinListener = new PrevLevelListener(settings, btnSkinImage);
			btnSkinImage.setVisibility(View.VISIBLE);
			btnSkinImage.setImageResource(settings.getCurrentSkin().previewImage);
			btnSkinImage.setOnClickListener(nextSkinListener);

			btnSkinPrev.setVisibility(View.VISIBLE);
			btnSkinPrev.setOnClickListener(prevSkinListener);

			btnSkinNext.setVisibility(View.VISIBLE);
			btnSkinNext.setOnClickListener(nextSkinListener);
		} else {
			btnSkinImage.setVisibility(View.GONE);
			btnSkinPrev.setVisibility(View.GONE);
			btnSkinNext.setVisibility(View.GONE);
		}

		// Runs after every box has been seeded and hidden, just before the dialog is shown.
		SettingsDialog.updateControls(settings, dialog);
		dialog.show();
	}

	/**
	 * Returns true when a composed position exists, either in appState.composedGame or serialized
	 * under ComposedGamePosition. Both places are then cleared, so a later call, such as the one
	 * from onResume, finds nothing and returns false.
	 */
	public boolean loadComposedGame() {
		boolean gameReceived = false;
		onAction();
		SavedBoardGame game = appState.composedGame;
		if (null == game) {
			// The empty default means nothing is stored. If deserialization throws, composedGame
			// stays null and the method returns false.
			String gameAsText = appState.preferences.getString("ComposedGamePosition", "");
			if (!TextUtil.isEmpty(gameAsText)) {
				try {
					appState.composedGame = (SavedBoardGame) GameUtils.deserialize(gameAsText);
				} catch (Exception e) {
					e.printStackTrace();
				}
				game = appState.composedGame;
			}
		}
		if (null != game) {
			gameReceived = true;
			// The position is consumed here, before the delayed load, so a second call before that
			// load fires cannot pick it up again.
			appState.composedGame = null;
			appState.preferences.edit().putString("ComposedGamePosition", "").commit();

			final SavedBoardGame gameToLoad = game;

			// The load runs 500 ms later through Sleeper. Any running match is left first, then
			// SideChoiceDialog asks for a side.
			Sleeper.postDelayed(this, 500L, new Callback() {
				@Override
				public void onResult(Object result) {
					GameScreen controller = getGameController();
					if (controller.match != null) {
						controller.match.leaveGame(true);
					}
					// A position with empty History starts a fresh game from it, passed in the
					// second listener slot. A position with history is replayed through
					// LoadGameOnColorListener in the first slot.
					if (TextUtil.isEmpty(gameToLoad.History)) {
						SideChoiceDialog.show(controller.context, controller.preferences, null,
								new StartGameOnColorListener(controller, gameToLoad), null, null);
					} else {
						SideChoiceDialog.show(controller.context, controller.preferences,
								new LoadGameOnColorListener(controller, gameToLoad), null, null, null);
					}
				}
			});
		}
		return gameReceived;
	}

	/**
	 * Writes the running game into the saved-game preferences and restarts the session with
	 * beginSession(false). It stores the single-player flag, the counter's name as board data,
	 * whether White began, and the local side flag both in the saved game and as the current
	 * preference. With no game nothing happens.
	 */
	public void swapSides() {
		GameScreen controller = getGameController();
		game.rules.Game.PlayerRecord counter = null;
		if (null != controller.game) {
			counter = controller.game.getCounter();
			controller.preferences.setSavedGameSinglePlayer(controller.singlePlayer);
			controller.preferences.setSavedGameBoardData(counter.name);
			controller.preferences.setSavedGameBeginWhite(counter.firstSide == Side.WHITE);
			controller.preferences.setSavedGameMyCheckersWhite(counter.secondSide == Side.BLACK);
			controller.preferences.setMyCheckersWhite(counter.secondSide == Side.BLACK);
			// Marks the saved game as not fresh.
			controller.preferences.setSavedIsFreshGame(false);
			MoveHistory history = controller.game.history;
			if (null != history) {
				// Stores the moves as notation so the restarted session can carry the history.
				// Without a history object the previous stored value is left in place.
				controller.preferences.setExtendedSavedGameHistory(history.toNotation());
			}
			try {
				// An exception here is printed and swallowed, and the preferences above stay
				// rewritten.
				controller.beginSession(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The window flags and server client id are set before super.onCreate and setContentView.
	 * appState is created before preloadServices and before the board and controller, which read
	 * it.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		enterFullscreenKeepScreenOn();
		ImmersiveMode.immersiveEnabled = true;
		ImmersiveMode.applyImmersiveMode(getWindow());
		setServerClientId(getString(R.string.default_web_client_id));

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		DamasBoardView board = (DamasBoardView) findViewById(R.id.gameBoard);
		boardView = board;
		CheckersGadgetView gadget = (CheckersGadgetView) findViewById(R.id.checkersBottomGadget);
		TextView txtTimer = (TextView) findViewById(R.id.txtTimemout);
		TextView txtLeftCounter = (TextView) findViewById(R.id.txtLeftCounter);

		gadget.applySkin(BoardSkinRegistry.getInstance(this).getCurrentSkin(), 12);
		appState = createSettings();
		appState.preferences.getBoolean("AutologinKey", false);
		preloadServices();
		boardView.initHints(this);
		board.setShowBoardFrame(appState.isBoardFrameShown());
		board.redrawBoard();

		// The handler and controller refer to each other. The handler is built first and passed
		// into GameScreen, then given the controller through its game field.
		onlineMatch = new DamasChallengeHandler(this, appState);
		host = new GameScreen(this, board, gadget, txtTimer, txtLeftCounter, appState, onlineMatch, this);
		onlineMatch.game = (GameScreen) host;

		// A composed position takes priority. Otherwise a new game starts unless shouldSkipIntro,
		// which is false in this class, or the autologin preference is on.
		if (!loadComposedGame()) {
			if (!shouldSkipIntro()) {
				if (!appState.preferences.getBoolean("AutologinKey", false)) {
					((GameScreen) host).startGame();
				}
			}
		}
		onAction();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Ad setup runs only while ads are not removed. MobileAds is initialized with a listener
		// holding the AdManager, then the interstitial is loaded and banners are shown.
		if (!appState.isAdsRemoved()) {
			AdManager adSdk = AdManager.getInstance();
			adSdk.activity = this;
			AdFormListener adFormListener = new AdFormListener(adSdk);
			com.google.android.gms.ads.MobileAds.initialize(this, adFormListener);
			AdManager.getInstance().loadInterstitial(this, "AD_UNIT_ID_PLACEHOLDER_1", "AD_UNIT_ID_PLACEHOLDER_2");
			AdManager.getInstance().showBanner(this, getBannerView(), false, getExtraBanner(), getExtraSecondBanner());
			hideBanner(false);
			hideExtraBanner(false);
		}

		// A second board redraw is queued 200 ms after creation.
		Sleeper.postDelayed(this, 200L, new BoardRedrawListener(this));
		// Each launch counts towards the review and share prompts, which pick their own launches.
		appState.countLaunch();
		maybePromptReview(false);
		maybePromptShare(false);
		AppPreferences settings = appState;
		// When EscapeGameKey is set, one loss is charged: losses and rank each go up by one,
		// penalty drops by 2, and applyResult is called with 1287.
		if (settings.preferences.getBoolean("EscapeGameKey", false)) {
			// Penalty for leaving an online game before it ended.
			Rating onlineInfo = settings.getOnlineInfo();
			onlineInfo.losses++;
			onlineInfo.penalty -= 2;
			onlineInfo.rank++;
			onlineInfo.applyResult(1287, true, 0, 0);
			// Clearing the flag makes the penalty apply only once for each time the flag is set.
			settings.setEscapeGame(false);

			SavedGameInfo savedGameInfo = new SavedGameInfo();
			// The history entry is named with the escape term in square brackets, e.g. "[" + term
			// + "]", and records the same 1287 as PlayerELO.
			savedGameInfo.PlayerName = new StringBuilder("[").append(
					settings.getString(StringResources.term_message_escape)).append(
					"]").toString();
			savedGameInfo.PlayerELO = 1287;
			savedGameInfo.addedCoins = -2;
			// Read after applyResult has run on the same Rating object.
			savedGameInfo.addedELO = settings.getOnlineInfo().ratingChange;
			savedGameInfo.EndTime = DateText.getInstance().currentTime();
			savedGameInfo.addedWinPoints = -1;

			settings.getGamesHistory().add(savedGameInfo);

			// Both the rating and the history list are persisted, so the penalty survives a
			// restart.
			settings.saveEncryptedOnlineInfo();
			settings.saveGamesHistory();
			Toast.makeText(this, "Online game escape is applied. Don't cheet!",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * A started game has its setup and move notation committed to preferences and then
	 * commitSavedGame is called. Otherwise the saved board data is cleared and any online session
	 * state is reset. In both cases an existing online handler is marked as background and the
	 * buttons are refreshed.
	 */
	@Override
	public void onStop() {
		super.onStop();
		GameController controller = getGameController();
		if (host != null && controller.game != null
				&& controller.game.state == GameStatus.Started) {
			game.rules.Game.PlayerRecord counter = controller.game.getCounter();
			appState.preferences.edit().putBoolean("SavedGameIsSinglePlayer", controller.singlePlayer).commit();
			appState.setSavedGameBoardData(counter.name);
			appState.preferences.edit().putBoolean("SavedGameBeginWhites", counter.firstSide == Side.WHITE).commit();
			appState.preferences.edit().putBoolean("SavedGameMyCheckersAreWhites", counter.secondSide == Side.WHITE).commit();
			// The fresh-game flag is copied from the static AppPreferences.isFirstLaunch.
			appState.preferences.edit().putBoolean("SavedIsFreshGame", AppPreferences.isFirstLaunch).commit();
			MoveHistory history = controller.game.history;
			if (null != history) {
				String h = history.toNotation();
				appState.preferences.edit().putString("ExtentedSavedGameHistory", h).commit();
			}
			appState.commitSavedGame();
		} else {
			appState.setSavedGameBoardData("");
			if (onlineMatch != null) {
				((OnlineGame) onlineMatch).sessionState.reset();
			}
		}
		if (onlineMatch != null) {
			onlineMatch.setForeground(false);
			onAction();
		}
	}

	/**
	 * Returns without showing anything while the parental lock is on. With online play enabled and
	 * a pending action the online item set is built; otherwise the offline set. Reset stats is
	 * added only when reset is allowed and the user is signed in.
	 */
	@Override
	public void openMenu() {
		if (appState.isParentalLocked()) {
			return;
		}
		final ActionMenuBuilder menu = new ActionMenuBuilder(this);

		if (this.appState.canResetStats()) {
			if (onlineMatch.isSignedIn()) {
				menu.addItem(R.string.term_button_stats_reset);
			}
		}

		if (this.appState.onlineEnabled && onlineMatch.hasPendingAction()) {
			if (onlineMatch.isSignedIn()) {
				menu.addItem(R.string.term_menu_games_history);
			}
			menu.addItem(R.string.term_online_about_me);
			menu.addItem(R.string.term_online_about_opponent);
			menu.addItem(R.string.term_menu_turn_off_timer);
			menu.addItem(R.string.term_button_chat);
			menu.addItem(R.string.term_button_settings);
			menu.addItem(R.string.term_menu_save_game);
		} else {
			if (!this.isUnlocked()) {
				menu.addItem(R.string.term_message_enter_unlock_code);
			}
			if (onlineMatch.isSignedIn()) {
				menu.addItem(R.string.term_menu_games_history);
				menu.addItem(R.string.term_button_chat);
			}
			// The solve-composition item is added with two extra flags.
			menu.addItem(R.string.term_menu_solve_composition, true, false);
			if (!onlineMatch.isSignedIn()) {
				// Swap sides is offered only while signed out.
				menu.addItem(R.string.term_button_swap_sides);
			}
			menu.addItem(R.string.term_menu_save_game);
			menu.addItem(R.string.term_menu_load_game);
			menu.addItem(R.string.term_menu_my_game_position);
			menu.addItem(R.string.term_menu_openings);
			menu.addItem(R.string.term_menu_stats);
			menu.addItem(R.string.term_menu_share_with_friends);
		}
		final DamasAppActivity activity = this;
		// Items are matched by their string resource id, not by position, and every branch returns
		// true.
		menu.setOnSelectListener(new OptionSelectListener() {
			@Override
			public boolean onSelect(int option, int messageId) {
				// Runs for every selection before the id is matched.
				checkUnlockCode(new String[] { "UNLOCK_CODE_PLACEHOLDER" }, messageId);

				if (messageId == R.string.term_menu_share_with_friends) {
					shareApp();
				} else if (messageId == R.string.term_menu_games_history) {
					MatchHistoryDialog.show(activity, appState, false);
				} else if (messageId == R.string.term_button_stats_reset) {
					((OnlineGame) onlineMatch).sessionState.reset();
				} else if (messageId == R.string.term_button_swap_sides) {
					swapSides();
				} else if (messageId == R.string.term_button_chat) {
					ChatDialog.show((Context) activity, appState, onlineMatch);
				} else if (messageId == R.string.term_menu_turn_off_timer) {
					if (onlineMatch != null) {
						OnlineMatch match = onlineMatch;
						// The confirmation is offered only while the timer is still on.
						// ToggleTimerClickListener handles the Yes button.
						if (!match.timerDisabled) {
							ButtonDialog.createButtonDialog(match.activity, StringResources.term_menu_turn_off_timer,
									StringResources.term_message_approve_turn_off_timer, StringResources.term_button_yes,
									StringResources.term_button_cancel, new ToggleTimerClickListener(match), null);
						}
					}
				} else if (messageId == R.string.term_menu_vip) {
					onAction();
				} else if (messageId == R.string.term_menu_enable_chat) {
					appState.enableChat();
					onAction();
				} else if (messageId == R.string.term_menu_disable_chat) {
					appState.disableChat();
					onAction();
				} else if (messageId == R.string.term_online_about_me) {
					if (onlineMatch != null) {
						OnlineMatch match = onlineMatch;
						PersonalInfoDialog.showOwnInfo(match, appState);
					}
				} else if (messageId == R.string.term_online_about_opponent) {
					if (onlineMatch != null) {
						onlineMatch.showOpponentInfo();
					}
				} else if (messageId == R.string.term_online_leaderboard) {
					if (onlineMatch != null) {
						onlineMatch.showLeaderboard();
					}
				} else if (messageId == R.string.term_button_settings) {
					btnSettings_Click(null);
				} else if (messageId == R.string.term_menu_stats) {
					btnStats_Click(null);
				} else if (messageId == R.string.term_menu_my_game_position) {
					// The compose screen opens only from the interstitial's callback.
					AdManager.getInstance().showInterstitial(new Callback() {
						@Override
						public void onResult(Object result) {
							Intent intent = new Intent(DamasAppActivity.this, ComposeBoardActivity.class);
							startActivity(intent);
						}
					});
				} else if (messageId == R.string.term_menu_save_game) {
					GameScreen controller = getGameController();
					SavedBoardGame savedGame = controller.buildSavedGame();
					if (savedGame != null) {
						LoadGameDialog.saveGame(controller.context, controller.preferences, savedGame);
					}
				} else if (messageId == R.string.term_menu_load_game) {
					LoadGameDialog.populateGames((Context) activity, DamasAppActivity.this,
							appState, new GameSelectionCallback() {
						@Override
						public void onGameSelected(SavedBoardGame game) {
							// A load that throws shows an error dialog instead of changing the
							// game.
							try {
								getGameController().resumeGame(game);
							} catch (Exception e) {
								MessageDialog.showSingleButtonDialog((Context) activity,
										R.string.term_error_header,
										R.string.term_error_message_imposible_load_game,
										R.string.term_button_cancel);
								e.printStackTrace();
							}
						}
					});
				} else if (messageId == R.string.term_menu_openings) {
					OpeningsDialog.show((Context) activity, appState,
							new Callback() {
						@Override
						public void onResult(Object result) {
							Intent intent = new Intent(DamasAppActivity.this,
									BoardGameDebutActivity.class);
							startActivity(intent);
						}
					});
				} else if (messageId == R.string.term_menu_solve_composition) {
					solveComposition(DamasAppActivity.this);
				}
				return true;
			}
		});
	}

	@Override
	public AdView getBannerView() {
		return (AdView) findViewById(R.id.admobMainBanner);
	}

	@Override
	public void btnMenu_Click(View v) {
		openMenu();
	}

	/**
	 * Undo rules. Against the AI (singlePlayer) on the player's turn, two moves are undone so the
	 * player's last move returns along with the reply. On the AI's turn, one move is undone. After
	 * a finished game, only as much is undone as it takes to get back to the player's turn. In a
	 * two-player game, one move is undone.
	 */
	public void btnUndo_Click(View v) {
		// Branches are tried in order. With the local player enabled and it not being the
		// computer's turn, the first branch wins even for a finished game, so the Ended branch is
		// reached only when the local player is disabled. Any exception is printed and the game is
		// left as it was.
		if (getGameController().game != null) {
			try {
				boolean lastMoveIsMine = getGameController().game.history.lastMove().side
						== getGameController().localPlayer().color;
				if (getGameController().singlePlayer && getGameController().localPlayer().enabled
						&& getGameController().game.history.size() > 1
						&& !getGameController().game.isComputerTurn()) {
					getGameController().game.undoTwoTurns();
				} else if (getGameController().singlePlayer && getGameController().localPlayer().enabled
						&& getGameController().game.history.size() > 0
						&& getGameController().game.isComputerTurn()) {
					getGameController().game.undo();
				} else if (getGameController().singlePlayer && getGameController().game.history.size() > 0
						&& getGameController().game.state == GameStatus.Ended) {
					if (lastMoveIsMine) {
						getGameController().game.undo();
					} else {
						getGameController().game.undoTwoTurns();
					}
					// Only the finished-game branch marks the local player dirty after undoing.
					getGameController().localPlayer().markDirty();
				} else if (!getGameController().singlePlayer && getGameController().game.history.size() > 0) {
					getGameController().game.undo();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returning false lets onCreate start a new game unless autologin is set.
	 */
	public boolean shouldSkipIntro() {
		return false;
	}

	/**
	 * The hint, review and save buttons are hidden on every onAction call.
	 */
	public void hideHintButton() {
		((Button) findViewById(R.id.btnHint)).setVisibility(View.GONE);
	}

	public void hideReviewButton() {
		((Button) findViewById(R.id.btnReview)).setVisibility(View.GONE);
	}

	public void hideSaveButton() {
		((Button) findViewById(R.id.btnSave)).setVisibility(View.GONE);
	}

	/**
	 * Refreshes the bottom buttons after a state change. Hint, save and review are always hidden,
	 * and the other buttons go to the inherited update helpers by view id.
	 */
	@Override
	public void onAction() {
		hideHintButton();
		hideSaveButton();
		updateNewGameButton(R.id.btnNewGame);
		updateUndoButton(R.id.btnUndo);
		updateSurrenderButton(R.id.btnSurrender);
		updateProposeDrawButton(R.id.btnProposeDraw);
		updateRematchButton(R.id.btnRematch);
		updateChatButton(R.id.btnChat);
		updateSettingsButton(R.id.btnSettings);
		hideReviewButton();
		updateMenuButton(R.id.btnMenu);
		updateDisconnectButton(R.id.btnDisconnect);
	}

	/**
	 * Called once in onCreate. Its result becomes appState, which every handler here reads.
	 */
	public GameSettings createSettings() {
		return new GameSettings(this);
	}

	public AdView getExtraBanner() {
		return (AdView) findViewById(R.id.admobExtraBanner);
	}

	public AdView getExtraSecondBanner() {
		return (AdView) findViewById(R.id.admobExtraSecondBanner);
	}

	/**
	 * host is assigned a GameScreen in onCreate, so this cast holds after creation.
	 */
	public GameScreen getGameController() {
		return (GameScreen) host;
	}

	/**
	 * Refreshes the buttons and then begins a session with true, where swapSides passes false.
	 * Exceptions are printed and swallowed.
	 */
	public void resumeGame() {
		try {
			onAction();
			((GameScreen) host).beginSession(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Persists the ads-removed state and hides the main banner. The two extra banners are not
	 * touched here.
	 */
	public void onAdsRemoved() {
		appState.setAdsRemoved();
		try {
			if (getBannerView() != null) {
				getBannerView().setVisibility(View.GONE);
			}
			onAction();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The online handler is marked as background on pause only when no game is running. A started
	 * game is handled by onStop instead.
	 */
	@Override
	public void onPause() {
		super.onPause();
		GameController controller = getGameController();
		boolean isGameStarted = host != null && controller.game != null
				&& controller.game.state == GameStatus.Started;
		if (!isGameStarted) {
			if (onlineMatch != null) {
				onlineMatch.setForeground(false);
				onAction();
			}
		}
	}

	/**
	 * Re-applies immersive mode and checks for a composed position, so one stored while another
	 * activity was open is loaded on return.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ImmersiveMode.applyImmersiveMode(getWindow());
		loadComposedGame();
	}

	/**
	 * Focus returning after a dialog or another window re-applies immersive mode.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			ImmersiveMode.applyImmersiveMode(getWindow());
		}
	}
}
