/*
 * Kinds of move that Move.type can hold.
 */
package game.rules;

public enum MoveType {
    SimpleMove,
    BeatMove,
    Castling,
    Enpassant
}
