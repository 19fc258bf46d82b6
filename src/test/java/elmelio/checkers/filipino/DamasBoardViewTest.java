/*
 * Checks that a touch pressed and lifted inside one cell of a laid-out board view reaches its
 * tapListener with that cell's column and row.
 */
package elmelio.checkers.filipino;

import static org.junit.Assert.assertArrayEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DamasBoardViewTest {

    /** A finger lifted over a cell reaches the board's tap listener with that cell's column and row. */
    @Test
    public void tapReachesTheListenerWithTheCellsColumnAndRow() {
        DamasBoardView board = new DamasBoardView(RuntimeEnvironment.getApplication());
        // An exact 540 px square is measured and laid out, so the cell size and margin are fixed
        // before the touch.
        int size = View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY);
        board.measure(size, size);
        board.layout(0, 0, 540, 540);
        final int[] tapped = {-1, -1};
        board.tapListener = (col, row) -> {
            tapped[0] = col;
            tapped[1] = row;
        };

        // The margin plus 3.5 and 5.5 cell sizes puts the touch in the middle of column 3, row 5,
        // away from any cell edge.
        float x = board.getCellsMarginSize() + board.getCellSize() * 3.5f;
        float y = board.getCellsMarginSize() + board.getCellSize() * 5.5f;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));

        assertArrayEquals(new int[] {3, 5}, tapped);
    }
}
