package app.ui.base;

import game.rules.Side;

/** Told which side the player chose for a game on this device. */
public interface SideCallback {
    /**
     * LoginFlow passes only WHITE or BLACK.
     */
    void onSideChosen(Side side);
}
