/*
 * Callback that finishes the given piece's move on the board and posts a toast with the upgrade
 * message to the board view's queue. It does nothing for a null piece, and shows no toast without
 * a view or message.
 */
package app.checkers.ui;

import android.view.View;

import app.strings.ShowTextToast;
import checkers.engine.Piece;
import app.util.Callback;

import elmelio.checkers.filipino.R;

public class FigureUpgradeListener implements Callback {
    public final Piece piece;
    public final GameScreen owner;

    public FigureUpgradeListener(GameScreen gameScreen, Piece piece) {
        this.owner = gameScreen;
        this.piece = piece;
    }

    @Override
    public void onResult(Object obj) {
        if (piece != null) {
            this.owner.boardView.finishMove(piece);
            View boardView = this.owner.boardView;
            String message = this.owner.preferences.getString(R.string.term_toast_figure_upgraded);
            if (boardView != null && message != null) {
                boardView.post(new ShowTextToast(boardView, message));
            }
        }
    }
}
