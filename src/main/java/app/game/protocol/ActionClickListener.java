/*
 * Click handler that starts the given match: every click on the attached view calls startGame on
 * it.
 */
package app.game.protocol;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final OnlineMatch game;

    public ActionClickListener(OnlineMatch game){
        this.game = game;
    }

    public void onClick(View v) {
        game.startGame();
    }
}
