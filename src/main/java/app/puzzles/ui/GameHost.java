package app.puzzles.ui;

/**
 * The game screen an activity hosts (AppBaseActivity.host); GameScreenBase implements it.
 */
public interface GameHost {
}
