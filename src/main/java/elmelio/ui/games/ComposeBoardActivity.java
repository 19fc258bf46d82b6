/*
 * Lets the user edit a board position held by the library's compose board. onCreate wires the
 * board's listener and redraw callback, adds its view and starts it. Toggle buttons choose whether
 * a touch moves, copies, removes or changes a piece. Saving turns the board into a SavedBoardGame
 * added to the library, and the bookmark and message buttons flip a flag or slide a panel with a
 * sound. Every handler that uses board stops first while board is null.
 */
package elmelio.ui.games;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.strings.ImmersiveMode;
import elmelio.checkers.filipino.R;
import app.strings.SoundPlayer;
import app.puzzles.ui.ComposeBoard;
import app.puzzles.ui.BoardListener;
import app.puzzles.ui.BookmarkMessageAnimator;
import app.puzzles.ui.GameLibrary;
import app.util.AppHolder;
import app.util.Callback;
import app.util.TextUtil;

public class ComposeBoardActivity extends Activity {

	public ComposeBoard board = null;
	
	/**
	 * Created lazily by getSoundPlayer from the app holder's context, then reused.
	 */
	public SoundPlayer soundPlayer;
	public SoundPlayer getSoundPlayer() {
		if (this.soundPlayer == null) 
			this.soundPlayer = new SoundPlayer(AppHolder.instance.context, AppHolder.instance);
		return this.soundPlayer;
	}
	
	@Override
	public void onCreate (final Bundle savedInstanceState) {
		
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow ().setFlags (
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ImmersiveMode.applyImmersiveMode(getWindow());
		
		super.onCreate (savedInstanceState);
		setContentView(R.layout.compose_board_game);

		GameLibrary lib = (GameLibrary)AppHolder.instance;
		// Without a compose board, board stays null; the handlers that use it check for that.
		if (lib != null && lib.getComposeBoard() == null) {
			return;
		}
		if (lib != null) {			
			RelativeLayout boardContainer = (RelativeLayout)findViewById(R.id.boardContainer);
			board = lib.getComposeBoard();
			// Each visit starts in Move mode, whatever mode the shared board was last left in.
			board.operation = ComposeBoard.Operation.Move;
			board.listener = new ComposeListener(lib, this);
			// When the board reports a result, this callback redraws it through update.
			board.callback = new Callback() {
				
				@Override
				public void onResult(Object param) {
					
					ComposeBoardActivity.this.board.update();
					if (!TextUtil.isNullOrEmpty ("")) {
						
						 ((TextView)findViewById(R.id.txtInfo)).setText("");
					}
				}
			};
			View boardView = board.createView(this);
			// A fixed 100 px height, the same params the review screen gives its board.
			LinearLayout.LayoutParams boardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
			boardView.setLayoutParams(boardParams);
			boardContainer.addView(boardView);
			
			// prepare, start and draw run only after the view is attached to its container.
			board.prepare();
			board.start();
			board.draw();
		}
	}
	
	public void onClickOperation(View v) {
	
		ToggleButton btnMove = (ToggleButton)findViewById(R.id.btnMove);
		ToggleButton btnCopy = (ToggleButton)findViewById(R.id.btnCopy);
		ToggleButton btnRemove = (ToggleButton)findViewById(R.id.btnRemove);
		ToggleButton btnChangeFigure = (ToggleButton)findViewById(R.id.btnChangeFigure);
		// Works like a radio group: the other three toggles are unchecked, then the matching
		// operation is set. The toggles change even when board is null, and an unknown view id
		// changes nothing.
		if (v.getId() == R.id.btnChangeFigure) {
			btnCopy.setChecked(false);
			btnRemove.setChecked(false);
			btnMove.setChecked(false);
			if (board == null) {return;}
			board.operation = ComposeBoard.Operation.ChangeFigure;
		}
		else if (v.getId() == R.id.btnMove) {
			btnCopy.setChecked(false);
			btnRemove.setChecked(false);
			btnChangeFigure.setChecked(false);
			if (board == null) {return;}
			board.operation = ComposeBoard.Operation.Move;
		}
		else if (v.getId() == R.id.btnCopy) {
			btnMove.setChecked(false);
			btnRemove.setChecked(false);
			btnChangeFigure.setChecked(false);
			if (board == null) {return;}
			board.operation = ComposeBoard.Operation.Copy;
		}
		else if (v.getId() == R.id.btnRemove) {
			btnMove.setChecked(false);
			btnCopy.setChecked(false);
			btnChangeFigure.setChecked(false);
			if (board == null) {return;}
			board.operation = ComposeBoard.Operation.Remove;
		}
		else return;
	}
	
	public void onClickRefresh(View v) {
		
		if (board == null) {return;}
		board.resetBoard(this);
	}
	
	public void onClickCancel(View v) {
		
		finish ();
	}
	
	public void onClickStart(View v) {
		
		if (board == null) {return;}
		// lib needs no null check here, since board is only set when onCreate found the library.
		SavedBoardGame saveGame = board.saveGame();
		GameLibrary lib = (GameLibrary)AppHolder.instance;
		lib.addGame (saveGame);
		
		finish ();
	}
	
	public void onClickBookmark(View v) {
		
		if (board != null) {

			// Only the flag flips; nothing is redrawn here.
			board.bookmarked = !board.bookmarked;
		}
	}
	public void onClickMessage(View v) {
		
		if (board != null) {

			board.clearSelection();
			final RelativeLayout bookmarkContainer = (RelativeLayout) findViewById(R.id.containerBookmarkMessage);
			// The width is read at click time; the panel slides left by its full width over 500
			// ms, and BookmarkMessageAnimator receives the same width.
			float containerWidth = bookmarkContainer.getWidth();
			ObjectAnimator anim = ObjectAnimator.ofFloat(bookmarkContainer, "translationX",
					-containerWidth);
			anim.setDuration(500);
			anim.addListener(new BookmarkMessageAnimator(this, "", bookmarkContainer, containerWidth));
			anim.start();
			getSoundPlayer().playSound(getSoundPlayer().getPaperShiftSoundId(), 2f);
		}
	}

	/** The board's listener: the library (for strings) and this screen (for toasts). */
	public static class ComposeListener implements BoardListener {
		public final GameLibrary library;
		public final Activity activity;

		public ComposeListener(GameLibrary lib, Activity activity) {
			library = lib;
			this.activity = activity;
		}
	}
}
