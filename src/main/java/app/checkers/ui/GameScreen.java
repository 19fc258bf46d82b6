/*
 * Drives one checkers game on screen: it builds the board and both players, wraps them in a
 * Searcher game object that calls back into this class, and turns board taps into moves. The
 * second player is an online opponent, a search engine or another local player, chosen from the
 * session settings. Taps go through onTap, which keeps the selected source cell in the shared from
 * field and calls tryMove. The game then reports back through applyMove, onDrawCheck and
 * onGameEnd, which animate, highlight, count draws and report results to the match. Until a game
 * has been set up, a tap only starts a new session.
 */
package app.checkers.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import app.strings.ActionCallback;
import app.strings.CellState;
import app.strings.MessageDialog;
import app.strings.ShowTextToast;
import app.strings.SoundPlayer;
import app.strings.SoundResources;
import app.ui.board.BoardMove;
import app.puzzles.ui.AppPreferences;
import app.core.ui.BoardTouchListener;
import app.puzzles.ui.CellTapListener;
import app.puzzles.ui.GameLibrary;
import checkers.engine.CheckersBoard;
import checkers.engine.Move;
import checkers.engine.MoveHistory;
import checkers.engine.MoveSource;
import checkers.engine.Piece;
import checkers.engine.Playable;
import checkers.engine.Player;
import checkers.engine.SearchThread;
import checkers.engine.Undoable;
import chess.engine.ScoreCalculator;
import chess.engine.SearchEngine;
import velreza.core.search.Engine;
import velreza.core.search.Searcher;
import app.game.protocol.GameScreenBase;
import app.game.protocol.GameTaskFactory;
import app.game.protocol.NewGameLauncher;
import app.game.protocol.OnlineGameState;
import app.game.protocol.OnlineMatch;
import app.game.protocol.UpgradeSoundCallback;
import game.rules.EndListener;
import game.rules.GameOutcome;
import game.rules.GameStatus;
import game.rules.MoveType;
import game.rules.Position;
import game.rules.Side;
import app.util.TextUtil;
import lib.game.board.api.state.positions.PositionTracker;

import elmelio.checkers.filipino.DamasBoardView;
import elmelio.checkers.filipino.R;
import elmelio.ui.checkers.CheckersGadgetView;
import elmelio.ui.games.SavedBoardGame;

public class GameScreen extends GameScreenBase implements CellTapListener, Undoable, Playable, EndListener, MoveSource, BoardTouchListener
{	   
	/**
	 * Holds the same object as the inherited boardView; it is kept under its own type so the board
	 * can be assigned to it.
	 */
	public DamasBoardView damasBoardView = null;
	public TextView drawCountView = null;
	
	/**
	 * Set only when a computer opponent is created in startGame or resumeGame; buildSearchState
	 * applies the difficulty to it.
	 */
	public SearchEngine searchEngine = null;

	/**
	 * The board view is kept twice, once as the base type and once as damasBoardView. The constructor
	 * itself only stores references and installs listeners; a game object exists only after
	 * startGame or resumeGame runs.
	 */
	public GameScreen(Context context, DamasBoardView boardView, CheckersGadgetView gadgetView, TextView timerView,
			TextView drawCountView, GameLibrary preferences, OnlineMatch match, ActionCallback listener)
	{
		soundPlayer = new SoundPlayer(context, preferences);

		this.preferences = preferences;
    	
        this.context = context;
        
        this.boardView = boardView;
                
        // Moves played on the view are reported to an UpgradeSoundCallback wrapping this screen,
        // and taps come back through onTap below.
        this.boardView.moveListener = new UpgradeSoundCallback(this);
        
        this.gadgetView = gadgetView;
        
        boardView.tapListener = this;
        damasBoardView = boardView;
        
        this.match = match;
        
        this.timerView = timerView;
        this.drawCountView = drawCountView;
        
        this.listener = listener;		
	}
	
	/**
	 * Reports the finished game. For a win, the winner counts as the local player only while input
	 * is locked; that choice picks the win or loss sound and the flag passed to the result task.
	 * The task is posted to the board view rather than run here.
	 */
	public void onGameEnd(GameOutcome outcome)
	{
		switch(outcome)
		{
			case WhitesWin:
                
				// Zeroed first so showEloChange does not show a change left over from an earlier
				// game when no match result is recorded.
				preferences.getOnlineInfo().ratingChange = 0f;
                
                playerWon = (localPlayer().color == Side.WHITE && isInputLocked());
                // Wins are reported to the match in online sessions and in single-player games;
                // draws below are reported only online.
                if (preferences.isOnlineSession() || singlePlayer)
                	match.finishMatchSimple(false, playerWon, 0);

                showEloChange(preferences.getOnlineInfo().ratingChange);

                if (isInputLocked())
                {
	                if (playerWon)
	                {
	                	soundPlayer.playSound(soundPlayer.getWin2SoundId(), 1.f);
	                }
	                else
	                {
	                	soundPlayer.playSound(soundPlayer.getLostSoundId(), 1.f);
	                }
                }
                
            	// The result task gets the white-won message, true when the local player did not
            	// win, and the final position.
            	boardView.post(GameTaskFactory.createTask(context, match, preferences, R.string.term_message_white_won, !playerWon, PositionTracker.getInstance().currentPosition()));
			
                
                break;
			case BlacksWin:

                preferences.getOnlineInfo().ratingChange = 0f;
                
                playerWon = (localPlayer().color == Side.BLACK && isInputLocked());
                if (preferences.isOnlineSession() || singlePlayer)
                	match.finishMatchSimple(false, playerWon, 0);

                showEloChange(preferences.getOnlineInfo().ratingChange);

                if (isInputLocked())
                {
	                if (playerWon)
	                {
	                	soundPlayer.playSound(soundPlayer.getWin2SoundId(), 1.f);
	                }
	                else
	                {
	                	soundPlayer.playSound(soundPlayer.getLostSoundId(), 1.f);
	                }
                }
            	
                boardView.post(GameTaskFactory.createTask(context, match, preferences, R.string.term_message_black_won, !playerWon, PositionTracker.getInstance().currentPosition()));

                break;	
			case Draw:
                
				preferences.getOnlineInfo().ratingChange = 0f;

                if (preferences.isOnlineSession())
                {
                	match.finishMatchSimple(true, false, 0);
                }
                
                showEloChange(preferences.getOnlineInfo().ratingChange);
                
	            soundPlayer.playSound(soundPlayer.loadSound(SoundResources.sound_draw), 1f);

                // Three repetitions pick the repeated-position message with the final position;
                // any other draw uses the plain message without a position.
                if (board.repetitions == 3)
                {
                	boardView.post(GameTaskFactory.createTask(context, match, preferences, R.string.term_message_draw_position_reapeated, false, PositionTracker.getInstance().currentPosition()));
                }
                else
                {
                	boardView.post(GameTaskFactory.createTask(context, match, preferences, R.string.term_message_draw, false, null));
                }
	            break;
		}

		// The board is refreshed before the match state is reset and the stats are saved.
		refreshGame();
		
		// The session ends and stats are saved after the per-outcome branch, so every outcome
		// reaches it. The null check applies only here: earlier branches already dereference
		// match.
		if (match != null)
			match.resetState();
		
		preferences.saveStats();
		
		AppPreferences.isFirstLaunch = false;		
	}
	
	/**
	 * May be null; each use in this class checks it first.
	 */
	public CheckersGadgetView gadgetView;
	
	/**
	 * Redraws the squares a move touches (start, the captured piece on a capture, target) from the
	 * current board, and refreshes the evaluation bars and draw counter. A failure while placing
	 * figures is printed and skipped so the highlight step still runs. Highlights are reset only
	 * on the local player's turn or when input is not locked.
	 */
	public void restoreState(Move move, MoveHistory moveHistory, Player player)
	{
    	ScoreCalculator whitesEvaluate =  new ScoreCalculator(this.board, Side.WHITE);
    	ScoreCalculator blacksEvaluate =  new ScoreCalculator(this.board, Side.BLACK);
		
		if (gadgetView != null)
			gadgetView.applyStates(whitesEvaluate, blacksEvaluate);

        drawCountView.post(new DrawCountUpdater(this));        

        try
        {	
        	this.boardView.placeFigure(this.board.squareAt(move.from));

                	if (move.type == MoveType.BeatMove)
            	    	this.boardView.placeFigure(this.board.squareAt(move.captured));

                	this.boardView.placeFigure(this.board.squareAt(move.to));

        }
        catch(Exception ex)
        {
                	ex.printStackTrace();
        }

		if (player == localPlayer() || !isInputLocked())
		{
			highlightMoves(null);
		}
	}

	/**
	 * Captures the game for saving: the board key, the move history in notation, whether white is
	 * to move now and whether player1 plays white. Returns null when no game exists.
	 */
	public SavedBoardGame buildSavedGame()
	{
		if (game == null)
			return null;
		
		SavedBoardGame savedCheckersGame = new SavedBoardGame();
		savedCheckersGame.BoardData = board.toKey();
		savedCheckersGame.History = this.game.history.toNotation();
			
		savedCheckersGame.BeginWhites = this.game.currentPlayer.color == Side.WHITE;			
		savedCheckersGame.MyColorIsWhite = player1.color == Side.WHITE;			
			
		SearchThread searchPlayer = null;
			
		// A search thread in either seat is looked for first; only when none is found is an online
		// opponent looked for. Either one marks the save as single player.
		if (player1 != null && player2 != null)
		{
			if (player1 instanceof SearchThread)
				searchPlayer = (SearchThread)player1;
			else if (player2 instanceof SearchThread)
				searchPlayer = (SearchThread)player2;
		}
			
		OnlineGameState onlinePlayer = null;
			
		if (searchPlayer == null && player1 != null && player2 != null)
		{
			if (player1 instanceof OnlineGameState)
				onlinePlayer = (OnlineGameState)player1;
			else if (player2 instanceof OnlineGameState)
				onlinePlayer = (OnlineGameState)player2;
		}
			
		savedCheckersGame.IsSinglePlayer = searchPlayer != null || onlinePlayer != null;
			
		return savedCheckersGame;			
	}

    /**
     * Repaints highlights for the current position, with from as the selected cell or null for
     * none.
     */
    public final void highlightMoves(Position from)
    {
    	if (game == null)
    		return;
    	
    	boardView.clearHighlights();
    	
    	// With cell highlighting off, only the selected cell is marked.
    	if (!preferences.isHighlightCells())
    	{
    		if (from != null)
    			boardView.highlightCell(from, CellState.Selected);
    	}
    	else
    	{
    		// The last move is marked only when nothing is selected, input is locked, the history
    		// is not empty and the UseMarkLastMove setting (default true) is on.
    		if (preferences.preferences.getBoolean("UseMarkLastMove", true) && from == null && isInputLocked() && game.history != null && game.history.size() > 0)
    		{
    			Move lastMove = game.history.lastMoves(1).get(0);
    			
    			this.boardView.highlightCell(lastMove.from, CellState.Exclusive);
    			this.boardView.highlightCell(lastMove.to, CellState.Exclusive);
    		}
    		
        	// Moves starting at the selected cell mark their start and target as Selected. Every
        	// other move marks only its start as Possible, so the pieces that can move stay
        	// visible while one is selected.
        	for(Move move : game.legalMoves)
        	{
        		if (from != null && move.from.isSameAs(from))
        		{
        			boardView.highlightCell(from, CellState.Selected);
        			boardView.highlightCell(move.to, CellState.Selected);
        		}
        		else
        			boardView.highlightCell(move.from, CellState.Possible);
        	}
        	
        	// A forced move, the only legal one, always has both ends shown as Selected.
        	if (game.legalMoves.size() == 1)
        	{
        		boardView.highlightCell(game.legalMoves.get(0).from, CellState.Selected);
    			boardView.highlightCell(game.legalMoves.get(0).to, CellState.Selected);        	
        	}
    	}
    }
	
	/**
	 * Sets up a new game when fresh is true, else rebuilds the saved game from the stored board
	 * data and settings. Players, listeners and views are set up in the same order either way;
	 * only the board source, the start call and the history restore differ.
	 */
	public void startGame(boolean fresh) throws Exception
	{
        SharedPreferences prefs = preferences.preferences;

        // The player's side comes from MyCheckersAreWhites, default white.
        Side mySide = prefs.getBoolean("MyCheckersAreWhites", true) ? Side.WHITE : Side.BLACK;
        
        if (fresh)
        {
            board = new CheckersBoard(true);
            damasBoardView.board = board;
            
            singlePlayer = preferences.isSinglePlayer();
            
        	AppPreferences.isFirstLaunch = true;
        }
        else
        {
	        board = new CheckersBoard(preferences.getSavedGameBoardData());
	        damasBoardView.board = board;
	        
	        singlePlayer = prefs.getBoolean("SavedGameIsSinglePlayer", true);
        	AppPreferences.isFirstLaunch = prefs.getBoolean("SavedIsFreshGame", false);        	
        }
        
        // The board is turned for a black player only while input is locked.
        boolean flipped = mySide == Side.BLACK && isInputLocked();
        boardView.setFlipped(flipped);

        player1 = new Player();

        // Online and replay sessions get an opponent fed by the match. Otherwise a single-player
        // game uses a search engine, and any other game a second local player.
        if (preferences.isOnlineSession() || preferences.isReplayMode)
        {
        	player2 = new OnlineGameState(this.match);
        }
        else if (singlePlayer)
        {
    		searchEngine = new Engine(preferences.getDebutMoves());
            player2 = new SearchThread(searchEngine);
        }
        else
        {
        	player2 = new Player();
        }

        // Runs before the game object is built so the engine already has its difficulty.
        buildSearchState();
        
        game = new Searcher(board, player1, player2);
        
        // All four listener roles point back here, which is how applyMove, onGameEnd and
        // onDrawCheck get called.
        this.game.endListener = this;
        this.game.moveListener = this;
        this.game.turnListener = this;
        this.game.drawListener = this;

        boardView.clearFigures();        
        this.boardView.loadBoard(board);

    	ScoreCalculator whitesEvaluate =  new ScoreCalculator(this.board, Side.WHITE);
    	ScoreCalculator blacksEvaluate =  new ScoreCalculator(this.board, Side.BLACK);
		
		if (gadgetView != null)
			gadgetView.setEvaluations(whitesEvaluate, blacksEvaluate);

        drawCountView.post(new DrawCountUpdater(this));        
        
        if (fresh)
        {
            game.start(mySide);
        }
        else
        {
        	Side savedSide = preferences.isSavedGameMyCheckersWhite() ? Side.WHITE : Side.BLACK;
        	
        	// true when the saved game was begun by the player's own color
        	boolean myColorBegan = prefs.getBoolean("SavedGameBeginWhites", true) == preferences.isSavedGameMyCheckersWhite();
        	
            // Example: if the saved game was begun by white and the player is black, myColorBegan
            // is false. Here the player's side comes from the saved-game setting, not from
            // MyCheckersAreWhites.
            game.start(savedSide, myColorBegan, 0);
            
            // When parsing gives null, the history started by game.start is kept.
            MoveHistory moveHistory = MoveHistory.parse(prefs.getString("ExtentedSavedGameHistory", ""));
            
            if (moveHistory != null)
            	game.history = moveHistory;
        }
        
        // Highlights are drawn at once for a local player flagged dirty, or in a game between two
        // players on this device.
        if (this.localPlayer().dirty || (!singlePlayer && !preferences.isOnlineSession() && !preferences.isReplayMode))
        {
        	highlightMoves(null);
        }

    	refreshGame();
    	
        Toast.makeText(context, preferences.getString(R.string.term_toast_game_started), Toast.LENGTH_SHORT).show();
	}	
	
	/**
	 * Source cell chosen by the last tap, shared with applyMove; null means none is selected.
	 */
	public Position from = null;
	/**
	 * Side of the last move handed to the board animation; null before the first move.
	 */
	public Side lastMover = null;
	
	/**
	 * Handles a tap in two steps. The first tap selects a cell holding a movable piece; a second
	 * tap plays the move from it, or, when that move is not valid, selects the new cell if it can
	 * move. Exceptions are printed and the tap is dropped.
	 */
	@Override
	public void onTap(int col, int row)
	{
		try
		{
			// With no running game, a tap starts a new session unless the activity is busy, then
			// carries on as a normal tap.
			if  (this.game == null || this.game.state == GameStatus.Ended || this.game.state == GameStatus.NotStarted)
			{
				if (match.activity.isBusy())
				{
					return;
				}
				
				beginSession(true);
			}

			if (this.localPlayer() == null)
				return;

			// The not-your-turn toast shows only when all four tests pass, so in a local game with
			// input not locked a tap on the other side's turn goes through.
			if (this.localPlayer() != null)
			if (this.game.currentPlayer != this.localPlayer())
			if (this.isInputLocked())
			if (isGameStarted())
			{
        		Toast.makeText(context, R.string.term_toast_not_your_turn, Toast.LENGTH_SHORT).show();	
        		return;
			}

			Position to = new Position(col, row);

			if (board == null || !board.isOnBoard(to))
				return;
			
			// With only one legal move, its start is chosen for the player, so any tap acts as the
			// second tap.
			if (this.game.legalMoves.size() == 1)
			{
				this.from = this.game.legalMoves.get(0).from;
			}

			// With quick moves on, tapping a cell that findMove resolves plays that move at once:
			// the tapped cell becomes the source and the move's target becomes the target.
			if (preferences.preferences.getBoolean("QuickMovesKey", false) && findMove(to) != null)
			{
				this.from = to;
				to = findMove(to).to;
			}

			if (this.from == null)
			{
				if (!game.canMoveFrom(to))
					return;

				this.from = to;
				
			}
			else if (game.isMoveValid(from, to))
			{
				this.boardView.clearHighlights();
				Player turn = game.currentPlayer;
				turn.dirty = false;
				
				// ending the move may select a new start cell, so keep the one just played
				Position moveFrom = from;
	        	game.tryMove(moveFrom, to);
	        	
	        	// The move is sent as source and target joined by a dash, in online and replay
	        	// sessions only.
	        	if (preferences.isOnlineSession())
	            {
	        		match.sendMove(moveFrom + "-" + to);
	            }
	            else if (preferences.isReplayMode)
	            {
	            	match.sendMove(moveFrom + "-" + to);
	            }
				
				return;
			}
			else
			{
				// An invalid target that holds a movable piece becomes the new selection; any
				// other tap is ignored and the old selection is kept.
				if (!game.canMoveFrom(to))
					return;
				
				from = to;
				// Rebuilt from the raw tap because quick moves may have replaced it with a move
				// target.
				to = new Position(col, row); 
			}

			highlightMoves(to);
			
			playDropSound();
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

	}

	/**
	 * Called by the game after a move. It refreshes the evaluations and the draw counter, queues
	 * the move's animation and, on the local player's turn, redraws the highlights.
	 */
	public void applyMove(Move move, MoveHistory moveHistory, Player player)
	{
    	ScoreCalculator whitesEvaluate =  new ScoreCalculator(this.board, Side.WHITE);
    	ScoreCalculator blacksEvaluate =  new ScoreCalculator(this.board, Side.BLACK);
		
		// When the move promotes, the piece now on the target square goes with the animation to
		// its end listener.
		Piece promotedPiece = move.promotes ? this.board.squareAt(move.to).checker : null;
		
		if (gadgetView != null)
			gadgetView.applyStates(whitesEvaluate, blacksEvaluate);

        drawCountView.post(new DrawCountUpdater(this));        

		// When the mover's side differs from the last animated move, including on the first move,
		// the running animation is finished before this one is queued.
		if (move.side != lastMover)
		{
			boardView.finishAnimation();
		}

        lastMover = move.side;
        
        BoardMove uiMove = new BoardMove(move.from, move.to);
        uiMove.piece = promotedPiece;
        uiMove.startListener = new MoveHighlightListener(this, move);
        uiMove.endListener = new FigureUpgradeListener(this, promotedPiece);
        boardView.queueMove(uiMove);

        if (this.game.currentPlayer == this.localPlayer() || !this.isInputLocked())
        {
        	// true when every legal move starts from the same cell
        	boolean oneStartCell = false;
        	Position from = null;
			
        	// Example: moves c3-d4 and c3-b4 leave oneStartCell true with from at c3. Adding a
        	// move from e3 sets it false and stops the loop. No legal moves leave it false.
        	for(Move moveCheck : this.game.legalMoves)
        	{
        		if (from == null)
        		{
        			from = moveCheck.from;
        			oneStartCell = true;
        		}
        		else if(!(from.isSameAs(moveCheck.from)))
        		{
        			oneStartCell = false;
        			break;
        		}
        	}
        	
        	// A single start cell is preselected into the from field, so the next tap can go
        	// straight to a target.
        	if (oneStartCell && preferences.isHighlightCells())
        	{
        		this.from = this.game.legalMoves.get(0).from;
        		
        		highlightMoves(this.from);
        	}
        	else
        	{
            	highlightMoves(null);
        	}
        }
	}	
	
	/**
	 * Rebuilds a game from a SavedBoardGame. The board is flipped for a player on black against
	 * the computer, as the saved game's mode says.
	 */
	public void resumeGame(SavedBoardGame savedGame) throws Exception
	{
        // A resumed game always marks the session as single player, whatever its saved mode.
        preferences.setSinglePlayerSession(true);
		
		Side mySide = savedGame.MyColorIsWhite ? Side.WHITE : Side.BLACK;

        singlePlayer = savedGame.IsSinglePlayer;

        boolean flipped = !savedGame.MyColorIsWhite && singlePlayer;
        boardView.setFlipped(flipped);

        this.board = new CheckersBoard(savedGame.BoardData);
        damasBoardView.board = this.board;
                
        player1 = new Player();
        
        // Unlike startGame, there is no online branch here; a saved single-player game gets a
        // fresh search engine.
        if (singlePlayer)
        {
    		searchEngine = new SearchEngine(preferences.getDebutMoves());
            player2 = new SearchThread(searchEngine);
        }
        else
        {
        	player2 = new Player();
        }

        buildSearchState();
        
        game = new Searcher(board, player1, player2);
        
        this.game.endListener = this;
        this.game.moveListener = this;
        this.game.turnListener = this;
        this.game.drawListener = this;

        boardView.clearFigures();        
        this.boardView.loadBoard(board);

    	ScoreCalculator whitesEvaluate =  new ScoreCalculator(this.board, Side.WHITE);
    	ScoreCalculator blacksEvaluate =  new ScoreCalculator(this.board, Side.BLACK);
		
		if (gadgetView != null)
			gadgetView.setEvaluations(whitesEvaluate, blacksEvaluate);

        drawCountView.post(new DrawCountUpdater(this));        
        
        // Example: a game begun by black with the player on white passes false as the second
        // argument.
        game.start(mySide, savedGame.BeginWhites == savedGame.MyColorIsWhite, 0);
        
        MoveHistory moveHistory = MoveHistory.parse(savedGame.History);
        
        if (moveHistory != null)
        	game.history = moveHistory;
        
        // Highlights show at once for a dirty local player, or when the saved game was not against
        // the computer.
        if (this.localPlayer().dirty || !singlePlayer)
        {
        	highlightMoves(null);
        }

    	refreshGame();
    	
        Toast.makeText(context, R.string.term_toast_game_loaded_started, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Starts the game kept across the last stop, or a fresh game when none is kept.
	 */
	public void startGame()
	{
		try
		{
			// Stored board data counted as anonymous means nothing is saved, so a fresh game
			// starts; a failure shows the load error dialog.
			startGame(TextUtil.isAnonymous(preferences.getSavedGameBoardData()));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			MessageDialog.showSingleButtonDialog(context, R.string.term_error_header, R.string.term_error_message_imposible_load_game, R.string.term_button_cancel);
		}
	}

	/**
	 * A new game, or no saved data, goes through NewGameLauncher instead of startGame; otherwise
	 * the saved game is loaded with startGame(false).
	 */
	public void beginSession(boolean fresh) throws Exception
	{
        boolean resetBoard = fresh || TextUtil.isAnonymous(preferences.getSavedGameBoardData());
		
		if (resetBoard)
        {
        	NewGameLauncher.launch(context, preferences, match);
        }
        else
        {
        	startGame(resetBoard);
        }
	}
	
	/**
	 * Restarts the stored game when the game id is not anonymous; a failure shows the load error.
	 */
	public void reloadGame()
	{
		try
		{
	        // Unlike startGame(), a failure here is not printed, only shown.
	        boolean resetBoard = TextUtil.isAnonymous(preferences.getSavedGameBoardData());	        					
	        	
			if (!resetBoard)
				startGame(resetBoard);
		}
		catch(Exception ex)
		{			
			MessageDialog.showSingleButtonDialog(context, R.string.term_error_header, R.string.term_error_message_imposible_load_game, R.string.term_button_cancel);
		}
	}

    public int getMode()
    {
    	return 0;
    }	

	/**
	 * Told when a draw countdown starts or when the position has come back a second time; the
	 * players get a toast (posted, as the computer's moves arrive on its search thread).
	 */
	public void onDrawCheck(int estimate, int repetitions)
	{
		// Two repetitions select the repeated-position message; every other call shows the draw
		// estimate toast.
		String message = preferences.getString(repetitions == 2 ? R.string.term_message_repeated_two_positions : R.string.term_toast_draw_estimate);
		drawCountView.post(new ShowTextToast(drawCountView, message));
	}

	/**
	 * The computer side searches at the difficulty chosen in the settings.
	 */
	public void buildSearchState()
	{
		// Does nothing without an engine.
		if (searchEngine != null)
			searchEngine.checkInterval = preferences.getDifficulty();
	}
}
