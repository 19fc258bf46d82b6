/*
 * Two piece colors: Black has ordinal 0 and White has ordinal 1.
 */
package game.rules;

public enum PieceColor {
    Black,
    White
}
