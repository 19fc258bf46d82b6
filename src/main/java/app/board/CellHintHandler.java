/*
 * Polls hover positions every 100 ms and, once the pointer rests over a new board cell, shows that
 * cell's hint as a short toast. BoardGameView writes touchX, touchY and hintPending from hover
 * events; each tick of the Sleeper calls onResult, which compares that position with the one from
 * the previous tick. lastCellKey keeps the same cell from toasting twice in a row.
 */
package app.board;

import android.app.Activity;
import android.widget.Toast;

import app.util.Callback;
import app.util.Sleeper;

public class CellHintHandler implements Callback {

    public BoardGameView board = null;
    public Activity activity = null;
    public Sleeper ticker = null;
    public int prevX = -1;
    public int prevY = -1;
    public int touchX = -1;
    public int touchY = -1;
    public int lastCellKey = -1;
    public boolean hintPending = false;

    public CellHintHandler(Activity activity, BoardGameView board) {
        this.activity = activity;
        this.board = board;

        // The ticker starts only when hints are enabled; otherwise it never calls onResult.
        if (this.board.isHintEnabled()) {
            ticker = new Sleeper(activity);
            ticker.setInterval(100L);
            ticker.callback = this;

            if (!ticker.running) {
                ticker.start();
            }
        }
    }

    @Override
    public void onResult(Object caller) {
        // Only react once the pointer has stayed still since the previous tick.
        if (hintPending) {
            // Both coordinates are folded into x*2024+y, and the pointer counts as still when that
            // changes by less than 3: (100,50) then (100,52) differ by 2, while any change in x
            // moves it by about 2024.
            if ((Math.abs((prevX * 2024 + prevY) - (touchX * 2024 + touchY)) < 3)) {
                int cellX = board.pixelToCell(touchX);
                int cellY = board.pixelToCell(touchY);

                // Row and column are packed into one key, e.g. row 3 column 2 gives 6146.
                int cellKey = cellY * 2048 + cellX;

                if (lastCellKey != cellKey) {
                    if ((cellX >= 0 && cellX < board.getCellCount() && cellY >= 0 && cellY < board.getCellCount())) {
                            // Avoid toasting the same hint message for the same cell.
                            lastCellKey = cellKey;

                            if (board.isHintEnabled()) {
                                String hint = board.getHintMessage(cellX, cellY);

                                if (hint != null) {
                                    Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
                                }

                                // hintPending stays set when the cell is unchanged or off the
                                // board, so later ticks keep checking.
                                hintPending = false;
                            }
                    }
                }
            }
        }
        // Updated on every tick, so stillness is judged between consecutive ticks.
        prevX = touchX;
        prevY = touchY;
    }
}
