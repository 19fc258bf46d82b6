/*
 * Board editor for composing checkers positions. It builds a DamasBoardView, loads the last
 * composed key from preferences or a default key, and handles taps according to the current
 * operation: toggling king, removing, moving or copying pieces. Each edit changes the
 * CheckersBoard model and the view together so they stay in step. The square field holds the
 * selected source square between taps. saveGame writes the key back to preferences.
 */
package app.checkers.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.strings.CellState;
import app.puzzles.ui.CellTapListener;
import app.puzzles.ui.ComposeBoard;
import app.puzzles.ui.GameLibrary;
import checkers.engine.CheckersBoard;
import checkers.engine.Piece;
import checkers.engine.Square;
import game.rules.PieceColor;
import game.rules.Position;
import game.rules.Side;
import app.util.TextUtil;

import elmelio.checkers.filipino.DamasBoardView;
import elmelio.checkers.filipino.R;
import elmelio.ui.games.ComposeBoardActivity;
import elmelio.ui.games.SavedBoardGame;

public class CheckersGame extends ComposeBoard implements CellTapListener {
    public CheckersBoard position = null;
    public DamasBoardView boardView = null;
    /**
     * The selected source square, or null when nothing is selected.
     */
    public Position square = null;

    public View createView(Context context) {
        this.boardView = new DamasBoardView(context);
        this.boardView.setShowBoardFrame(false);
        this.boardView.tapListener = this;
        try {
            // A missing or empty saved key falls back to the default. On an exception the view is
            // still returned, possibly with no board loaded.
            if (TextUtil.isEmpty(this.library.preferences.getString("ComposedGameLastPosition", ""))) {
                this.position = new CheckersBoard("_b_b_b_bb_b_b_b__b___b_b____B______W____w_w___w__w_w_w_ww_w_w_w_");
            } else {
                this.position = new CheckersBoard(this.library.preferences.getString("ComposedGameLastPosition", ""));
            }
            this.boardView.loadBoard(this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.boardView;
    }

    public CheckersGame(GameLibrary gameLibrary) {
        this.library = gameLibrary;
    }

    @Override
    public void resetBoard(Context context) {
        CheckersBoard checkersBoard;
        try {
            boolean isStartPosition = true;
            // Reset alternates between two fixed keys. The second key is used only when the
            // current position equals the default exactly; anything else resets to the default.
            if (this.position == null || !this.position.toKey().equals("_b_b_b_bb_b_b_b__b___b_b____B______W____w_w___w__w_w_w_ww_w_w_w_")) {
                isStartPosition = false;
            }
            if (isStartPosition) {
                checkersBoard = new CheckersBoard("____________________________B______W____________________________");
            } else {
                checkersBoard = new CheckersBoard("_b_b_b_bb_b_b_b__b___b_b____B______W____w_w___w__w_w_w_ww_w_w_w_");
            }
            this.position = checkersBoard;
            // Old figures are cleared first so none remain from the previous position.
            this.boardView.clearFigures();
            this.boardView.loadBoard(this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean allowsSave() {
        return true;
    }

    @Override
    public SavedBoardGame saveGame() {
        SavedBoardGame savedBoardGame = new SavedBoardGame();
        // Always marked as white to begin, whatever the composed position.
        savedBoardGame.BeginWhites = true;
        savedBoardGame.BoardData = this.position.toKey();
        // The composer opens on this position next time.
        this.library.preferences.edit().putString("ComposedGameLastPosition", savedBoardGame.BoardData).commit();
        return savedBoardGame;
    }

    @Override
    public void clearSelection() {
        this.square = null;
        this.boardView.clearHighlights();
    }

    @Override
    public void onTap(int x, int y) {
        try {
            Position squareCoordinates = new Position(x, y);
            this.boardView.clearHighlights();
            if (this.operation == ComposeBoard.Operation.ChangeFigure) {
                if (this.boardView.hasFigure(x, y)) {
                    // Toggles the king flag on the model, then replaces the view's figure so it is
                    // drawn from the updated piece.
                    this.position.squares[squareCoordinates.row][squareCoordinates.col].checker.king = !this.position.squares[squareCoordinates.row][squareCoordinates.col].checker.king;
                    this.boardView.removeFigure(x, y, false);
                    this.boardView.placeFigure(this.position.squares[squareCoordinates.row][squareCoordinates.col].checker, squareCoordinates, false);
                }
            } else if (this.operation == ComposeBoard.Operation.Remove) {
                if (this.boardView.hasFigure(x, y)) {
                    // Counts the pieces of the tapped piece's side over all play squares.
                    Side side = this.position.squares[squareCoordinates.row][squareCoordinates.col].checker.color;
                    int sameColorCount = 0;
                    for (Square playSquare : this.position.playSquares) {
                        if (!(playSquare.checker == null || playSquare.checker.color != side)) {
                            sameColorCount++;
                        }
                    }
                    // the last piece of a color is never removed
                    if (sameColorCount > 1) {
                        // The selection is cleared so it cannot point at the removed piece.
                        this.square = null;
                        this.boardView.removeFigure(x, y, true);
                        this.position.squares[squareCoordinates.row][squareCoordinates.col].checker = null;
                    }
                }
            } else if (this.square == null) {
                // The first tap for move or copy needs a figure on a square whose colour is
                // PieceColor.Black; any other tap leaves nothing selected.
                if (!this.boardView.hasFigure(x, y) || this.position.squares[squareCoordinates.row][squareCoordinates.col].color != PieceColor.Black) {
                    this.square = null;
                    return;
                }
                this.boardView.highlightCell(squareCoordinates, CellState.Selected);
                this.square = squareCoordinates;
            } else if (this.operation == ComposeBoard.Operation.Move) {
                // The target must also be a Black square, otherwise the tap is ignored and the
                // selection stays.
                if (this.position.squares[squareCoordinates.row][squareCoordinates.col].color != PieceColor.Black) {
                    return;
                }
                // The piece moves only into an empty square, in the view first and then in the
                // model. Either way the target becomes the new selection.
                if (!this.boardView.hasFigure(x, y)) {
                    this.boardView.movePiece(this.square, squareCoordinates);
                    Piece piece = this.position.squareAt(this.square).checker;
                    this.position.squareAt(this.square).checker = null;
                    this.position.squares[squareCoordinates.row][squareCoordinates.col].setChecker(piece);
                }
                this.boardView.highlightCell(squareCoordinates, CellState.Selected);
                this.square = squareCoordinates;
            } else if (this.operation == ComposeBoard.Operation.Copy) {
                if (this.position.squares[squareCoordinates.row][squareCoordinates.col].color != PieceColor.Black) {
                    return;
                }
                if (!this.boardView.hasFigure(x, y)) {
                    Piece source = this.position.squareAt(this.square).checker;
                    int sameColorCount = 0;
                    for (Square playSquare : this.position.playSquares) {
                        if (!(playSquare.checker == null || playSquare.checker.color != source.color)) {
                            sameColorCount++;
                        }
                    }
                    // Each side is capped at 12 pieces. Example: with 11 white pieces a copy makes
                    // 12, and the next copy shows the toast instead.
                    if (sameColorCount < 12) {
                        // A new Piece is made so that toggling king on one square never changes
                        // the other.
                        Piece copy = new Piece(source.color);
                        copy.king = source.king;
                        this.position.squares[squareCoordinates.row][squareCoordinates.col].setChecker(copy);
                        this.boardView.placeFigure(copy, squareCoordinates, true);
                    } else if (this.listener != null) {
                        // The composer's listener carries the library and the activity for the toast.
                        ComposeBoardActivity.ComposeListener composeListener = (ComposeBoardActivity.ComposeListener) this.listener;
                        String message = composeListener.library.context.getString(R.string.term_message_composition_to_many);
                        // A duration of 1 is Toast.LENGTH_LONG.
                        Toast.makeText(composeListener.activity, message, 1).show();
                    }
                }
                // The selection moves to the target even when it was occupied or the cap was
                // reached.
                this.boardView.highlightCell(squareCoordinates, CellState.Selected);
                this.square = squareCoordinates;
            }
        } catch (Exception unused) {
        }
    }
}
