package elmelio.ui.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.checkers.ui.CheckersGame;
import elmelio.checkers.filipino.R;
import game.rules.Side;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ComposeBoardActivityTest {

    ComposeBoardActivity compose;

    void tap(String square) {
        ((CheckersGame) compose.board).boardView.tapListener.onTap(square.charAt(0) - 'a', '8' - square.charAt(1));
    }

    @Test
    public void composedPositionIsPlayedWithTheChosenSide() {
        MainScreen main = new MainScreen();
        main.menu("My game position");
        compose = Robolectric.buildActivity(ComposeBoardActivity.class, main.startedScreen()).setup().get();

        // The composer opens on 12 pieces a side; a 13th white one is refused.
        compose.findViewById(R.id.btnCopy).performClick();
        tap("a3");
        tap("e3");
        assertEquals(compose.getString(R.string.term_message_composition_to_many), ShadowToast.getTextOfLatestToast());
        compose.findViewById(R.id.btnRemove).performClick();
        tap("a3");
        compose.findViewById(R.id.btnCopy).performClick();
        tap("c3");
        tap("e3");
        compose.findViewById(R.id.btnMove).performClick();
        tap("d4");
        tap("b4");
        compose.findViewById(R.id.btnChangeFigure).performClick();
        tap("g3");
        compose.onClickStart(null);
        assertTrue(compose.isFinishing());

        String composed = "_b_b_b_bb_b_b_b__b___b_b____B____W________w_w_W__w_w_w_ww_w_w_w_";
        main.returnAndChooseSide("Black");
        assertEquals(composed, main.screen.board.toKey());
        assertEquals(Side.BLACK, main.screen.player1.color);
        // The composer opens on the last composed position next time.
        compose = Robolectric.buildActivity(ComposeBoardActivity.class).setup().get();
        assertEquals(composed, ((CheckersGame) compose.board).position.toKey());
    }
}
