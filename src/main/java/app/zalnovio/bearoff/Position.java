/*
 * Holds a checkers-style position as four 32-bit masks, one bit per playable square, and renders
 * it as an 8x8 text grid.
 */
package app.zalnovio.bearoff;

public class Position {
    public int whiteMen, whiteKings, blackMen, blackKings;

    public static int NONE = -1;
    /**
     * Row 0 prints first; square 0 is bottom-left and 31 top-right, numbers rise by one every
     * second column, and NONE marks unused cells.
     */
    public static int[][] pointMap = new int[][]{
            {NONE,28,NONE,29,NONE,30,NONE,31},
            {24,NONE,25,NONE,26,NONE,27,NONE},
            {NONE,20,NONE,21,NONE,22,NONE,23},
            {16,NONE,17,NONE,18,NONE,19,NONE},
            {NONE,12,NONE,13,NONE,14,NONE,15},
            {8,NONE,9,NONE,10,NONE,11,NONE},
            {NONE,4,NONE,5,NONE,6,NONE,7},
            {0,NONE,1,NONE,2,NONE,3,NONE}};

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // Each cell prints _ for an unused square, x for an empty one, otherwise B, b, W or w, in
        // that priority if masks overlap.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                String sq = "";
                if (pointMap[i][j] == NONE) sq = "_";
                else {
                    boolean isEmpty = true;
                    int posMask = 1 << pointMap[i][j];
                    if ((blackKings & posMask) != 0) {
                        sq = "B";
                        isEmpty = false;
                    }
                    if (isEmpty && (blackMen & posMask) != 0) {
                        sq = "b";
                        isEmpty = false;
                    }
                    if (isEmpty && (whiteKings & posMask) != 0) {
                        sq = "W";
                        isEmpty = false;
                    }
                    if (isEmpty && (whiteMen & posMask) != 0) {
                        sq = "w";
                        isEmpty = false;
                    }
                    if (isEmpty) sq = "x";
                }
                buf.append(sq);
            }
            buf.append("\n");
        }
        return buf.toString();
    }
}
