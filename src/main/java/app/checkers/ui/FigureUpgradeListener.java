package app.checkers.ui;

import android.view.View;

import app.strings.ShowTextToast;
import app.ui.board.GameController;
import checkers.engine.Piece;
import app.util.Callback;

import elmelio.checkers.filipino.R;

public class FigureUpgradeListener implements Callback {
    public final Piece figure;
    public final GameScreen owner;

    public FigureUpgradeListener(GameScreen gameScreen, Piece piece) {
        this.owner = gameScreen;
        this.figure = piece;
    }

    /**
     * A null piece does nothing; otherwise the move is finished and a toast is posted on the
     * board's thread.
     */
    @Override
    public void onResult(Object obj) {
        Piece piece = this.figure;
        if (piece != null) {
            this.owner.boardView.finishMove(piece);
            GameController controller = this.owner;
            View boardView = controller.boardView;
            String message = controller.preferences.getString(R.string.term_toast_figure_upgraded);
            if (boardView != null && message != null) {
                boardView.post(new ShowTextToast(boardView, message));
            }
        }
    }
}
