/*
 * Stages of a game's lifecycle, in order; Game starts at NotStarted.
 */
package game.rules;

public enum GameStatus {
    NotStarted,
    Started,
    Suspended,
    Ended
}
