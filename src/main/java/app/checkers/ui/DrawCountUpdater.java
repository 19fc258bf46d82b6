/*
 * Runnable that writes half of the board's draw estimate, using integer division, into the draw
 * counter, so 7 shows as "3". It blanks the counter when there is no board or the estimate is not
 * positive.
 */
package app.checkers.ui;

import checkers.engine.Board;

public class DrawCountUpdater implements Runnable {
    public final GameScreen owner;

    public DrawCountUpdater(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public void run() {
        GameScreen gameScreen = this.owner;
        Board board = gameScreen.board;
        if (board != null && board.drawEstimate > 0) {
            gameScreen.drawCountView.setText(String.valueOf(this.owner.board.drawEstimate / 2));
        } else {
            this.owner.drawCountView.setText("");
        }
    }
}
