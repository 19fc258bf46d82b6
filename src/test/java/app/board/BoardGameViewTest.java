package app.board;

import static org.junit.Assert.assertArrayEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardGameViewTest {

    /** A finger lifted over a cell reaches the board's tap listener with that cell's column and row. */
    @Test
    public void tapReachesTheListenerWithTheCellsColumnAndRow() {
        BoardGameView board = new BoardGameView(RuntimeEnvironment.getApplication());
        board.boardSize = 540;
        final int[] tapped = {-1, -1};
        board.tapListener = (col, row) -> {
            tapped[0] = col;
            tapped[1] = row;
        };

        float x = board.getCellsMarginSize() + board.getCellSize() * 3.5f;
        float y = board.getCellsMarginSize() + board.getCellSize() * 5.5f;
        board.onTouch(board, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        board.onTouch(board, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));

        assertArrayEquals(new int[] {3, 5}, tapped);
    }
}
