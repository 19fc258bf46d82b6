package app.checkers.ui;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.Arrays;

import ads.manager.AdManager;
import app.util.Callback;
import checkers.engine.CheckersBoard;
import checkers.engine.MoveHistory;
import checkers.engine.Path;
import d.d.r.puzzle.BoardPuzzle;
import d.d.r.puzzle.PuzzleGroup;
import d.d.r.puzzle.Variation;
import game.rules.Position;
import game.rules.Side;
import velreza.core.search.DrawRules;

/**
 * A checkers puzzle of the catalog: a 64-character board and the line that solves it, White
 * first. In the line ';' separates the plies and '-' the squares of one ply, its start and each
 * landing; "(x|y)" accepts any of the squares listed and '*' any square, and a '*' that ends a ply
 * also accepts whatever rest of a capture follows.
 */
public class Puzzle extends PuzzleGroup
{
    public Puzzle(int number, int difficulty, String board, String solution)
    {
        this(false, number, difficulty, board, solution);
    }

    /**
     * The flag marks the puzzles that the list shows as new until they are solved.
     */
    public Puzzle(boolean locked, int number, int difficulty, String board, String solution)
    {
        // The same board string is passed as both the first and the last argument.
        super(number, difficulty, board, false, false, board);
        this.locked = locked;
        // The line is read with White as the side of its first ply.
        this.solution = Variation.parse(Side.WHITE, solution);
    }

    /**
     * Tells whether the ply just played (from its start to the landing square to) is the entry at
     * moveIndex. The whole ply is read from the history, as from is only the last leg's start.
     */
    @Override
    public boolean isValidMove(Position from, Position to)
    {
        // Past the end of the line, no move counts as right.
        if (moveIndex >= solution.size())
            return false;

        String[] squares = solution.get(moveIndex).text.split("-");
        Path ply = game.lastTurn();

        for (int i = 0; i < squares.length; i++)
        {
            // A trailing '*' accepts the rest of the capture however many legs follow. "c3-*"
            // matches both c3-e5 and c3-e5-g7.
            if (i > 0 && i == squares.length - 1 && squares[i].equals("*"))
                return true;

            // Entry i needs the landing of leg i - 1. A ply with fewer legs than the entry lists
            // does not match.
            if (i > ply.size())
                return false;

            // Entry 0 is the ply's start square; entry i is the landing square of leg i.
            Position p = i == 0 ? ply.first().from : ply.moves.get(i - 1).to;

            // "(c3|e3)" becomes "c3|e3" and then the choices c3 and e3; "*" skips the check.
            if (!squares[i].equals("*")
                && !Arrays.asList(squares[i].replaceAll("[()]", "").split("\\|")).contains(p.toString()))
                return false;
        }

        // A ply with more legs than the entry lists fails here, unless a trailing '*' already
        // returned true.
        return ply.size() == squares.length - 1;
    }

    /**
     * Sets the puzzle back to its start: the board of the catalog, White to move and the first
     * entry of the line. The variants read the plies from the same history.
     */
    public void initPosition() throws Exception
    {
        rules = new DrawRules(new CheckersBoard(board));
        // The history starts from the key of the catalog board, so it only ever holds this
        // puzzle's plies.
        game = new MoveHistory(rules.board.toKey());
        moveIndex = 0;
        sideToMove = Side.WHITE;
        selected = null;
        moves = rules.legalMovesFrom(sideToMove, null, null);

        if (variants != null)
        {
            // Every variant shares this history object, so a reset also resets what the variants
            // read.
            for (BoardPuzzle variant : variants)
                variant.game = game;
        }
    }

    /** initPosition for callers that take no exception. */
    public void reset()
    {
        try
        {
            initPosition();
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }
    }

    /**
     * The board of the puzzle screen takes taps and starts from the puzzle's first position.
     */
    public void setupLayout(Activity activity, RelativeLayout puzzlesParent, RelativeLayout boardContainer)
    {
        attachView(activity, boardView);
    }

    /**
     * The next puzzle opens after the full-screen ad, when one is due.
     */
    public void navigate(Activity activity, Callback onNext)
    {
        AdManager.getInstance().showInterstitial(onNext);
    }
}
