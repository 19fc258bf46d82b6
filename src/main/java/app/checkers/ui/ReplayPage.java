/*
 * Shows a saved checkers game as a read-only preview. The constructor parses the stored board and
 * history, and createContentView draws that board turned for a player on black. createGadgetView
 * builds the evaluation bar, and showMove refreshes the bar and redraws the squares a move
 * touched. showMove needs createContentView and createGadgetView to have run first, since it uses
 * both views without null checks.
 */
package app.checkers.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.puzzles.ui.GameBoardPreview;
import checkers.engine.CheckersBoard;
import checkers.engine.Move;
import checkers.engine.MoveHistory;
import chess.engine.GameUtils;
import chess.engine.ScoreCalculator;
import game.rules.MoveType;
import game.rules.Side;

import elmelio.checkers.filipino.DamasBoardView;
import elmelio.ui.checkers.CheckersGadgetView;
import elmelio.ui.games.SavedBoardGame;

public class ReplayPage extends GameBoardPreview
{
    public DamasBoardView boardView;
    public CheckersGadgetView gadgetView;

	public SavedBoardGame savedGame;
	public CheckersBoard boardState;
    public MoveHistory history;
    	
	/**
	 * A board or history that fails to parse is printed and left null; loadBoard below then fails
	 * and is printed too.
	 */
	public ReplayPage(SavedBoardGame game)
	{
		this.savedGame = game;
	try
	{
		boardState = new CheckersBoard(game.BoardData);
		history = MoveHistory.parse(game.History);
	}
    catch(Exception ex)
	{			
		ex.printStackTrace();
	}
	}

	@Override
	public View createContentView(Context context)
	{	
		boardView = new DamasBoardView(context);
		
		boardView.setFlipped(false);		
        // Taps on the preview are ignored.
        boardView.inputDisabled = true;
        
        boardView.setFlipped(!savedGame.MyColorIsWhite);
				
		try
		{
			boardView.loadBoard(boardState);
		}
		catch(Exception ex)
		{			
			ex.printStackTrace();
		}
		
		return boardView;
	}

    @Override
    public View createGadgetView(Context context)
    {
    	gadgetView = new CheckersGadgetView(context);
    	// Full width and 44 dp high, with the current skin applied.
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)GameUtils.dpToPixelsWithContext(44.0f, context));
    	gadgetView.setLayoutParams(layoutParams);
        gadgetView.applySkin(BoardSkinRegistry.getInstance(context).getCurrentSkin(), 12);

        return gadgetView;
    }

    public final void showMove(Move move)
    {
    	ScoreCalculator whitesEvaluate =  new ScoreCalculator(this.boardState, Side.WHITE);
    	ScoreCalculator blacksEvaluate =  new ScoreCalculator(this.boardState, Side.BLACK);
		
		gadgetView.applyStates(whitesEvaluate, blacksEvaluate);

        // Same redraw as in GameScreen.restoreState: the start square, the captured piece on a
        // capture, then the target.
        try
        {	
        	this.boardView.placeFigure(this.boardState.squareAt(move.from));

                	if (move.type == MoveType.BeatMove)
            	    	this.boardView.placeFigure(this.boardState.squareAt(move.captured));

                	this.boardView.placeFigure(this.boardState.squareAt(move.to));

        }
        catch(Exception ex)
        {
                	ex.printStackTrace();
        }
    }
}
