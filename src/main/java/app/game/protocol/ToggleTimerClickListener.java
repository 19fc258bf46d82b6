/*
 * One button for the timer-off exchange: if timeoutFlag is set it accepts, otherwise it sets
 * rematchPending and sends ProposeTurnOffTimer with empty text.
 */
package app.game.protocol;

import android.view.View;

public class ToggleTimerClickListener implements View.OnClickListener {
    public final OnlineMatch game;

    public ToggleTimerClickListener(OnlineMatch game){
        this.game = game;
    }

    public void onClick(View v) {
        if (game.timeoutFlag) {
            game.acceptTimerOff();
        } else {
            game.rematchPending=true;
            game.sendMessage(new Message(MessageType.ProposeTurnOffTimer, ""));
        }
    }
}
