/*
 * Runs one checkers puzzle on a board view. A tap first selects a piece that has legal moves, a
 * second tap picks the target, and the engine plays the move; once a turn's move sequence ends, it
 * is checked against the puzzle's solution lines. A wrong move shows an incorrect-move dialog and
 * stops further input, while a move that completes the matched line marks the puzzle solved and
 * reports it. State is shared through public fields: moves holds the current legal moves, selected
 * the chosen start square, moveIndex the place in the solution and sideToMove whose turn it is.
 * The class casts itself to PuzzleGroup and Puzzle, so onTap, createView and bindView work only in
 * subclasses of those.
 */
package d.d.r.puzzle;

import android.content.Context;
import android.view.View;

import app.checkers.ui.Puzzle;
import app.checkers.ui.RefreshClickListener;
import checkers.engine.CheckersBoard;
import checkers.engine.Engine;
import checkers.engine.Move;
import checkers.engine.MoveHistory;
import checkers.engine.Piece;
import game.rules.MoveType;
import game.rules.Position;
import game.rules.Side;
import app.strings.CellState;
import app.strings.MessageDialog;
import app.strings.SoundPlayer;
import app.strings.StringResources;
import app.ui.board.BoardView;
import app.puzzles.ui.CellTapListener;
import app.puzzles.ui.GameLibrary;
import app.game.dialogs.ButtonDialog;

import java.util.ArrayList;
import java.util.List;

import elmelio.checkers.filipino.DamasBoardView;
import elmelio.checkers.filipino.R;
import elmelio.ui.games.BoardGamePuzzleActivity;

public abstract class BoardPuzzle extends PuzzleBase implements CellTapListener, BoardPuzzleHost
{
    @Override
    public BoardPuzzleHost createHost(PuzzleBase puzzle)
    {
        // A board puzzle acts as its own host.
        return this;
    }

    /**
     * Tells whether p is the start square of any legal move.
     */
    public boolean canMoveFrom(Position p)
    {
        // Only start squares are compared, so during a multi-capture this checks the continuation
        // list held in moves.
        for (Move m : moves)
        {
            if (m.from.isSameAs(p))
                return true;
        }

        return false;
    }

    public BoardPuzzle(int number, int difficulty, String title, boolean marked, boolean solved, String board)
    {
        super(number, difficulty, title, marked, solved, board);
    }

    public boolean onSolved()
    {
        // Score and stats change only when markSolved returns true, so a repeated solve adds
        // nothing when the library reports the number already marked; solved is set either way.
        if (library.markSolved(Integer.valueOf(this.number).toString()))
        {
            library.getProfile().score += this.difficulty;
            library.savePuzzleStats();
        }

        solved = true;

        // With an activity and a next puzzle available, a two-button dialog offers moving on;
        // otherwise a single OK dialog is shown on the board view's context. The method returns
        // true in every case.
        if (activity != null && library.canMoveNext())
        {
            ButtonDialog.createButtonDialog(activity, StringResources.term_message_congratulations,
                StringResources.term_composition_you_solve_problem, StringResources.term_button_cancel,
                StringResources.term_button_move_next, null, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        activity.onClickNext(null);
                    }
                });
        }
        else
        {
            MessageDialog.showSingleButtonDialog(boardView.getContext(),
                StringResources.term_message_congratulations,
                StringResources.term_composition_you_solve_problem, StringResources.term_button_ok);
        }

        return true;
    }

    public int getMoveCount()
    {
        // Half the solution entries, rounded up: 5 entries give 2 + 1 = 3 moves, and 4 give 2.
        return (solution.size() / 2) + (solution.size() % 2);
    }

    public String describe()
    {
        // Builds the list label as serial, difficulty label and value, moves label and count, then
        // optional solved text and marker, for example "3. <difficulty>: 2, <moves>: 3 (<solved>),
        // ★☆★".
        String r = "";
        r += serial + ". ";
        r += library.getString(StringResources.term_settings_difficulty) + ": " + difficulty + ", ";
        r += library.getString(StringResources.term_debutes_moves) + ": " + getMoveCount();

        if (solved)
            r += " (" + library.getString(StringResources.term_composition_solved).toLowerCase() + ")";

        if (marked)
            r += ", ★☆★";

        return r;
    }

    public void applyMove(Move m, boolean animate) throws Exception
    {
        // Updates the view and plays sounds for a move onTap has already passed to
        // rules.continuations and game.add. For a promotion, the piece now on the target square of
        // rules.board is given to the animation as the piece to become.
        Piece toBecome = null;

        if (m.promotes)
        {
            toBecome = rules.board.squareAt(m.to).checker;
        }

        if (m.type == MoveType.BeatMove)
        {
            if (animate)
            {
                // Capturing a king and capturing a plain piece play different sounds.
                if (m.capturedPiece.king)
                    getSoundPlayer().playSound(soundPlayer.getSliceSoundId(), 0.5f);
                else
                    getSoundPlayer().playSound(soundPlayer.getBreakSoundId(), 0.5f);
            }

            // A captured piece is removed from the view separately from the moving piece.
            boardView.removeFigure(m.captured.col, m.captured.row, animate);
        }
        else
        {
            if (animate)
            {
                // Non-capturing moves play a different sound for each side.
                if (m.side == Side.WHITE)
                    getSoundPlayer().playSound(soundPlayer.getWoodenFigureSoundId(), 2.0f);
                else
                    getSoundPlayer().playSound(soundPlayer.getWoodenFigure2SoundId(), 2.0f);
            }
        }

        // Without animation the figure is only relocated, so toBecome is not applied to the view.
        if (animate)
            boardView.animateMove(m.from, m.to, toBecome);
        else
            boardView.relocateFigure(m.from.col, m.from.row, m.to.col, m.to.row);
    }

    @Override
    public void onTap(int col, int row)
    {
        try
        {
            Position to = new Position(col, row);

            // Taps before a board is loaded, or outside the board, are ignored.
            if (rules.board == null || !rules.board.isOnBoard(to))
                return;

            // With one legal move, its start is forced as the selection, so any tap is checked
            // against that move alone.
            if (moves.size() == 1)
                selected = moves.get(0).from;

            if (selected == null)
            {
                // With nothing selected, a tap selects only a square that starts a legal move.
                if (canMoveFrom(to))
                {
                    selected = to;
                    refreshHighlights(boardView, selected);
                }
            }
            else if (rules.findMove(moves, selected, to) != null)
            {
                boardView.clearHighlights();
                Move move = rules.findMove(moves, selected, to);
                game.turnOf(sideToMove);
                // A null result is treated below as the end of the turn; otherwise moves holds
                // only the moves that continue this one.
                moves = rules.continuations(move, !move.promotes);
                // The history stores the move together with the key of the current board.
                game.add(move, rules.board.toKey());
                applyMove(move, true);

                if (moves == null)
                {
                    // the move must match the puzzle itself or one of its variants
                    PuzzleGroup group = (PuzzleGroup) this;
                    boolean result = group.isValidMove(selected, to);
                    // the line the move matched, whose length tells when the puzzle is solved
                    List<Variation> line = solution;

                    if (!result && group.variants != null)
                    {
                        for (int i = 0; i < group.variants.size(); i++)
                        {
                            PuzzleGroup p = (PuzzleGroup) group.variants.get(i);

                            // Each variant is set to the group's move index before its check, so
                            // it is compared at the same point of its own line.
                            p.moveIndex = group.moveIndex;

                            if (p.isValidMove(selected, to))
                            {
                                result = true;
                                line = p.solution;
                                break;
                            }
                        }
                    }

                    if (!result)
                    {
                        // The dialog's refresh button goes to a RefreshClickListener for this
                        // puzzle.
                        ButtonDialog.createButtonDialog(boardView.getContext(), R.string.term_notification_header,
                            R.string.term_composition_incorrect_move,
                            R.string.term_button_refresh, R.string.term_button_cancel,
                            new RefreshClickListener((Puzzle) this), null);
                        // A wrong move is not played on: the board takes no move until the puzzle
                        // is restarted.
                        moves = new ArrayList<>();
                        return;
                    }
                    else
                    {
                        // The puzzle is solved when the last entry of the matched line matches.
                        // For example, 5 entries end at moveIndex 4.
                        if (line.size() - 1 == moveIndex)
                        {
                            // Solving ends the tap handling; the side, index and moves are left as
                            // they are.
                            onSolved();
                            return;
                        }
                    }

                    // The turn passes to the other side, and moveIndex moves on by one per
                    // finished turn, not per capture step, so a multi-jump counts as one solution
                    // entry.
                    sideToMove = sideToMove.opposite();
                    moveIndex = moveIndex + 1;
                    selected = to;
                    // The new side's full list of legal moves replaces the continuation list.
                    moves = rules.legalMovesFrom(sideToMove, null, null);
                    refreshHighlights(boardView, new Position(col, row));
                }
                else
                {
                    // A capture that goes on keeps the moving piece selected on its new square,
                    // with moves holding only its continuations.
                    selected = to;
                    refreshHighlights(boardView, new Position(col, row));
                }
            }
            else if (canMoveFrom(to))
            {
                // Tapping another movable piece switches the selection.
                selected = to;
                refreshHighlights(boardView, new Position(col, row));
            }
        }
        catch (Exception error)
        {
            // Errors from the engine or the view are printed and the tap is dropped.
            error.printStackTrace();
        }
    }

    public void attachView(Context context, View view)
    {
        ((BoardView) view).tapListener = this;
        bindView(context, view);
        refreshHighlights(view, null);
    }

    public SoundPlayer getSoundPlayer()
    {
        // Created on first use; in applyMove the receiver call runs before its arguments are read,
        // so soundPlayer is already set when its sound ids are fetched.
        if (soundPlayer == null)
            soundPlayer = new SoundPlayer(library.context, library);

        return soundPlayer;
    }

    public void refreshHighlights(View view, Position selected)
    {
        if (view == null)
            return;

        BoardView v = (BoardView) view;
        // Start squares of all legal moves are marked possible, while moves from the selected
        // square mark their start and target as selected.
        v.clearHighlights();

        for (Move m : moves)
        {
            if (selected != null && m.from.isSameAs(selected))
            {
                v.highlightCell(selected, CellState.Selected);
                v.highlightCell(m.to, CellState.Selected);
            }
            else
                v.highlightCell(m.from, CellState.Possible);
        }

        // A single forced move is always shown as selected, whatever the selection.
        if (moves.size() == 1)
        {
            v.highlightCell(moves.get(0).from, CellState.Selected);
            v.highlightCell(moves.get(0).to, CellState.Selected);
        }
    }

    /**
     * A preview view shows the position only and does not take taps.
     */
    public View createView(Context context, boolean preview)
    {
        Puzzle p = (Puzzle) this;
        DamasBoardView v = new DamasBoardView(context);
        // In a preview, input is disabled and no tap target or highlights are set.
        v.inputDisabled = preview;

        try
        {
            // The board is the one passed to the constructor.
            v.loadBoard(new CheckersBoard(p.board));

            if (!preview)
            {
                v.tapListener = p;
                p.refreshHighlights(v, null);
            }
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }

        // The new view replaces boardView in preview and full modes alike.
        boardView = v;

        return boardView;
    }

    public void bindView(Context context, View view)
    {
        try
        {
            boardView = (BoardView) view;
            // If the view cast or the clear fails, the error is printed and the board is not
            // loaded.
            boardView.clearFigures();
        }
        catch (Exception error)
        {
            error.printStackTrace();
            return;
        }

        Puzzle puzzle = (Puzzle) this;

        try
        {
            // initPosition is called on the puzzle before its board string is drawn.
            puzzle.initPosition();
            boardView.loadBoard(new CheckersBoard(board));
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }
    }

    public MoveHistory game;
    public BoardGamePuzzleActivity activity;
    /**
     * Start square chosen by the last tap, or null.
     */
    public Position selected = null;
    public GameLibrary library = null;
    /**
     * Index of the solution entry the next finished turn must match, starting at 0.
     */
    public int moveIndex = 0;
    public Side sideToMove = Side.WHITE;
    /**
     * Current legal moves: a continuation list during a multi-capture and an empty list after a
     * wrong move.
     */
    public List<Move> moves = null;
    /**
     * The line checked against finished turns; its size decides both when the puzzle is solved and
     * the move count.
     */
    public List<Variation> solution = null;
    public Engine rules = null;
    public BoardView boardView = null;
    public SoundPlayer soundPlayer = null;
}
