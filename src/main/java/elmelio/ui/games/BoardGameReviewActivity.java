/*
 * Replays a game chosen in the shared library. A preview controller supplies a gadget view and a
 * board view. The buttons step its move history back and forth, switch to the neighbouring game
 * with wrap-around, remove the game, or save the shown position as a new game. The controller is
 * cast to ReplayPage wherever history, board state or the saved game is needed. The history cursor
 * counts the moves already applied, and updateHistory rebuilds the move text after each step or
 * game change.
 */
package elmelio.ui.games;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.checkers.ui.ReplayPage;
import game.rules.Side;
import checkers.engine.Move;
import checkers.engine.MoveHistory;
import app.strings.ImmersiveMode;
import elmelio.checkers.filipino.R;
import app.puzzles.ui.GameLibrary;
import app.puzzles.ui.GameBoardPreview;
import app.util.AppHolder;
import app.util.TextUtil;
import chess.engine.GameUtils;
import velreza.core.search.DrawRules;

import java.util.List;

public class BoardGameReviewActivity extends Activity {

	/**
	 * Both views are kept so replaceViews can take them out when another game is shown.
	 */
	public View boardView = null;
	public View topView = null;
	public SavedBoardGame currentGame = null;
	/**
	 * Handlers cast this to ReplayPage to reach history, savedGame and boardState; it stays null
	 * when the library is missing in onCreate.
	 */
	public GameBoardPreview controller = null;
	
	@Override
	public void onCreate (final Bundle savedInstanceState) {
		
		// The title feature must be requested before setContentView adds content, which Android
		// otherwise rejects.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow ().setFlags (
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
		ImmersiveMode.applyImmersiveMode(getWindow());
		
		super.onCreate (savedInstanceState);
		setContentView(R.layout.board_game_review);

		GameLibrary lib = (GameLibrary)AppHolder.instance;
		if (lib != null) {
			currentGame = lib.selectedGame;
			controller = lib.createPreview(currentGame);
			
			RelativeLayout gameContainer = (RelativeLayout)(findViewById (R.id.reviewGameParent));			
			topView = controller.createGadgetView(this);
			if (topView != null) {
				gameContainer.addView(topView);
			}
			RelativeLayout boardContainer = (RelativeLayout)findViewById(R.id.boardContainer);
			boardView = controller.createContentView(this);
			// 54 dp leaves room for a visible gadget above the board; when the gadget is absent or
			// GONE, the board starts at the top. The board's params give it a fixed height of 100
			// px.
			int outerMargin = (int)(GameUtils.dpToPixelsWithContext(54.0F, BoardGameReviewActivity.this));
			LinearLayout.LayoutParams boardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
			if (topView != null && topView.getVisibility() != View.GONE) {
				boardParams.setMargins(0, outerMargin, 0, 0);
			}
			else
				boardParams.setMargins(0, 0, 0, 0);
			boardView.setLayoutParams(boardParams);
			boardContainer.addView(boardView);
			
			updateHistory();
		}
	}
	
	// Shows the moves around the history cursor, the move at the cursor highlighted.
	public void updateHistory() {
		
		int movesPerPage = 40;

		String historyStr = "";
		MoveHistory history = ((ReplayPage)controller).history;
		if (history != null) {
			List<Move> moves = history.getMoves();
			int num = 1;
			boolean addDots = false;
			// minNum is the first move of the 40-move page that holds the cursor. Cursor 45 gives
			// 44/40*40+1 = 41, and cursor 0 gives 1 because -1/40 truncates to 0.
			int minNum = (history.getCursor() - 1) / movesPerPage * movesPerPage + 1;
			if (minNum > 1)
				historyStr += ".. ";

			boolean prevWhite = false;
			int movNum = 1;
			for (Move m : moves) {

				// A move before the page start stays visible when it is among the last 40 moves,
				// so a short final page fills backwards: with 50 moves and cursor 45, moves 11 to
				// 50 show. Once a visible move passes minNum+42, the loop stops and a trailing "
				// .." stands for the rest.
				boolean visible = !(num < minNum && num <= moves.size() - movesPerPage);
				if (visible && num > minNum + movesPerPage + 2) {
					addDots = true;
					break;
				}
				// A number label goes before the first white move of each run of white moves.
				// movNum counts even while hidden, so later labels keep the right number.
				if (m.side == Side.WHITE) {
					if (!prevWhite) {
						if (visible)
							historyStr += "" + movNum + ".";
						movNum++;
					}
					prevWhite = true;
				} else
					prevWhite = false;
				if (visible) {
					// num is 1-based, so the highlighted move is the last one applied, at index
					// cursor-1.
					if (num == ((ReplayPage) controller).history.getCursor()) {
						historyStr += "<font color=\"#ffffff\">" + m.toString() + "</font>" + " ";
					} else {
						historyStr += m.toString() + " ";
					}
				}

				num++;
			}

			if (addDots)
				historyStr += " ..";
			historyStr = TextUtil.trim(historyStr, ' ');
		}
		
		TextView txt = (TextView)findViewById(R.id.txtHistory);
		// INVISIBLE rather than GONE keeps the text's space in the layout.
		if (TextUtil.isNullOrEmpty(historyStr)) 
			txt.setVisibility (View.INVISIBLE);
		else {
			txt.setText (Html.fromHtml (historyStr));
			txt.setVisibility (View.VISIBLE);
		}
	}
	
	public void onClickCancel(View v) {
	
		finish ();
	}
	
	public void onClickStart(View v) {
		
		ReplayPage page = ((ReplayPage)controller);

		SavedBoardGame savedGameOld = page.savedGame;
		// Copies the replayed game's fields; OpponentName and OpponentELO are not copied and keep
		// their defaults.
		SavedBoardGame saveGame = new SavedBoardGame();
		saveGame.Title = savedGameOld.Title;
		saveGame.Description = savedGameOld.Description;
		saveGame.Created = savedGameOld.Created;
		saveGame.WhitePlayerDuration = savedGameOld.WhitePlayerDuration;
		saveGame.BlackPlayerDuration = savedGameOld.BlackPlayerDuration;
		saveGame.IsSinglePlayer = savedGameOld.IsSinglePlayer;
		saveGame.MyColorIsWhite = savedGameOld.MyColorIsWhite;
		saveGame.BeginWhites = savedGameOld.BeginWhites;
		saveGame.BoardData = savedGameOld.BoardData;
		saveGame.History = savedGameOld.History;
		saveGame.CustomData = savedGameOld.CustomData;
		
		MoveHistory fullHistory = page.history;
		// The history goes through notation and back so the copy can be cut without touching
		// page.history; parse failures are only printed.
		String notation = fullHistory.toNotation();
		MoveHistory newHistory = null;
		try {
			newHistory = MoveHistory.parse(notation);
			newHistory.setCursor(fullHistory.cursor);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// undoMove is repeated while moves remain past the cursor, so the saved history ends at
		// the shown position.
		while (newHistory.cursor < newHistory.moves.size())
			newHistory.undoMove();

		saveGame.History = newHistory.toNotation();
		saveGame.BoardData = (page.boardState).toKey();
		// The side of the next move decides who begins; at the end of the history, BeginWhites
		// keeps the copied value.
		Move nextMove = page.history.cursor < page.history.moves.size() ? page.history.moves.get(page.history.cursor) : null; 
		if (nextMove != null) {
			saveGame.BeginWhites = (nextMove.side == (Side.WHITE));
		}	
		
		GameLibrary lib = (GameLibrary)AppHolder.instance;
		lib.addGame (saveGame);
		
		finish ();
	}
	
	public void onClickPrevious(View v) {

		ReplayPage page = ((ReplayPage)controller);
		Move prevMove = null;
		{
			// Cursor 0 means no move is applied, so there is nothing to undo; the move undone is
			// the one at the decremented cursor.
			if (page.history.cursor > 0 && page.history.moves.size() > 0) {
				page.history.cursor--;
				prevMove = page.history.moves.get(page.history.cursor);
			}
		}
		
		if (prevMove != null) {
			try {
				(new DrawRules(page.boardState)).undoMove(prevMove);
				page.showMove(prevMove);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		updateHistory();
	}

	public void onClickNext(View v) {

		ReplayPage page = ((ReplayPage)controller);
		Move nextMove = null;
		{
			// The move at the old cursor is the one applied and shown; the cursor then counts it.
			if (page.history.cursor < page.history.moves.size() && page.history.moves.size() > 0) {
				page.history.cursor++;
				nextMove = page.history.moves.get(page.history.cursor - 1);
			}
		}
		
		if (nextMove != null) {
			try {
				(new DrawRules(page.boardState)).continuations(null, nextMove, true);
				page.showMove(nextMove);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		updateHistory();
	}
	
	public void onClickNextGame(View v) {
		
		GameLibrary lib = (GameLibrary)AppHolder.instance;
		if (lib != null) {
			// indexOf gives -1 for a game not in the list, an empty list included, which makes
			// newGame null and ends here. Otherwise the modulo wraps, so index 4 of 5 games goes
			// to 0.
			int currentGameIndex = lib.getGames().indexOf(currentGame);
			if (currentGameIndex >= 0) {
				currentGameIndex++;
				currentGameIndex %= lib.getGames().size();
			}
			SavedBoardGame newGame = currentGameIndex >= 0 ? lib.getGames().get(currentGameIndex) : null;
			if (newGame == null)
				return;
			currentGame = newGame;
			controller = lib.createPreview(currentGame);
			// The new controller's views and history must be in place before updateHistory, which
			// reads controller.
			replaceViews();
			controller.start();
			updateHistory();
			
			controller.stop();
		}
	}
	
	public void onClickPreviousGame(View v) {
		
		GameLibrary lib = (GameLibrary)AppHolder.instance;
		if (lib != null) {
			int currentGameIndex = lib.getGames().indexOf(currentGame);
			if (currentGameIndex >= 0) {
				currentGameIndex--;
			}
			// Index 0 steps to -1 and wraps to the last game. A game not found also arrives as -1
			// and so goes to the last game, while an empty list gives -1 again and returns.
			if (currentGameIndex == -1)
				currentGameIndex = lib.getGames().size() - 1;
			SavedBoardGame newGame = currentGameIndex >= 0 ? lib.getGames().get(currentGameIndex) : null;
			if (newGame == null)
				return;
			currentGame = newGame;
			controller = lib.createPreview(currentGame);
			replaceViews();
			controller.start();
			updateHistory();
			
			controller.stop();
		}
	}
	
	/** Puts the gadget and the board of the new controller in place of the old ones. */
	public void replaceViews() {
		RelativeLayout gameContainer = (RelativeLayout) findViewById(R.id.reviewGameParent);
		gameContainer.removeView(topView);
		topView = controller.createGadgetView(this);
		if (topView != null) {
			gameContainer.addView(topView);
		}
		RelativeLayout boardContainer = (RelativeLayout) findViewById(R.id.boardContainer);
		View newBoardView = controller.createContentView(this);
		// The new board takes the old board's layout params, so the margin set in onCreate carries
		// over.
		newBoardView.setLayoutParams(boardView.getLayoutParams());
		boardContainer.removeView(boardView);
		boardView = newBoardView;
		boardContainer.addView(boardView);
	}

	public void onClickRemoveGame (View v) {

		GameLibrary lib = (GameLibrary)AppHolder.instance;
		if (lib != null) {
			SavedBoardGame gameToRemove = currentGame;
			// Stepping away first keeps gameToRemove in the list for indexOf; removing it first
			// would send the screen to the last game instead.
			onClickPreviousGame(null);
			lib.removeGame(gameToRemove);
		}
	}
}
