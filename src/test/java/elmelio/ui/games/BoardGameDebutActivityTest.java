/*
 * Tests the openings viewer reached from the main screen's Openings menu. Next and Previous step
 * through one opening's moves, Next debut and Previous debut switch openings, and Play closes the
 * viewer so the main screen can start a game from the position reached.
 */
package elmelio.ui.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static elmelio.ui.games.MainScreen.choose;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.board.BoardGameView;
import elmelio.checkers.filipino.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BoardGameDebutActivityTest {

    @Test
    public void openingIsSteppedThroughAndPlayedFrom() {
        MainScreen main = new MainScreen();
        main.menu("Openings");
        choose("Center exchange");
        // The viewer is built from the intent that main.startedScreen() returns after the menu
        // choice.
        BoardGameDebutActivity debut = Robolectric.buildActivity(BoardGameDebutActivity.class, main.startedScreen())
                .setup().get();
        TextView title = (TextView) debut.findViewById(R.id.debutTitle);
        TextView moves = (TextView) debut.findViewById(R.id.debutMoves);
        assertEquals("Center exchange", title.getText().toString());
        assertEquals("1. cd4 fe5 2. d:f6 g:e5 3. bc3 hg7", moves.getText().toString());

        BoardGameView board = (BoardGameView) debut.boardView;
        debut.onClickNext(null);
        debut.onClickNext(null);
        debut.onClickNext(null);
        assertTrue(board.hasFigure(5, 2));
        assertFalse(board.hasFigure(4, 3));
        assertFalse(board.hasFigure(3, 4));
        // Previous undoes one step, so the squares changed by the third step return to their
        // earlier state.
        debut.onClickPrevious(null);
        assertTrue(board.hasFigure(4, 3));
        assertTrue(board.hasFigure(3, 4));
        assertFalse(board.hasFigure(5, 2));

        // Switching openings changes the title and resets the board to the new opening's first
        // position.
        debut.onClickNextDebut(null);
        assertEquals("Left flank", title.getText().toString());
        assertTrue(board.hasFigure(0, 5));
        debut.onClickPreviousDebut(null);
        assertEquals("Center exchange", title.getText().toString());

        debut.onClickNext(null);
        debut.onClickNext(null);
        // Play after two steps finishes the viewer. Choosing White back on the main screen then
        // starts a game from that position, checked by its board key.
        debut.onClickPlay(null);
        assertTrue(debut.isFinishing());
        main.returnAndChooseSide("White");
        assertEquals("_b_b_b_bb_b_b_b__b_b___b____b______w____w___w_w__w_w_w_ww_w_w_w_", main.screen.board.toKey());
    }
}
