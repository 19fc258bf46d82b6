package app.engine.moves;

public class Move {
    public byte from;
    public byte to;
    public int hash;
    public int score;
    public short priority;
    
    /**
     * 32 lies outside the squares 0..31, so both ends start on no board square.
     */
    public Move() {
        from = 32;
        to = 32;
    }
    
    public Move(int from, int to, int captures, int playerKind, int score, int opponentKind) {
        this(from, to, captures, playerKind, score, opponentKind, (short)0);
    }
    
    public Move(int from, int to, int captures, int playerKind, int score, int opponentKind, short priority) {
        this.from = (byte)from;
        this.to = (byte)to;
        // The hash is the XOR of three ints. Their order doesn't change it, and two equal inputs
        // cancel each other out.
        this.hash = captures ^ playerKind ^ opponentKind;
        this.score = score;
        this.priority = priority;
    }
    
    public Move(Move otherMove) {
        this.from = otherMove.from;
        this.to = otherMove.to;
        this.hash = otherMove.hash;
        this.score = otherMove.score;
        this.priority = otherMove.priority;
    }
    
    /**
     * This refills the object in place with the same rules as the full constructor. It lets pooled
     * moves be reused without allocating.
     */
    public void set(int from, int to, int captures, int opponentColor, int score, int kingSquares, short priority) {
        this.from = (byte)from;
        this.to = (byte)to;
        this.hash = captures ^ opponentColor ^ kingSquares;
        this.score = score;
        this.priority = priority;
    }
}
