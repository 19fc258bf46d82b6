/*
 * Click handler that accepts turning the match timer off, calling acceptTimerOff on every click.
 */
package app.game.protocol;

import android.view.View;

public class StopTimerClickListener implements View.OnClickListener {
    public final OnlineMatch game;

    public StopTimerClickListener(OnlineMatch game){
        this.game = game;
    }

    public void onClick(View v) {
        game.acceptTimerOff();
    }
}
