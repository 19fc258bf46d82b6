/*
 * Final result of a game; Game holds Undefined until a result is set.
 */
package game.rules;

public enum GameOutcome {
    WhitesWin,
    BlacksWin,
    Draw,
    Undefined
}
