/*
 * One move between two squares, with optional capture, promotion, type and side fields.
 */
package game.rules;

public class Move {
    public Position from;
    public Position to;
    public Position captured;
    public boolean promotes;
    public MoveType type;
    public Side side;

    public Move(Position from, Position to)
    {
        this.from = from;
        this.to = to;
    }

    /**
     * Matches an engine move by its from and to squares only, comparing them by value.
     */
    public boolean matches(checkers.engine.Move move) {
        return from.isSameAs(move.from) && to.isSameAs(move.to);
    }
}
