package app.game.protocol;

import app.puzzles.ui.GameLibrary;

/**
 * The base of the online presenter: its activity and settings, the match it is in (pendingAction,
 * the id of the match, null when there is none) and the player state that receives the
 * opponent's moves (callbacks).
 */
public abstract class BasePresenter implements Refreshable, TimerListener {
    public AppBaseActivity activity;
    public GameLibrary settings;
    public String pendingAction = null;
    public OnlineGameState callbacks = null;

    public boolean hasPendingAction() {
        // True while a match id is held.
        return pendingAction != null;
    }

    /** The own player in the match. */
    public abstract PlayerInfo getLocalPlayer();

    /** The profile of the signed-in player, or null. */
    public PlayerInfo2 getCurrentUser() {
        // activity must be set before this is called.
        return activity.getCurrentUser();
    }
}
