/*
 * Process-wide static holder of the current side, shared by all callers.
 */
package game.rules;

public class TurnTracker {
    public static Side currentSide;

    public static void setCurrentSide(Side side) {
        currentSide = side;
    }
}
