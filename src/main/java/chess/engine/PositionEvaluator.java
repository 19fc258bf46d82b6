/*
 * Scores a board for one side from material, square bonuses and a few fixed squares, plus a small
 * random term. evaluate stores the board in position and builds a Material per side with
 * scoreSide. It hands ours and theirs to evaluateScore, which reads position again through
 * richCell and hasColourAt, so evaluate has to set it first.
 */
package chess.engine;

import checkers.engine.Board;
import checkers.engine.Evaluator;
import checkers.engine.Material;
import checkers.engine.Piece;
import checkers.engine.Square;
import game.rules.Side;

import java.util.Random;

public class PositionEvaluator implements Evaluator {

    public Board position;
    public Material whiteScore;
    public Material blackScore;
   public static Random random = new Random();

    /**
     * Bonus for a non-king piece by cell: edge squares give 4 and the centre 1 or 2; cells where
     * row plus column is even give 0.
     */
    public static  int bonusTable[][] =
    {{0, 4, 0, 4, 0, 4, 0, 4},
     {4, 0, 3, 0, 3, 0, 3, 0},
     {0, 3, 0, 2, 0, 2, 0, 4},
     {4, 0, 2, 0, 1, 0, 3, 0},
     {0, 3, 0, 1, 0, 2, 0, 4},
     {4, 0, 2, 0, 2, 0, 3, 0},
     {0, 3, 0, 3, 0, 3, 0, 4},
     {4, 0, 4, 0, 4, 0, 4, 0}};

    public enum GamePhase
    {
        Opening, Midgame, endgame
    }


    public Material scoreSide(Board position, Side side)
    {
        Material score = new Material();
        int kings = 0;
        int men = 0;

        if (side == Side.WHITE)
        {
            kings = position.whiteKings;
            men = position.whiteCount;
        }
        else
        {
            kings = position.blackKings;
            men = position.blackCount;
        }


        // blackScore holds the side's count plus its kings, kingScore its kings, and whiteScore
        // the bonusTable sum under its non-king pieces.
        score.blackScore = men + kings;
        score.kingScore = kings;

        if (position.blackCount == 0 && position.whiteCount == 0) return score;

        for (Square square: position.playSquares)
        {
            Piece piece = square.checker;
            if (piece != null)
            {
            if (piece.color == side && !piece.king)
                score.whiteScore += bonusTable[square.position.row][square.position.col];
            }
        }
        return score;
    }


    public int evaluateScore(Side side, Material ourScore, Material theirScore, int depth)
    {
        final int mateScore = Integer.MAX_VALUE;
        final int loseScore = Integer.MIN_VALUE + 1;

        boolean opponentHasMen = theirScore.blackScore > 0;
        boolean ourHasMen = (ourScore).blackScore > 0;


        // A side with pieces facing none wins or loses outright, shifted by depth; at depth 3 a
        // win is Integer.MAX_VALUE - 4.
        if (ourHasMen && theirScore.blackScore == 0) return mateScore - depth - 1;
        if (ourScore.blackScore == 0 && opponentHasMen) return loseScore + depth;



        int totalMaterial = position.blackKings + position.blackCount + position.whiteKings + position.whiteCount;

        GamePhase phase;

        // More than 19 counted pieces is the opening, 9 to 19 the middlegame, and 8 or fewer the
        // endgame.
        if (totalMaterial > 19)
            phase = GamePhase.Opening;
        else if (totalMaterial > 8)
            phase = GamePhase.Midgame;
        else
            phase = GamePhase.endgame;



        int middleGameBonus = 0;
        int tempo = 8;

        int kingRank = 512;
        int menRank = 1024;



        if (phase == GamePhase.endgame)
        {
            // nextInt(15) gives 0 to 14, so the noise runs from -7 to 7.
            int noise = random.nextInt(15) - 7;

            int ourMenCount = ourScore.blackScore;
            int theirMenCount = theirScore.blackScore;

            int ourSquaresVsOpponent = ourScore.whiteScore * tempo - theirScore.whiteScore * tempo;
            int kingsAdvantage = (ourScore.kingScore * kingRank * 4)
            - (theirScore.kingScore * kingRank * 4);

            // Three pieces including one king against two without, with equal bonuses, give 3072 +
            // 2048 - 2048 = 3072 before noise.
            int score = (ourMenCount * menRank + kingsAdvantage) - (theirMenCount * menRank) +

                        ourSquaresVsOpponent;

            return score + noise;
        }
        else if (phase == GamePhase.Opening)
        {

            // Adds 3 when the side's own non-king piece stands on its opening square; opening and
            // middlegame both go on to the outpost step.
            if (side == Side.WHITE) {
                final boolean ourPiece2 = hasColourAt( whiteOpeningSquare, Side.WHITE );
                if ( ourPiece2 ) ourScore.whiteScore += 3;
            }
            else if (side == Side.BLACK)
            {
                final boolean hasTheirPiece = hasColourAt( blackOpeningSquare, Side .BLACK);
                if ( hasTheirPiece ) ourScore.whiteScore += 3;
            }
        }

        // These test whether the square holds a piece of its own colour, of either kind.
        final boolean ourPiece = richCell(whiteOutpostSquare)
                && position.squareAt(whiteOutpostSquare[0], whiteOutpostSquare[1]).checker.color == Side.WHITE;
        final boolean hasTheirPiece = richCell(blackOutpostSquare)
                && position.squareAt(blackOutpostSquare[0], blackOutpostSquare[1]).checker.color == Side.BLACK;


        // Each outpost credits 2 to whichever side owns the piece on it, as seen from the scoring
        // side.
        if (side == Side.WHITE) {
            if (ourPiece) {
                ourScore.whiteScore += 2;
            }
            if (hasTheirPiece) {
                theirScore.whiteScore += 2;
            }
        }
        else if (side == Side.BLACK)
        {
            if (hasTheirPiece )
            {
                ourScore.whiteScore += 2;
            }
            if ( ourPiece )
                theirScore.whiteScore += 2;
        }



        // семейственность

        int familyBonus = 0;
        if (ourScore.kingScore != theirScore.kingScore)
        {
            int theirRegularPieces = theirScore.blackScore - theirScore.kingScore;
            int ourRegularPieces = ourScore.blackScore - ourScore.kingScore;

            // This applies only when king counts differ: 2048 goes to the side with kings when the
            // kingless side's non-king pieces exceed its own by at most 2.
            if (theirScore.kingScore == 0 && ourRegularPieces >= (theirRegularPieces - 2))
                familyBonus = +menRank * 2;
            else if (ourScore.kingScore == 0 && theirRegularPieces >= (ourRegularPieces - 2))
                familyBonus = -menRank * 2;

        }
        // A king thus counts 3072 in all and other pieces 1024.
        int ourPieceScore = ourScore.kingScore * kingRank * 4
        + ourScore.blackScore * menRank;

        int theirPieceScore = theirScore.kingScore * kingRank * 4
        + theirScore.blackScore * menRank;


        int scaledValueDiff = 0;   // бонус за количество шашек
        if (ourPieceScore != theirPieceScore)
        {
            int valueDiff = ourPieceScore - theirPieceScore;
            int totalVal = ourPieceScore + theirPieceScore;

            // totalVal is positive here, since unequal scores cannot both be zero; 5120 against
            // 3072 gives 2048 * 2048 / 8192 = 512.
            scaledValueDiff = (2048 * valueDiff) / totalVal;

        }


        int ourSquaresVsTheirSquares = middleGameBonus + tempo * (ourScore.whiteScore - theirScore.whiteScore );
        int blackScore;

        blackScore = ourSquaresVsTheirSquares + ourPieceScore - theirPieceScore + scaledValueDiff + familyBonus;

        // Multiplying by 3 and shifting right by 2 gives about three quarters, rounding down: -100
        // becomes -75. At most one scaling applies, since one needs a negative total and the other
        // a positive one.
        if (ourScore.kingScore > 0 && blackScore < 0) {
            blackScore *= 3;
            blackScore = blackScore >> 2;
        }


        if (theirScore.kingScore > 0 && blackScore > 0) {
            blackScore *= 3;
            blackScore = blackScore >> 2;
        }



        return blackScore + random.nextInt(15) - 7;

    }

    @Override
    public int evaluate(Board position, Side side, int depth, int alpha, int beta) {
        this.position = position;

        whiteScore = scoreSide(position, Side.WHITE);
        blackScore = scoreSide(position, Side.BLACK);

        Material ourScore, theirScore;

           // Any side other than BLACK is scored as white.
           if (side == Side.BLACK)
           {
               ourScore = blackScore; theirScore = whiteScore;
           }
           else
           {
               ourScore = whiteScore; theirScore = blackScore;
           }

        return evaluateScore(side, ourScore, theirScore, depth);

    }

    public static int whiteOpeningSquare[] = { 6, 7 };
    public static int blackOpeningSquare[] = { 1, 0 };


    public static int whiteOutpostSquare[] = { 2, 7 };
    public static int blackOutpostSquare[] = { 5, 0 };





    public boolean richCell( int[] coords)
    {
        return position.squareAt(coords[0], coords[1]).checker != null;
    }

    public boolean hasColourAt( int[] coords, Side side)
    {
        return position.squareAt(coords[0], coords[1]).checker != null &&
                position.squareAt(coords[0], coords[1]).checker.color == side &&
                !position.squareAt(coords[0], coords[1]).checker.king;

    }
}
