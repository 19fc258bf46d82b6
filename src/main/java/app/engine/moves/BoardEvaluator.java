/*
 * Scores a checkers position from the inherited piece bitboards. Table values per square give
 * material, with black's indexes mirrored. Men also earn a doubled advancement term. Kings earn
 * bonuses on fixed square masks that hold no enemy pieces and no own men. The white-minus-black
 * total is negated unless perspective matches playerSide.
 */
package app.engine.moves;

public class BoardEvaluator extends CheckersEngine {
    /**
     * King value per square, indexed from white's side; black kings read entry 31 - sq.
     */
    public static int[] pieceScoresMain = {
        313, 314, 315, 315, 313, 316, 313, 316,
        315, 311, 315, 315, 313, 313, 315, 312,
        313, 314, 313, 314, 312, 314, 317, 311,
        315, 313, 315, 313, 315, 315, 313, 315
    };

    /**
     * Man value per square, read the same way as the king table; its first four entries are zero.
     */
    public static int[] pieceScoresAlt = {
        0, 0, 0, 0, 103, 105, 105, 105,
        103, 103, 105, 105, 101, 102, 102, 103,
        102, 103, 103, 104, 101, 102, 102, 102,
        100, 101, 103, 103, 113, 115, 116, 109
    };

    /**
     * Same as BoardEvaluator(false).
     */
    public BoardEvaluator() {
        super(20, false);
    }

    public BoardEvaluator(boolean check) {
        super(20, check);
    }

    public int score(int perspective) {
        int whiteKings = whitePieces & kingSquares;
        int blackKings = blackPieces & kingSquares;

        // An empty side decides the score at once. Black is tested first, so an empty board scores
        // as a white win.
        if (blackPieces == 0) {
            return perspective == playerSide ? 20000 : -20000;
        } else if (whitePieces == 0) {
            return perspective != playerSide ? 20000 : -20000;
        }

        int materialScore = 0;
        int posWeight = 0;

        for (int sq = 0; sq < 32; sq++) {
            int occupa = squareBits[sq];

            if ((whitePieces & occupa) != 0) {
                int piece;

                if ((occupa & whiteKings) != 0) {
                    piece = pieceScoresMain[sq];
                } else {
                    // A white man on square 4 adds (31 - 4) >>> 2 = 6. A black man on the mirrored
                    // square 27 subtracts 27 >>> 2 = 6, so the two cancel.
                    posWeight += (31 - sq) >>> 2;
                    piece = pieceScoresAlt[sq];
                }
                materialScore += piece;
            } else if ((blackPieces & occupa) != 0) {
                int piece;
                if ((occupa & blackKings) != 0) {
                    piece = pieceScoresMain[31 - sq];
                } else {
                    posWeight -= sq >>> 2;
                    piece = pieceScoresAlt[31 - sq];
                }
                materialScore -= piece;
            }
        }
        int documentScore = materialScore + (posWeight << 1);

        // Skipped when there are no kings, since every king term would be zero then.
        // hunterPotential holds black pieces plus white men and is checked for white kings;
        // focusPotential holds the mirror set for black kings.
        if (kingSquares != 0) {
            int hunterOccupancy = blackPieces;
            int focusOccupancy = whitePieces;
            int hunterPotential = hunterOccupancy | (whitePieces ^ whiteKings);
            int focusPotential = focusOccupancy | (blackPieces ^ blackKings);
            // Bonus for a king on a square set that holds no own men and no enemy pieces
            if ((whiteKings & 0x11224488) != 0 && (hunterPotential & 0x11224488) == 0) {
                documentScore += 64;
            } else if ((blackKings & 0x11224488) != 0 && (focusPotential & 0x11224488) == 0) {
                documentScore -= 64;
            }
            if ((((whiteKings & 0x8844221) != 0) && (hunterPotential & 0x8844221) == 0) ||
                ((whiteKings & 0x84422110) != 0) && (hunterPotential & 0x84422110) == 0) {
                documentScore += 32;
            }
            if (((blackKings & 0x8844221) != 0 &&
                    (focusPotential & 0x8844221) == 0) || ((blackKings & 0x84422110) != 0) &&
                    (focusPotential & 0x84422110) == 0) {
                documentScore -= 32;
            }
            if (((whiteKings & 0x112244) != 0 &&
                    (hunterPotential & 0x112244) == 0) || ((whiteKings & 0x22448800) != 0) &&
                    (hunterPotential & 0x22448800) == 0) {
                documentScore += 16;
            }
            if (((blackKings & 0x112244) != 0 &&
                    (focusPotential & 0x112244) == 0) || ((blackKings & 0x22448800) != 0) &&
                    (focusPotential & 0x22448800) == 0) {
                documentScore -= 16;
            }
        }
        return perspective == playerSide ? documentScore : -documentScore;
    }
}
