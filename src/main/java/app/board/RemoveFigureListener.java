/*
 * Animator listener that empties one figure slot of a BoardGameView when a fade-out finishes,
 * keeping the board, square and figure it was made for.
 */
package app.board;

import android.animation.Animator;

import elmelio.ui.games.CustomDraw;

public class RemoveFigureListener implements Animator.AnimatorListener {
    public final BoardGameView board;
    public final int row;
    public final int col;
    public final CustomDraw figure;

    public RemoveFigureListener(BoardGameView board, int row, int col, CustomDraw figure) {
        this.board = board;
        this.row = row;
        this.col = col;
        this.figure = figure;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cleared only if the slot still holds the same figure, so a figure placed there during
        // the fade stays; a cancelled animation leaves the slot as it is.
        if (board.getFigures()[row][col] == figure) {
            board.getFigures()[row][col] = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
