/*
 * Holds one move's squares, a combined king-bit XOR, captured bits and an ordering priority; set
 * refills a reused instance the same way the seven-argument constructor builds a new one.
 */
package app.engine.moves;

public class Move {
    public byte from;
    public byte to;
    public int kingToggles;
    public int captured;
    public short priority;
    
    /**
     * 32 lies outside the squares 0 to 31 that BoardEvaluator scans.
     */
    public Move() {
        from = 32;
        to = 32;
    }
    
    public Move(int from, int to, int fromKingBit, int toKingBit, int captured, int capturedKings) {
        this(from, to, fromKingBit, toKingBit, captured, capturedKings, (short)0);
    }
    
    public Move(int from, int to, int fromKingBit, int toKingBit, int captured, int capturedKings, short priority) {
        // Squares are narrowed to byte, so they must fit in -128 to 127.
        this.from = (byte)from;
        this.to = (byte)to;
        // kingToggles is the XOR of three ints. Their order doesn't change it, and two equal inputs
        // cancel each other out.
        this.kingToggles = fromKingBit ^ toKingBit ^ capturedKings;
        this.captured = captured;
        this.priority = priority;
    }
    
    /**
     * Copies field values, so a later set on either move leaves the other unchanged.
     */
    public Move(Move otherMove) {
        this.from = otherMove.from;
        this.to = otherMove.to;
        this.kingToggles = otherMove.kingToggles;
        this.captured = otherMove.captured;
        this.priority = otherMove.priority;
    }
    
    public void set(int from, int to, int fromKingBit, int toKingBit, int captured, int capturedKings, short priority) {
        this.from = (byte)from;
        this.to = (byte)to;
        this.kingToggles = fromKingBit ^ toKingBit ^ capturedKings;
        this.captured = captured;
        this.priority = priority;
    }
}
