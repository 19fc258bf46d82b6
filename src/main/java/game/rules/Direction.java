/*
 * Vertical directions whose value is a row offset: DOWN is +1, UP is -1 and UNDEFINED is 0.
 */
package game.rules;

public enum Direction {
    DOWN(1),
    UNDEFINED(0),
    UP(-1);
    public final int value;

    Direction(int val) {this.value = val;}

    public int getValue() {
        return this.value;
    }
}
