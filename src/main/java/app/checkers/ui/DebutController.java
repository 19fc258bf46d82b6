package app.checkers.ui;

import android.content.Context;
import android.view.View;

import app.ui.board.BoardView;
import chess.engine.SavedGame;
import checkers.engine.CheckersBoard;
import checkers.engine.Move;
import elmelio.checkers.filipino.DamasBoardView;
import elmelio.ui.games.SavedBoardGame;
import game.rules.GameHeader;
import velreza.core.search.DrawRules;

/**
 * Shows an opening on a board and steps through its moves. index is the last move played; -1 is
 * the start position.
 */
public class DebutController {
    /**
     * Null until load runs; next and getMovesText then do nothing.
     */
    public SavedGame opening;
    public int index = -1;
    public CheckersBoard board = new CheckersBoard();
    public BoardView boardView;

    public View createView(Context context) {
        DamasBoardView view = new DamasBoardView(context);
        view.inputDisabled = true;
        boardView = view;
        return view;
    }

    /** Takes the opening and shows its start position. */
    public void load(GameHeader header) {
        // The header must be a SavedGame, or the cast throws ClassCastException.
        opening = (SavedGame) header;
        index = -1;
        // Before createView there is no view, so load only stores the opening and resets index.
        if (boardView != null) {
            updateView(boardView, false);
        }
    }

    /** Shows the position after the move at index, replayed from the start position. */
    public void updateView(View view, boolean animate) {
        try {
            // A fresh board each time, so the shown position depends only on index and not on what
            // was shown before.
            board = new CheckersBoard();
            DrawRules rules = new DrawRules(board);
            // Replays plies 0 to index. With index -1 the loop runs zero times and the start
            // position shows.
            for (int i = 0; i <= index; i++) {
                rules.continuations(null, opening.positions.get(i), false);
            }
            // The view passed here becomes the one that later moves from next are drawn on.
            boardView = (BoardView) view;
            boardView.clearFigures();
            boardView.loadBoard(board);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Plays the move, or takes it back when undo is set. */
    public void applyPosition(Object move, boolean undo) throws Exception {
        DrawRules rules = new DrawRules(board);
        if (undo) {
            rules.undoMove((Move) move);
        } else {
            rules.continuations(null, (Move) move, false);
        }
        boardView.clearFigures();
        boardView.loadBoard(board);
    }

    public void next(boolean animate) {
        // Does nothing when there is no opening or at the last ply (index + 1 == size).
        if (opening == null || opening.positions == null || index + 1 >= opening.positions.size()) {
            return;
        }
        try {
            applyPosition(opening.positions.get(index + 1), false);
            // index advances only when applyPosition returned without throwing.
            index++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The moves, numbered, the last one played in bold. */
    public String getMovesText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; opening != null && opening.positions != null && i < opening.positions.size(); i++) {
            // Even plies open a new number: plies 0 and 1 print as "1.", plies 2 and 3 as "2.".
            if (i % 2 == 0) {
                text.append(i / 2 + 1).append(". ");
            }
            String move = opening.positions.get(i).toString();
            // At index -1 no move is bold.
            text.append(i == index ? "<b>" + move + "</b>" : move).append(' ');
        }
        return text.toString().trim();
    }

    /** The shown position as a new game; White moves first, so after an even count it is White's turn. */
    public Object toSavedGame() {
        SavedBoardGame game = new SavedBoardGame();
        game.Title = opening != null ? opening.whitePlayer : "";
        game.BoardData = board.toKey();
        // In Java, -1 % 2 is -1, so the start position gives White. Index 0 (one ply played) gives
        // false, and index 1 gives true.
        game.BeginWhites = index % 2 != 0;
        return game;
    }
}
