/*
 * Enumerates Base, Open, SemiOpen and Closed, in that ordinal order.
 */
package game.rules;

public enum FileState {
    Base,
    Open,
    SemiOpen,
    Closed
}
