package app.engine.moves;

/**
 * Positions already searched by CheckersEngine: 2^bits entries, all allocated up front, indexed by
 * the low bits of the position key.
 */
public class TranspositionTable {
    public int size;
    public BoardSnapshot[] entries;

    public TranspositionTable(int bits) {
        // bits = 20 gives 1,048,576 entries. A bits value of 31 or more does not give a positive
        // int size.
        size = 1 << bits;
        entries = new BoardSnapshot[size];
        // Every slot is filled, so no slot is ever null.
        for (int i = 0; i < size; i++) {
            entries[i] = new BoardSnapshot();
        }
    }
}
