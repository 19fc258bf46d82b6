/*
 * Keeps a checkers position in 32-bit bitboards, one bit per playable square, and provides move
 * generation, make and unmake, and an alpha-beta search over it. setPosition loads a position
 * string; updateMoveList then builds the named legal moves that playMove accepts by notation.
 * chooseMove searches each of those moves, picks at random among the best-scoring ones, and plays
 * it. Captures are compulsory: the generators return only captures, and scoreWhiteMoves or
 * scoreBlackMoves produce quiet moves only when no capture exists. Every method shares the
 * bitboards, jumpedPieces, the killer and history tables and the per-ply move lists, so generation
 * must restore each bit it toggles, and chooseMove refuses to start while the searching flag is
 * set.
 */
package app.engine.moves;

import app.util.PrefsUtils;
import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;
import java.util.concurrent.locks.ReentrantLock;

abstract public class CheckersEngine
implements Marker
{
    /**
     * Bit mask for each square index 0 to 31. Index 32 is the off-board sentinel and maps to 0, so
     * testing a sentinel square against any bitboard gives false, and that ends every diagonal
     * walk.
     */
    public static final int [] squareBits = {
        0x00000001, 0x00000002, 0x00000004, 0x00000008,
        0x00000010, 0x00000020, 0x00000040, 0x00000080,
        0x00000100, 0x00000200, 0x00000400, 0x00000800,
        0x00001000, 0x00002000, 0x00004000, 0x00008000,
        0x00010000, 0x00020000, 0x00040000, 0x00080000,
        0x00100000, 0x00200000, 0x00400000, 0x00800000,
        0x01000000, 0x02000000, 0x04000000, 0x08000000,
        0x10000000, 0x20000000, 0x40000000, 0x80000000, 0x00000000
    };
    /**
     * Neighbour tables: entry i is the next square from i in one diagonal direction, or 32 when
     * that step leaves the board. Each table also has an entry for 32 that yields 32, so chained
     * lookups such as upLeftNext[upLeftNext[s]] stay in range.
     */
    public static final int [] upLeftNext = {
        32, 32, 32, 32, 0, 1, 2, 3, 5, 6, 7, 32, 8, 9, 10, 11, 13, 14, 15,
        32, 16, 17, 18, 19, 21, 22, 23, 32, 24, 25, 26, 27, 32
    };
    public static final int [] upRightNext = {
        32, 32, 32, 32, 32, 0, 1, 2, 4, 5, 6, 7, 32, 8, 9, 10, 12, 13,
        14, 15, 32, 16, 17, 18, 20, 21, 22, 23, 32, 24, 25, 26, 32
    };
    public static final int [] downLeftNext = {
        5, 6, 7, 32, 8, 9, 10, 11, 13, 14, 15, 32, 16, 17, 18, 19, 21, 22, 23,
        32, 24, 25, 26, 27, 29, 30, 31, 32, 32, 32, 32, 32, 32
    };
    public static final int [] downRightNext = {
        4, 5, 6, 7, 32, 8, 9, 10, 12, 13, 14, 15, 32, 16, 17, 18, 20, 21, 22,
        23, 32, 24, 25, 26, 28, 29, 30, 31, 32, 32, 32, 32, 32
    };
    /**
     * Besides being iterated by the man-capture builders, these entries are compared by reference
     * in collectMoves to choose the matching jump test.
     */
    public static final int [][] jumpDirections =
    {
        upLeftNext, upRightNext, downLeftNext, downRightNext
    };
    /**
     * Per-square masks ANDed with the opponent's bitboard before any capture search. A zero result
     * skips the piece without running the full search. generateWhiteMoves, generateBlackMoves and
     * listMoves use kingMoveMasks for kings and manMoveMasks for men.
     */
    public static final int [] kingMoveMasks = {
        8667680, 34144, 74432, 19022976,
        71442688, 8667904, 108032, 19022848,
        71442464, 8740960, 19054784, 38043776,
        35717408, 71500608, 27657888, 38011968,
        35660352, 90203520, 46187040, 75531328,
        16851520, 50545792, 101097728, 67387936,
        2245760, 6651904, 12722432, 8667680,
        19022976, 54820864, 111214592, 71442688
    };
    public static final int [] manMoveMasks = {
        0x00000020, 0x00000060, 0x000000c0, 0x00000080,
        0x00000100, 0x00000300, 0x00000600, 0x00000400,
        0x00002020, 0x00006060, 0x0000c0c0, 0x00008080,
        0x00010100, 0x00030300, 0x00060600, 0x00040400,
        0x00202000, 0x00606000, 0x00c0c000, 0x00808000,
        0x01010000, 0x03030000, 0x06060000, 0x04040000,
        0x00200000, 0x00600000, 0x00c00000, 0x00800000,
        0x01000000, 0x03000000, 0x06000000, 0x04000000
    };
    /**
     * Maps a square index to its notation name. Index 0 is b8 and index 31 is g1. White men move
     * toward lower indices and promote on squares 0 to 3; black men promote above 27.
     */
    public static final String [] squareNames = {
        "b8", "d8", "f8", "h8", "a7", "c7", "e7", "g7", "b6", "d6", "f6",
        "h6", "a5", "c5", "e5", "g5", "b4", "d4", "f4", "h4", "a3", "c3",
        "e3", "g3", "b2", "d2", "f2", "h2", "a1", "c1", "e1", "g1"
    };
    /**
     * Column and row for each index, counted from file a and from rank 8, matching squareNames; b8
     * is {1,0}.
     */
    public static final byte [][] squareCoordinates = {
        {1,0}, {3,0}, {5,0}, {7,0}, {0,1}, {2,1}, {4,1}, {6,1},
        {1,2}, {3,2}, {5,2}, {7,2}, {0,3}, {2,3}, {4,3}, {6,3},
        {1,4}, {3,4}, {5,4}, {7,4}, {0,5}, {2,5}, {4,5}, {6,5},
        {1,6}, {3,6}, {5,6}, {7,6}, {0,7}, {2,7}, {4,7}, {6,7}
    };
    public enum GameResult { PLAY, WHITE_WIN, BLACK_WIN, DRAW, ENGINE_ANALISE }
    /**
     * Holds PLAY while the game goes on. Any other value makes updateMoveList leave both move
     * lists empty and makes playMove refuse moves.
     */
    public GameResult result;
    public int whitePieces;         // Bitboard for white pieces & kings
    public int blackPieces;         // Bitboard for black pieces & kings
    /**
     * The generators temporarily mark the moving piece's origin as empty and restore it
     * afterwards. A captured piece is never added here during generation, so it blocks further
     * sliding until the move is applied.
     */
    public int emptySquares;        // Bitboard for empty squares
    public int kingSquares;         // Bitboard for king pieces
    public int jumpedPieces;                // Pieces captured along the jump chain being generated
    public int sideToMove;          // Side to move (1 for white, 0 for black)
    public int playerSide;          // 1: a side without moves loses, 0: a side without moves wins
    /**
     * Killer moves per ply, stored as from/to square pairs; 32 marks an empty slot because no
     * square has that index. search writes slot ply and clears slot ply + 2 before each child, so
     * ply must stay below 98.
     */
    public int [] killerFrom = new int[100];
    public int [] killerTo = new int[100];
    public int [] secondKillerFrom = new int[100];
    public int [] secondKillerTo = new int[100];
    /**
     * History scores indexed by side (1 white, 0 black), origin and destination. A move that
     * raises alpha gains depth squared and a failing move loses one point. When one value passes
     * plus or minus 14000 the table of that side is halved, which keeps values inside a short;
     * playMove zeroes every table.
     */
    public short [][][] historyScores = new short[2][32][32];
    public TranspositionTable table;
    /**
     * Cached copy of table.size, used to mask a position key into a slot index.
     */
    public int tableSize;
    /**
     * One reusable list per ply. Deeper calls use ply + 1, so a node's list is not overwritten
     * while the node iterates it.
     */
    public MoveList [] moveLists;
    /**
     * Legal moves of the current position with notation, rebuilt by updateMoveList. moveStrings
     * holds the same notations in the same order.
     */
    public ArrayList<NamedMove> moves;
    public ArrayList<String> moveStrings;
    /**
     * Moves played through playMove; setPosition empties it.
     */
    public Stack<NamedMove> moveStack;
    public DrawDetector repetitionDetector;
    public final Random random;
    /**
     * setPosition reports the loaded position to both reporters; playMove reports each new
     * position only to positionHistory.
     */
    public final SearchReporter positionHistory;
    public final SearchReporter searchHistory;
    /**
     * When set, chooseMove refuses to start and drops a finished search instead of playing it.
     * aborted makes search return 0 at every level.
     */
    public boolean stopRequested;
    public boolean aborted;
    public boolean searching;
    /**
     * Guards searching and the game state. It is reentrant, which lets chooseMove call playMove
     * while still holding it.
     */
    public ReentrantLock lock;

    public CheckersEngine(int transpositionEntries, boolean engineIsBlack) {
        // An engine playing black gets 0, the rule where a side without moves wins; otherwise the
        // engine gets 1.
        playerSide = engineIsBlack ? 0 : 1;

        table = new TranspositionTable(transpositionEntries);
        tableSize = table.size;
        // One list per ply, so no search may go deeper than ply 99.
        moveLists = new MoveList[100];
        for (int i = 0; i < moveLists.length; i++) {
            moveLists[i] = new MoveList();
        }
        moves = new ArrayList<NamedMove>(24);
        moveStrings = new ArrayList<String>();
        moveStack = new Stack<NamedMove>();
        repetitionDetector = new DrawDetector(this);
        random = new Random();
        positionHistory = new SearchReporter();
        searchHistory = new SearchReporter();

        stopRequested = false;
        aborted = false;
        searching = false;
        lock = new ReentrantLock();

        lock.lock();
        try {
            if (searching) {
                stopRequested = true;
                aborted = true;
                lock.unlock();
                try {
                    while (searching) Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                lock.lock();
                aborted = false;
                stopRequested = false;
            }
        }
        finally { lock.unlock(); }
        // Black men go on squares 0 to 11 and white men on 20 to 31; the 33rd character, w, gives
        // white the move.
        setPosition("bbbbbbbbbbbb........wwwwwwwwwwwww");
    }

    /**
     * Loads a position from 33 characters: one per square 0 to 31 (w or b for men, W or B for
     * kings, . for empty) and then w, b or d. Returns false without changing anything while a
     * search runs, on a malformed string, or when a side has more than 12 pieces.
     */
    public boolean setPosition(String pos) {
        lock.lock();
        try {
        	if (searching)
        		return false;
            if (pos == null || !pos.matches("[wWbB.]{32}[wbd]"))
                return false;
            int tmpWhite = 0;
            int tmpBlack = 0;
            StringBuilder p = new StringBuilder(pos);
            for (int i = 0; i < 32; i++) {
                if (p.charAt(i) == 'w' || p.charAt(i) == 'W')
                    tmpWhite++;
                else if (p.charAt(i) == 'b' || p.charAt(i) == 'B')
                    tmpBlack++;
            }
            // Pieces are counted before any field is touched, so a rejected string leaves the
            // current position intact.
            if (tmpWhite > 12 || tmpBlack > 12)
                return false;

            whitePieces = 0;
            blackPieces = 0;
            kingSquares = 0;
            jumpedPieces = 0;
            for (int i = 0; i < 32; i++) {
                if (p.charAt(i) == 'w')
                    whitePieces |= squareBits[i];
                else if (p.charAt(i) == 'W') {
                    whitePieces |= squareBits[i];
                    kingSquares |= squareBits[i];
                } else if (p.charAt(i) == 'b')
                    blackPieces |= squareBits[i];
                else if (p.charAt(i) == 'B') {
                    blackPieces |= squareBits[i];
                    kingSquares |= squareBits[i];
                }
            }
            emptySquares = ~(blackPieces | whitePieces);
            result = GameResult.PLAY;
            // With a final d the game is marked drawn and sideToMove keeps its previous value.
            if (p.charAt(32) == 'w')
                sideToMove = 1;
            else if (p.charAt(32) == 'b')
                sideToMove = 0;
            else
                result = GameResult.DRAW;

            moveStack.clear();
            repetitionDetector.updateDrawLimit();
            // Entries with whiteBits 0 are skipped. All others are reset to zero keys, score and
            // depth, so results from the previous position cannot match a probe.
            for (int i = 0; i < table.size; i++) {
                if (table.entries[i].whiteBits != 0) {
                    table.entries[i].whiteBits = 0;
                    table.entries[i].blackBits = 0;
                    table.entries[i].kingBits = 0;
                    table.entries[i].storedScore = 0;
                    table.entries[i].depth = 0;
                }
            }
            // Runs after result is set, so a drawn position gets empty move lists.
            updateMoveList();
            positionHistory.report(whitePieces, blackPieces, kingSquares);
            searchHistory.report(whitePieces, blackPieces, kingSquares);
            return true;
        }
        finally { lock.unlock(); }
    }

    /**
     * Searches every legal move to the given depth, plays one with the best score, and returns it,
     * choosing at random among equals. Returns null when a search is already running, when there
     * are no moves, or when a stop is requested before or during the search.
     */
    public NamedMove chooseMove(int depth) {
        ArrayList<NamedMove> tieList;
        lock.lock();
        try {
            if (searching || moves.isEmpty() || stopRequested)
                return null;
            // The flag is set under the lock so that a concurrent call is refused. The search
            // itself runs without the lock held.
            searching = true;
        }
        finally { lock.unlock(); }

        tieList = new ArrayList<NamedMove>(12);
        // With a single legal move nothing is searched, and that move is played.
        if (moves.size() > 1) {
            // 32 never equals a square index, so these slots match no move.
            killerFrom[1] = killerTo[1] = 32;
            secondKillerFrom[1] = secondKillerTo[1] = 32;
            int alpha = -20000, beta = -alpha;
            for (int i = 0; i < moves.size(); i++) {
                NamedMove m = moves.get(i);
                int nullWindow = alpha + 1;
                killerFrom[2] = killerTo[2] = 32;
                secondKillerFrom[2] = secondKillerTo[2] = 32;
                // Each root move is played and the reply is searched for the other side at ply 1
                // with the score negated. The first search uses a window two points wide. Only a
                // result above alpha is searched again up to beta, with bit 2 of flags set.
                applyMove(m, sideToMove);
                int score = -search(-nullWindow, -alpha + 1, depth, 1, sideToMove ^ 1);
                if (score > alpha)
                    score = -search(-beta, -score, depth, 1,
                        sideToMove ^ 1 ^ 2);
                undoMove(m, sideToMove);
                // A score equal to the best adds a candidate, and a better score restarts the
                // list. Afterwards the list holds only moves scored at the final alpha.
                if (score == alpha)
                    tieList.add(m);
                if (score > alpha) {
                    tieList.clear();
                    tieList.add(m);
                    alpha = score;
                }
            }
        }
        else
            tieList = moves;

        lock.lock();
        try {
            if (stopRequested) {
                searching = false;
                return null;
            }
            // nextInt(size) picks uniformly, so equal moves vary from game to game; with one
            // candidate it always returns index 0.
            NamedMove m = tieList.get(random.nextInt(tieList.size()));
            // Cleared before playMove, which refuses to play while searching is true.
            searching = false;
            playMove(m.notation);
            return m;
        }
        finally { lock.unlock(); }
    }

    /**
     * Rebuilds moves and moveStrings for sideToMove, and sets result when the side to move has
     * nothing to play.
     */
    public final void updateMoveList() {
        moves.clear();
        moveStrings.clear();
        if (result != GameResult.PLAY)
            return;

        // listMoves adds only captures, each with full notation.
        listMoves(moves);
        if (moves.isEmpty()) {
            // A fresh list is used instead of a per-ply one, so search lists are untouched. Depth
            // 0 makes the scorer read killer slot 0, which search never writes, so here only
            // history scores order the quiet moves.
            MoveList movesList = new MoveList();
            if (sideToMove == 1) {
                if (moves.isEmpty()) {
                    scoreWhiteMoves(movesList, 0);
                    // The next node is read before the move is added, and the walk stops at the
                    // list's tail.
                    for (MoveList.Node n = movesList.head.next; n != MoveList.tailOf(movesList);) {
                        Move m = n.move;
                        n = n.next;
                        moves.add(new NamedMove(m));
                    }
                }
                // Worked case: white to move with no moves and playerSide 1 gives BLACK_WIN. With
                // playerSide 0 the stuck side wins instead, giving WHITE_WIN.
                if (moves.isEmpty())
                    result = playerSide == 1 ? GameResult.BLACK_WIN : GameResult.WHITE_WIN;
            } else {
                if (moves.isEmpty()) {
                    scoreBlackMoves(movesList, 0);
                    for (MoveList.Node n = movesList.head.next; n != MoveList.tailOf(movesList);) {
                        Move m = n.move;
                        n = n.next;
                        moves.add(new NamedMove(m));
                    }
                }
                // Mirror for black to move: playerSide 0 gives BLACK_WIN and playerSide 1 gives
                // WHITE_WIN.
                if (moves.isEmpty())
                    result = playerSide != 1 ? GameResult.BLACK_WIN : GameResult.WHITE_WIN;
            }
        }
        // Keeps moveStrings parallel to moves, index for index.
        for (NamedMove m : moves)
            moveStrings.add(m.notation);
    }

    /**
     * Plays the listed move whose notation equals move exactly. Returns false while searching,
     * after the game has ended, or when no listed move matches.
     */
    public boolean playMove(String move) {
        lock.lock();
        try {
        	if (searching || result != GameResult.PLAY)
        		return false;
            for (int i = 0; i < moves.size(); i++) {
                NamedMove m = moves.get(i);
                if (m.notation.compareTo(move) == 0) {
                    // Applied with the mover's color, before sideToMove flips.
                    applyMove(m, sideToMove);
                    moveStack.push(m);
                    // The draw check runs after the board changes but before the side to move
                    // flips.
                    if (repetitionDetector.isDrawAfterMove(m))
                        result = GameResult.DRAW;
                    sideToMove ^= 1;
                    positionHistory.report(whitePieces, blackPieces, kingSquares);
                    // History is zeroed after every played move, so move-ordering data never
                    // carries over from one position to the next.
                    for (int s = 0; s < 2; s++)
                        for (int f = 0; f < 32; f++)
                            for (int t = 0; t < 32; t++)
                                historyScores[s][f][t] = 0;
                    // If the draw check ended the game, updateMoveList leaves both lists empty.
                    updateMoveList();
                    return true;
                }
            }
        }
        finally { lock.unlock(); }
        return false;
    }

    /**
     * Resolves pending captures. Only capture moves are searched, and when none exist the
     * evaluator's static score for color is returned. No static cutoff is taken before searching,
     * because a side with a capture available must capture. Returns alpha, or the first score that
     * reaches beta.
     */
    public final int quiesce(int alpha, int beta, int ply, int color) {
        MoveList ml = moveLists[ply];
        ml.clear();
        if (color == 1)
            generateWhiteMoves(ml);
        else
            generateBlackMoves(ml);
        
        // The cast needs the concrete engine to implement BoardEvaluator.
        if (ml.isEmpty())
            return ((BoardEvaluator) this).score(color);

        // The recursive call uses ply + 1, so this list survives while it is iterated. Recursion
        // ends only when the side to move has no capture, and ply must stay below 100.
        for (ml.resetCursor(); ml.hasCursor();) {
            Move m = ml.nextMove();
            applyMove(m, color);
            int s = -quiesce(-beta, -alpha, ply + 1, color ^ 1);
            undoMove(m, color);

            if (s > alpha) {
                if (s >= beta) {
                    return s;
                }
                alpha = s;
            }
        }
        return alpha;
    }

    /**
     * Negamax alpha-beta with principal-variation re-searches. Bit 0 of flags is the side to move
     * (1 for white) and bit 2 marks a re-searched node. ply counts from the root and indexes the
     * per-ply lists and killers. Scores near plus or minus 20000 are game ends, shifted by ply so
     * that a quicker result counts for more.
     */
    public final int search(int alpha, int beta, int depth, int ply, int flags)
    {
        int bestScore;
        boolean fProbe;
        // flag 2 marks a null-window search
        fProbe = (flags & 2) != 0;
        // An aborted search unwinds by returning 0 from every level.
        if (aborted)
            return 0;

        // At the horizon, pending captures are still played out by quiesce.
        if (depth <= 0)
            return quiesce(alpha, beta, ply, flags & 1);

        int side = flags & 1;
        int h, b, k;
        // The slot is chosen from h alone, but an entry is accepted only when h, b and k all
        // match. Two positions that share h therefore never exchange results.
        h = whitePieces - blackPieces;
        b = blackPieces;
        k = kingSquares;
        // the table key differs by side to move
        if (side == 1) {
            h = ~h;
            k = ~k;
        }

        int probe;
        boolean nullMoveAllowed = false;
        // Reduction is considered only in nodes without bit 2 that have more than 2 plies left; it
        // is cancelled later if a capture exists.
        if (!fProbe && depth > 2)
            nullMoveAllowed = true;

        // The mask keeps the index below tableSize and clears the sign of a negative h. It reaches
        // every slot only when the size is a power of two.
        probe = h & (tableSize - 1);
        // Starts from a loss at this ply, which is returned when no move is searched. A loss at
        // ply 3 scores -19997, above a loss at ply 2.
        bestScore = ply - 20000;
        // A hit needs a stored depth at least as deep as this node and a full key match.
        if (table.entries[probe].depth >= depth &&
            table.entries[probe].whiteBits == h &&
            table.entries[probe].blackBits == b &&
            table.entries[probe].kingBits == k)
        {
            // The stored score raises alpha; if alpha reaches beta, the node cuts off with beta at
            // once.
            short ttScore = table.entries[probe].storedScore;
            if (ttScore > alpha)
                alpha = ttScore;
            if (alpha >= beta) {
                return beta;
            }
            // Grandchild killers are reset so that the stored move's subtree starts without
            // killers left from elsewhere.
            killerFrom[ply + 2] = killerTo[ply + 2] = 32;
            secondKillerFrom[ply + 2] = secondKillerTo[ply + 2] = 32;

            // The entry itself is applied as a move, using the from, to, captured and kingToggles
            // saved when it was stored, and it is searched before the generated list.
            applyMove(table.entries[probe], side);
            bestScore = ttScore;
            int s = -search(-beta, -alpha, depth - 1, ply + 1, flags ^ 1);
            undoMove(table.entries[probe], side);
            if (s > alpha) {
                // Only an entry of exactly this depth is refreshed, and never with a score from an
                // aborted search.
                if (table.entries[probe].depth == depth && !aborted)
                    table.entries[probe].storedScore = (short) s;
                secondKillerFrom[ply] = killerFrom[ply];
                secondKillerTo[ply] = killerTo[ply];
                killerFrom[ply] = table.entries[probe].from;
                killerTo[ply] = table.entries[probe].to;
                if (s >= beta) {
                    return beta;
                }
                alpha = s;
            }
        }

        // captures are compulsory; quiet moves are generated only when there are none
        MoveList ml = moveLists[ply];
        ml.clear();
        if (side == 1) {
            generateWhiteMoves(ml);
            // With no capture available, quiet moves are listed in order, using this ply's
            // killers.
            if (ml.isEmpty())
                scoreWhiteMoves(ml, ply);
            else
                nullMoveAllowed = false;
        } else {
            generateBlackMoves(ml);
            if (ml.isEmpty())
                scoreBlackMoves(ml, ply);
            else
                nullMoveAllowed = false;
        }
        // later moves are searched one ply shallower when the static score is at least 112 below alpha
        boolean reduction = nullMoveAllowed &&
            ((BoardEvaluator) this).score(side) + 112 <= alpha;
        // Under the playerSide 0 rule a side with no move wins, scoring 20000 - ply, so a nearer
        // win counts for more. With playerSide 1 an empty list skips the loop, and the node
        // returns the loss of ply - 20000.
        if (playerSide == 0 && ml.size == 0)
            return 20000 - ply;
        int passes = 0;
        for (ml.resetCursor(); ml.hasCursor();) {
            if (aborted)
                return 0;
            Move m = ml.nextMove();
            // Killers two plies down are cleared before each child, so the grandchild starts
            // without killers from an earlier sibling's subtree.
            killerFrom[ply + 2] = killerTo[ply + 2] = 32;
            secondKillerFrom[ply + 2] = secondKillerTo[ply + 2] = 32;
            applyMove(m, side);
            int s;
            // In a node with bit 2 set, the first child search clears bit 2, while the widened
            // re-search passes it on.
            if (fProbe) {                            /* null window */
                s = -search(-(alpha + 1), -alpha, (depth - 1), ply + 1,
                    (flags ^ 2 ^ 1));

                // A score strictly between alpha and beta from the narrow window only bounds the
                // value, so the move is searched again with the window running from that score to
                // beta.
                if ((s > alpha) && (s < beta))
                {                      /* re-search needed */
                    s = search(-beta, -s, depth - 1, ply + 1,
                        flags ^ 1);
                    s = -s;
                }
            }
            else {
                // With reduction on, every move after the first is searched one ply shallower. For
                // example, at depth 5 the later moves get depth 3 instead of 4. Reduction is on
                // when the static score plus 112 is at most alpha, as with 30 against alpha 150.
                if (reduction && (passes > 0))
                    s = -search(-(alpha + 1), -alpha, depth - 2,
                        ply + 1, flags ^ 1);
                else
                    s = -search(-(alpha + 1), -alpha, depth - 1,
                        ply + 1, flags ^ 1);

                // Any result inside the window, reduced or not, is searched again at the full
                // depth - 1.
                if (s > alpha && s < beta) {
                    s = search(-beta, -s, depth - 1, ply + 1, flags ^ 1);
                    s = -s;
                }
            }
            undoMove(m, side);

            // A move scoring exactly alpha becomes the second killer.
            if (s == alpha) {
                secondKillerFrom[ply] = m.from;
                secondKillerTo[ply] = m.to;
            }
            else if (s < alpha) {
                historyScores[side][m.from][m.to]--;
                // Below -14000 the whole table of this side is halved; -14001 shifted right
                // becomes -7001.
                if (historyScores[side][m.from][m.to] < -14000) {
                    for (int f = 0; f < 32; f++)
                        for (int t = 0; t < 32; t++)
                            historyScores[side][f][t] =
                                (short) (historyScores[side][f][t] >> 1);
                }
            }

            if (s > bestScore)
            {
                bestScore = s;
            }

            // bestScore above alpha means a new best move for this node.
            if (bestScore > alpha)
            {
                // Replacement keeps deeper results: an entry searched deeper than this node is
                // left alone.
                if (table.entries[probe].depth <= depth) {
                    table.entries[probe].whiteBits = h;
                    table.entries[probe].blackBits = b;
                    table.entries[probe].kingBits = k;
                    table.entries[probe].storedScore = (short) bestScore;
                    // Stored as a byte, so depth must stay at most 127.
                    table.entries[probe].depth = (byte) depth;
                    table.entries[probe].from = m.from;
                    table.entries[probe].to = m.to;
                    table.entries[probe].kingToggles = m.kingToggles;
                    table.entries[probe].captured = m.captured;
                    table.entries[probe].priority = m.priority;
                }
                // The previous first killer moves down to the second slot.
                secondKillerFrom[ply] = killerFrom[ply];
                secondKillerTo[ply] = killerTo[ply];
                killerFrom[ply] = m.from;
                killerTo[ply] = m.to;
                // Deeper successes weigh more: depth 4 adds 16 and depth 8 adds 64. Past 14000 the
                // table of this side is halved.
                historyScores[side][m.from][m.to] += depth * depth;
                if (historyScores[side][m.from][m.to] > 14000) {
                    for (int f = 0; f < 32; f++)
                        for (int t = 0; t < 32; t++)
                            historyScores[side][f][t] =
                                (short) (historyScores[side][f][t] >> 1);
                }
                alpha = bestScore;
            }

            // Fail-hard cutoff: beta is returned, not the higher score.
            if (alpha >= beta)
            {
                return beta;
            }
            // Counts the moves searched so far, so the first move is never reduced.
            passes++;
        }
        // Without a cutoff this is the best score found, which may lie below the alpha the node
        // was called with.
        return bestScore;
    }

    /**
     * This generates every capture sequence for a piece that can slide along diagonals, starting
     * at square. from and startBit identify the origin for the stored move. Captured bits are
     * accumulated in jumpedPieces and removed from whitePieces while the chain is explored. Each branch
     * restores both before the next direction is tried, so sibling directions see the unchanged
     * board.
     */
    public final void generateWhiteCaptures(int square, int from, int startBit, MoveList upperMoveList) {
        int i;
        // Each one-element array receives the square of the piece found by the matching jump test.
        int [] whoMiddlesC = new int[1];
        int [] whoMiddlesD = new int[1];
        int [] whoMiddlesE = new int[1];
        int [] whoMiddlesF = new int[1];
        MoveList ml;

        // Direction C follows upLeftNext. From each landing square the continuation tests C, D and
        // E and leaves out F, the reverse of C, because that scan would stop on the piece just
        // captured.
        if (canWhiteJumpC(square, whoMiddlesC)) {
            int blackSquare = whoMiddlesC[0];
            int square1 = upLeftNext[blackSquare];
            // Holds up to 6 landing squares along the diagonal and up to 4 squares from which the
            // capture continues.
            int [] multiSquare = new int[6];
            int [] chainsSee = new int[4];
            int multiMax = 0;
            int chainsFound = 0;
            int curBit = squareBits[blackSquare];
            // The captured piece leaves whitePieces but is not added to emptySquares. It cannot be
            // jumped again, and it still blocks later slides within this move.
            jumpedPieces ^= curBit;
            whitePieces ^= curBit;
            // Every empty square beyond the captured piece is a landing square. The walk ends at
            // the first occupied square or at the off-board 32.
            while ((emptySquares & squareBits[square1]) != 0)
            {
                multiSquare[multiMax++] = square1;
                if (canWhiteJumpC(square1, null) ||
                    canWhiteJumpD(square1, null) ||
                    canWhiteJumpE(square1, null))
                {
                    chainsSee[chainsFound++] = square1;
                }
                square1 = upLeftNext[square1];
            }

            ml = upperMoveList;
            int toBit = 0;
            // If no landing square allows another capture, each landing square is a separate
            // finished move. Otherwise only the squares that continue are explored, because a
            // capture that can go on must go on.
            if (chainsFound == 0) {
                for (i = 0; i < multiMax; i++) {
                    int dst = multiSquare[i];
                    toBit = squareBits[dst];
                    // startBit is the king's own bit for a king's chain and 0 when a man promoted
                    // during the capture. The last two arguments are all pieces captured so far
                    // and the kings among them.
                    ml.append(from, dst, startBit, toBit, jumpedPieces, jumpedPieces & kingSquares);
                }
            }
            else
            for (i = 0; i < chainsFound; i++) {
                // The recursion keeps the same from and startBit, so the finished move still
                // starts at the original square.
                generateWhiteCaptures(chainsSee[i], from, startBit, ml);
            }
            // The second XOR undoes the first, restoring jumpedPieces and the board for the next
            // direction.
            jumpedPieces ^= curBit;
            whitePieces ^= curBit;
        }

        // Direction D follows upRightNext; the continuation leaves out E, its reverse.
        if (canWhiteJumpD(square, whoMiddlesD)) {
            int blackSquare = whoMiddlesD[0];
            int square1 = upRightNext[blackSquare];
            int [] multiSquare = new int[6];
            int [] chainsSee = new int[4];
            int multiMax = 0;
            int chainsFound = 0;
            int curBit = squareBits[blackSquare];
            jumpedPieces ^= curBit;
            whitePieces ^= curBit;
            while ((emptySquares & squareBits[square1]) != 0)
            {
                multiSquare[multiMax++] = square1;
                if (canWhiteJumpC(square1, null) ||
                    canWhiteJumpD(square1, null) ||
                    canWhiteJumpF(square1, null))
                {
                    chainsSee[chainsFound++] = square1;
                }
                square1 = upRightNext[square1];
            }

            ml = upperMoveList;
            int toBit = 0;
            if (chainsFound == 0) {
                for (i = 0; i < multiMax; i++) {
                    int dst = multiSquare[i];
                    toBit = squareBits[dst];
                    ml.append(from, dst, startBit, toBit, jumpedPieces, jumpedPieces & kingSquares);
                }
            }
            else
            for (i = 0; i < chainsFound; i++) {
                generateWhiteCaptures(chainsSee[i], from, startBit, ml);
            }
            jumpedPieces ^= curBit;
            whitePieces ^= curBit;
        }

        // Direction E follows downLeftNext; the continuation leaves out D, its reverse.
        if (canWhiteJumpE(square, whoMiddlesE)) {
            int blackSquare = whoMiddlesE[0];
            int square1 = downLeftNext[blackSquare];
            int [] multiSquare = new int[6];
            int [] chainsSee = new int[4];
            int multiMax = 0;
            int chainsFound = 0;
            int curBit = squareBits[blackSquare];
            jumpedPieces ^= curBit;
            whitePieces ^= curBit;
            while ((emptySquares & squareBits[square1]) != 0)
            {
                multiSquare[multiMax++] = square1;
                if (canWhiteJumpC(square1, null) ||
                    canWhiteJumpE(square1, null) ||
                    canWhiteJumpF(square1, null))
                {
                    chainsSee[chainsFound++] = square1;
                }
                square1 = downLeftNext[square1];
            }

            ml = upperMoveList;
            int toBit = 0;
            if (chainsFound == 0) {
                for (i = 0; i < multiMax; i++) {
                    int dst = multiSquare[i];
                    toBit = squareBits[dst];
                    ml.append(from, dst, startBit, toBit, jumpedPieces, jumpedPieces & kingSquares);
                }
            }
            else
            for (i = 0; i < chainsFound; i++) {
                generateWhiteCaptures(chainsSee[i], from, startBit, ml);
            }
            jumpedPieces ^= curBit;
            whitePieces ^= curBit;
        }

        // Direction F follows downRightNext; the continuation leaves out C, its reverse.
        if (canWhiteJumpF(square, whoMiddlesF)) {
            int blackSquare = whoMiddlesF[0];
            int square1 = downRightNext[blackSquare];
            int [] multiSquare = new int[6];
            int [] chainsSee = new int[4];
            int multiMax = 0;
            int chainsFound = 0;
            int curBit = squareBits[blackSquare];
            jumpedPieces ^= curBit;
            whitePieces ^= curBit;
            while ((emptySquares & squareBits[square1]) != 0)
            {
                multiSquare[multiMax++] = square1;
                if (canWhiteJumpD(square1, null) ||
                    canWhiteJumpE(square1, null) ||
                    canWhiteJumpF(square1, null))
                {
                    chainsSee[chainsFound++] = square1;
                }
                square1 = downRightNext[square1];
            }

            ml = upperMoveList;
            int toBit = 0;
            if (chainsFound == 0) {
                for (i = 0; i < multiMax; i++) {
                    int dst = multiSquare[i];
                    toBit = squareBits[dst];
                    ml.append(from, dst, startBit, toBit, jumpedPieces, jumpedPieces & kingSquares);
                }
            }
            else
            for (i = 0; i < chainsFound; i++) {
                generateWhiteCaptures(chainsSee[i], from, startBit, ml);
            }
            jumpedPieces ^= curBit;
            whitePieces ^= curBit;
        }
    }

    /**
     * Runs the same king capture search as generateWhiteCaptures and generateBlackCaptures for a
     * king of sideToMove, but produces NamedMove objects with notation for the move list. chain
     * holds the squares passed so far, each joined with a colon, and from is the origin used at
     * the front of the notation.
     */
    public final void collectMoves(int square, int from, int startBit, ArrayList<NamedMove> upperMoveList, String chain) {
        int i;
        int [] whoMiddles = new int[1];
        String multiMoveString;
        ArrayList<NamedMove> ml;

        // The direction arrays are matched by reference to choose the jump test. With white to
        // move the tests look for black pieces to capture; with black to move, for white pieces.
        for (int [] way : jumpDirections) {
            boolean canJump = false;
            if (sideToMove == 1) {
                if (way == upLeftNext && canBlackJumpC(square, whoMiddles)) {
                    canJump = true;
                } else if (way == upRightNext && canBlackJumpD(square, whoMiddles)) {
                    canJump = true;
                } else if (way == downLeftNext && canBlackJumpE(square, whoMiddles)) {
                    canJump = true;
                } else if (way == downRightNext && canBlackJumpF(square, whoMiddles)) {
                    canJump = true;
                }
            } else {
                if (way == upLeftNext && canWhiteJumpC(square, whoMiddles)) {
                    canJump = true;
                } else if (way == upRightNext && canWhiteJumpD(square, whoMiddles)) {
                    canJump = true;
                } else if (way == downLeftNext && canWhiteJumpE(square, whoMiddles)) {
                    canJump = true;
                } else if (way == downRightNext && canWhiteJumpF(square, whoMiddles)) {
                    canJump = true;
                }
            }

            if (!canJump)
                continue;

            int blackSquare = whoMiddles[0];
            int square1 = way[blackSquare];
            int [] multiSquare = new int[6];
            int [] chainsSee = new int[4];
            int multiMax = 0;
            int chainsFound = 0;
            int curBit = squareBits[blackSquare];
            // The captured piece is removed only from the opponent's bitboard, as in
            // generateWhiteCaptures, so it blocks sliding but cannot be captured twice.
            if (sideToMove == 1)
                blackPieces ^= curBit;
            else
                whitePieces ^= curBit;
            jumpedPieces ^= curBit;
            while ((emptySquares & squareBits[square1]) != 0) {
                multiSquare[multiMax++] = square1;
                // All four directions are tested here. The reverse direction always fails, because
                // its scan stops on the captured piece, which is no longer in the opponent's
                // bitboard.
                if (sideToMove != 1) {
                    if (canWhiteJumpC(square1, null) ||
                        canWhiteJumpD(square1, null) ||
                        canWhiteJumpE(square1, null) ||
                        canWhiteJumpF(square1, null))
                    {
                        chainsSee[chainsFound++] = square1;
                    }
                } else {
                    if (canBlackJumpC(square1, null) ||
                        canBlackJumpD(square1, null) ||
                        canBlackJumpE(square1, null) ||
                        canBlackJumpF(square1, null))
                    {
                        chainsSee[chainsFound++] = square1;
                    }
                }
                square1 = way[square1];
            }

            ml = upperMoveList;
            if (chainsFound == 0) {
                for (i = 0; i < multiMax; i++) {
                    int dst = multiSquare[i];
                    int toBit = 0;
                    toBit = squareBits[dst];
                    Move move = new Move(from, dst, startBit, toBit, jumpedPieces, jumpedPieces & kingSquares);
                    String notation = squareNames[dst];
                    // Example: from index 29 (c1) with chain ":e3" and landing g5, the notation is
                    // "c1:e3:g5".
                    notation = squareNames[from] + chain + ":" + notation;
                    ml.add(new NamedMove(move, notation));
                }
            }
            else {
                for (i = 0; i < chainsFound; i++) {
                    String notation = squareNames[chainsSee[i]];
                    // Each continuation square is added to the chain before recursing, so deeper
                    // moves carry the whole path.
                    multiMoveString = PrefsUtils.concat(chain, ":", notation);
                    collectMoves(chainsSee[i], from, startBit, ml, multiMoveString);
                }
            }
            // Toggling the same bit again undoes both removals before the next direction is tried.
            curBit = squareBits[blackSquare];
            if (sideToMove == 1)
                blackPieces ^= curBit;
            else
                whitePieces ^= curBit;
            jumpedPieces ^= curBit;
        }
    }

    /**
     * Builds capture sequences for a man of sideToMove, with notation. Each step jumps an adjacent
     * opponent piece onto the empty square just beyond it, in any of the four directions. square
     * is the man's current square and from its origin.
     */
    public void collectSimpleMoves(int square, int from, ArrayList<NamedMove> upperMoveList, String chain) {
        boolean simpleMove = true;
        for (int[] way : jumpDirections) {
            // Near the edge way returns 32; squareBits[32] is 0, so both tests below fail and the
            // direction is skipped.
            int square1 = way[square];
            int square2 = way[square1];
            int square1Bit = squareBits[square1];
            int square2Bit = squareBits[square2];
            if ((sideToMove == 1 && (blackPieces & square1Bit) == 0) ||
                (sideToMove != 1 && (whitePieces & square1Bit) == 0))
                continue;
            if ((emptySquares & square2Bit) == 0)
                continue;
            simpleMove = false;
            if (sideToMove == 1)
                blackPieces ^= square1Bit;
            else
                whitePieces ^= square1Bit;
            jumpedPieces ^= square1Bit;
            // Reaching the far row (white below 4, black above 27) promotes the man during the
            // capture. If the new king can capture again in a direction leading away from that
            // row, it continues through collectMoves with startBit 0. Otherwise the move ends
            // there, with the promotion bit as toBit.
            if ((sideToMove == 1 && square2 < 4) || (sideToMove != 1 && square2 > 27)) {
                if ((sideToMove == 1 &&
                     (canBlackJumpE(square2, null) || canBlackJumpF(square2, null))) ||
                    (sideToMove != 1 &&
                     (canWhiteJumpC(square2, null) || canWhiteJumpD(square2, null)))) {
                    String notation = squareNames[square2];
                    collectMoves(square2, from, 0, upperMoveList, PrefsUtils.concat(chain, ":", notation));
                }
                else {
                    String movEnd = squareNames[square2];
                    Move move = new Move(from, square2, 0, square2Bit, jumpedPieces, jumpedPieces & kingSquares);
                    String notation = squareNames[from] + chain + ":" + movEnd;

                    upperMoveList.add(new NamedMove(move, notation));
                }
            }
            else {
                String notation = squareNames[square2];
                // Otherwise the piece stays a man and keeps jumping from square2.
                collectSimpleMoves(square2, from, upperMoveList, PrefsUtils.concat(chain, ":", notation));
            }
            // The captured bit is restored before the next direction, so sibling directions see
            // the unchanged board.
            if (sideToMove == 1)
                blackPieces ^= square1Bit;
            else
                whitePieces ^= square1Bit;
            jumpedPieces ^= square1Bit;
        }
        // jumpedPieces != 0 means at least one piece was captured. Without this test, a man with no jump
        // at all would produce an empty move.
        if (simpleMove && jumpedPieces != 0) {
            String notation = squareNames[from];
            // The move ends on the square where no further jump exists. toBit is 0 because no
            // promotion happened on this step.
            Move move = new Move(from, square, 0, 0, jumpedPieces, jumpedPieces & kingSquares);
            notation = PrefsUtils.concatInto(new StringBuilder(), notation, chain);
            upperMoveList.add(new NamedMove(move, notation));
        }
    }

    /**
     * XOR makes this its own inverse, so undoMove performs the same steps. Applying and undoing
     * must always be done in matching pairs with the same color. The captured field is XORed into the
     * opponent's bitboard, and the kingToggles field into the king bitboard.
     */
    public final void applyMove(Move m, int color) {
        // from ^ to moves the piece. When from equals to, as when a king's capture ends on its
        // origin, the XOR is 0 and the piece stays put.
        if (color == 1) {
            whitePieces ^= (squareBits[m.from] ^ squareBits[m.to]);
            blackPieces ^= m.captured;
        }
        else {
            blackPieces ^= (squareBits[m.from] ^ squareBits[m.to]);
            whitePieces ^= m.captured;
        }
        // Derived afresh from both bitboards, so it never depends on the temporary toggles made by
        // the generators.
        emptySquares = ~(blackPieces | whitePieces);
        kingSquares ^= m.kingToggles;
    }

    /**
     * Fills moves with every capture of sideToMove, with notation. A piece whose mask holds no
     * opponent piece is skipped without a full search.
     */
    public void listMoves(ArrayList<NamedMove> moves) {
        int ownPieces = sideToMove == 1 ? whitePieces : blackPieces;
        int enemyPieces = sideToMove == 1 ? blackPieces : whitePieces;
        for (int i = 0; i < 32; i++) {
            int curBit = squareBits[i];
            if ((ownPieces & curBit) != 0) {
                if ((kingSquares & curBit) != 0) {
                    if ((kingMoveMasks[i] & enemyPieces) == 0)
                        continue;

                    // The origin is marked empty during the search, so a king can slide across it
                    // or end on it; the toggle after the branch restores it. The continue paths
                    // skip both toggles.
                    emptySquares ^= curBit;
                    collectMoves(i, i, curBit, moves, "");
                } else {
                    if ((manMoveMasks[i] & enemyPieces) == 0)
                        continue;

                    emptySquares ^= curBit;
                    collectSimpleMoves(i, i, moves, "");
                }
                emptySquares ^= curBit;
            }
        }
    }

    /**
     * Tests whether a piece on square can capture along upLeftNext. It slides over empty squares
     * and needs a white piece next, with an empty square right behind it. The captured square goes
     * into whoMiddlesC[0] when the array is non-null; callers pass null when they only need a yes
     * or no.
     */
    public final boolean canWhiteJumpC(int square, int [] whoMiddlesC) {

        // Early exit: from these squares the table reaches the off-board 32 within two steps, so
        // no jump fits.
        if (square < 8)
            return false;

        int middleSquare = upLeftNext[square];

        // The walk passes empty squares only. squareBits[32] is 0, so it stops at the board edge,
        // and the piece test below then fails.
        while ((emptySquares & squareBits[middleSquare]) != 0) 
            middleSquare = upLeftNext[middleSquare];

        if ((whitePieces & squareBits[middleSquare]) == 0)
            return false;

        // The square right behind the piece must be empty; the off-board 32 reads as not empty.
        if ((emptySquares & squareBits[upLeftNext[middleSquare]]) == 0)
            return false;

        if (whoMiddlesC != null)
            whoMiddlesC[0] = middleSquare;

        return true;
    }

    /**
     * Mirror of generateWhiteCaptures that captures black pieces; generateWhiteMoves uses it for
     * white kings. In each direction the captured piece leaves blackPieces only, the landing
     * squares are recorded or explored further, and the bit is then restored.
     */
    public final void generateBlackCaptures(int square, int from, int startBit, MoveList upperMoveList) {
        int i;
        int [] whoMiddlesC = new int[1];
        int [] whoMiddlesD = new int[1];
        int [] whoMiddlesE = new int[1];
        int [] whoMiddlesF = new int[1];
        MoveList ml;

        // Continuation from direction C leaves out F, its reverse, as in generateWhiteCaptures.
        if (canBlackJumpC(square, whoMiddlesC)) {
            int whiteSquare = whoMiddlesC[0];
            int square1 = upLeftNext[whiteSquare];
            int [] multiSquare = new int[6];
            int [] chainsSee = new int[4];
            int multiMax = 0;
            int chainsFound = 0;
            int curBit = squareBits[whiteSquare];
            jumpedPieces ^= curBit;
            blackPieces ^= curBit;
            while ((emptySquares & squareBits[square1]) != 0) {
                multiSquare[multiMax++] = square1;
                if (canBlackJumpC(square1, null) ||
                    canBlackJumpD(square1, null) ||
                    canBlackJumpE(square1, null))
                {
                    chainsSee[chainsFound++] = square1;
                }
                square1 = upLeftNext[square1];
            }

            ml = upperMoveList;
            int toBit = 0;
            if (chainsFound == 0) {
                for (i = 0; i < multiMax; i++) {
                    int dst = multiSquare[i];
                    toBit = squareBits[dst];
                    ml.append(from, dst, startBit, toBit, jumpedPieces, jumpedPieces & kingSquares);
                }
            }
            else
            for (i = 0; i < chainsFound; i++) {
                generateBlackCaptures(chainsSee[i], from, startBit, ml);
            }
            jumpedPieces ^= curBit;
            blackPieces ^= curBit;
        }

        if (canBlackJumpD(square, whoMiddlesD)) {
            int whiteSquare = whoMiddlesD[0];
            int square1 = upRightNext[whiteSquare];
            int [] multiSquare = new int[6];
            int [] chainsSee = new int[4];
            int multiMax = 0;
            int chainsFound = 0;
            int curBit = squareBits[whiteSquare];
            jumpedPieces ^= curBit;
            blackPieces ^= curBit;
            while ((emptySquares & squareBits[square1]) != 0) {
                multiSquare[multiMax++] = square1;
                if (canBlackJumpC(square1, null) ||
                    canBlackJumpD(square1, null) ||
                    canBlackJumpF(square1, null))
                {
                    chainsSee[chainsFound++] = square1;
                }
                square1 = upRightNext[square1];
            }

            ml = upperMoveList;
            int toBit = 0;
            if (chainsFound == 0) {
                for (i = 0; i < multiMax; i++) {
                    int dst = multiSquare[i];
                    toBit = squareBits[dst];
                    ml.append(from, dst, startBit, toBit, jumpedPieces, jumpedPieces & kingSquares);
                }
            }
            else {
                for (i = 0; i < chainsFound; i++) {
                    generateBlackCaptures(chainsSee[i], from, startBit, ml);
                }
            }
            jumpedPieces ^= curBit;
            blackPieces ^= curBit;
        }

        if (canBlackJumpE(square, whoMiddlesE)) {
            int whiteSquare = whoMiddlesE[0];
            int square1 = downLeftNext[whiteSquare];
            int [] multiSquare = new int[6];
            int [] chainsSee = new int[4];
            int multiMax = 0;
            int chainsFound = 0;
            int curBit = squareBits[whiteSquare];
            jumpedPieces ^= curBit;
            blackPieces ^= curBit;
            while ((emptySquares & squareBits[square1]) != 0) {
                multiSquare[multiMax++] = square1;
                if (canBlackJumpC(square1, null) ||
                    canBlackJumpE(square1, null) ||
                    canBlackJumpF(square1, null))
                {
                    chainsSee[chainsFound++] = square1;
                }
                square1 = downLeftNext[square1];
            }

            ml = upperMoveList;
            int toBit = 0;
            if (chainsFound == 0) {
                for (i = 0; i < multiMax; i++) {
                    int dst = multiSquare[i];
                    toBit = squareBits[dst];
                    ml.append(from, dst, startBit, toBit, jumpedPieces, jumpedPieces & kingSquares);
                }
            }
            else
            for (i = 0; i < chainsFound; i++) {
                generateBlackCaptures(chainsSee[i], from, startBit, ml);
            }
            jumpedPieces ^= curBit;
            blackPieces ^= curBit;
        }

        if (canBlackJumpF(square, whoMiddlesF)) {
            int whiteSquare = whoMiddlesF[0];
            int square1 = downRightNext[whiteSquare];
            int [] multiSquare = new int[6];
            int [] chainsSee = new int[4];
            int multiMax = 0;
            int chainsFound = 0;
            int curBit = squareBits[whiteSquare];
            jumpedPieces ^= curBit;
            blackPieces ^= curBit;
            while ((emptySquares & squareBits[square1]) != 0) {
                multiSquare[multiMax++] = square1;
                if (canBlackJumpD(square1, null) ||
                    canBlackJumpE(square1, null) ||
                    canBlackJumpF(square1, null))
                {
                    chainsSee[chainsFound++] = square1;
                }
                square1 = downRightNext[square1];
            }

            ml = upperMoveList;
            int toBit = 0;
            if (chainsFound == 0) {
                for (i = 0; i < multiMax; i++) {
                    int dst = multiSquare[i];
                    toBit = squareBits[dst];
                    ml.append(from, dst, startBit, toBit, jumpedPieces, jumpedPieces & kingSquares);
                }
            }
            else
            for (i = 0; i < chainsFound; i++) {
                generateBlackCaptures(chainsSee[i], from, startBit, ml);
            }
            jumpedPieces ^= curBit;
            blackPieces ^= curBit;
        }
    }

    /**
     * Captures for a man of the side that takes white pieces; generateBlackMoves uses it for black
     * men. Each step jumps an adjacent white piece onto the empty square beyond it, in any
     * direction, and recurses from the landing square. It is the MoveList counterpart of
     * collectSimpleMoves.
     */
    public void generateWhiteCaptureChain(int square, int from, MoveList upperMoveList) {
        MoveList ml;
        boolean simpleMove = true;
        for (int[] way : jumpDirections) {
            int square1 = way[square];
            int square2 = way[square1];
            int square1Bit = squareBits[square1];
            int square2Bit = squareBits[square2];
 
            if ((whitePieces & square1Bit) == 0)
                continue;
            if ((emptySquares & square2Bit) == 0)
                continue;
            simpleMove = false;
            jumpedPieces ^= square1Bit;
            whitePieces ^= square1Bit;
            // Above 27 is the far row for this man, so it promotes. If it can capture again along
            // the upward tables it continues through generateWhiteCaptures with startBit 0;
            // otherwise the move ends with the promotion bit.
            if (square2 > 27) {
                if (canWhiteJumpC(square2, null) ||
                    canWhiteJumpD(square2, null))
                    generateWhiteCaptures(square2, from, 0, upperMoveList);
                else
                    upperMoveList.append(from,
                        square2, 0, square2Bit, jumpedPieces, jumpedPieces & kingSquares);
            }
            else
                generateWhiteCaptureChain(square2, from, upperMoveList);
            jumpedPieces ^= square1Bit;
            whitePieces ^= square1Bit;
        }
        // A square with no further jump ends the sequence, provided at least one piece has been
        // captured.
        if (simpleMove && jumpedPieces != 0) {
            ml = upperMoveList;
            ml.append(from, square, 0, 0, jumpedPieces, jumpedPieces & kingSquares);
        }
    }

    /**
     * Same scan as canWhiteJumpC, but the piece to capture must be black.
     */
    public final boolean canBlackJumpC(int square, int [] whoMiddlesC) {

        if (square < 8)
            return false;

        int middleSquare = upLeftNext[square];

        while ((emptySquares & squareBits[middleSquare]) != 0 ) 
            middleSquare = upLeftNext[middleSquare];

        if ((blackPieces & squareBits[middleSquare]) == 0)
            return false;

        if ((emptySquares & squareBits[upLeftNext[middleSquare]]) == 0)
            return false;

        if (whoMiddlesC != null)
            whoMiddlesC[0] = middleSquare;
        return true;
    }


    /**
     * Same scan along upRightNext, capturing a white piece; the early exit covers squares below 9.
     */
    public final boolean canWhiteJumpD(int square, int [] whoMiddlesD) {

        if (square < 9)
            return false;

        int middleSquare = upRightNext[square];

        while ((emptySquares & squareBits[middleSquare]) != 0)
            middleSquare = upRightNext[middleSquare];

        if ((whitePieces & squareBits[middleSquare]) == 0)
            return false;

        if ((emptySquares & squareBits[upRightNext[middleSquare]]) == 0)
            return false;

        if (whoMiddlesD != null)
            whoMiddlesD[0] = middleSquare;
        return true;
    }

    /**
     * Same scan along downLeftNext, capturing a white piece; from squares above 22 the table runs
     * off the board within two steps.
     */
    public final boolean canWhiteJumpE(int square, int [] whoMiddlesE) {

        if (square > 22)
            return false;

        int middleSquare = downLeftNext[square];

        while ((emptySquares & squareBits[middleSquare]) != 0)
            middleSquare = downLeftNext[middleSquare];

        if ((whitePieces & squareBits[middleSquare]) == 0)
            return false;

        if ((emptySquares & squareBits[downLeftNext[middleSquare]]) == 0)
            return false;

        if (whoMiddlesE != null)
            whoMiddlesE[0] = middleSquare;
        return true;
    }

    /**
     * Same scan along downRightNext, capturing a white piece; from squares above 23 the table runs
     * off the board within two steps.
     */
    public final boolean canWhiteJumpF(int square, int [] whoMiddlesF) {

        if (square > 23)
            return false;

        int middleSquare = downRightNext[square];

        while ((emptySquares & squareBits[middleSquare]) != 0)
            middleSquare = downRightNext[middleSquare];

        if ((whitePieces & squareBits[middleSquare]) == 0)
            return false;

        if ((emptySquares & squareBits[downRightNext[middleSquare]]) == 0)
            return false;

        if (whoMiddlesF != null)
            whoMiddlesF[0] = middleSquare;
        return true;
    }

    /**
     * Same scan as canWhiteJumpD, but the piece to capture must be black.
     */
    public final boolean canBlackJumpD(int square, int [] whoMiddlesD) {

        if (square < 9)
            return false;

        int middleSquare = upRightNext[square];

        while ((emptySquares & squareBits[middleSquare]) != 0 ) 
            middleSquare = upRightNext[middleSquare];

        if ((blackPieces & squareBits[middleSquare]) == 0)
            return false;

        if ((emptySquares & squareBits[upRightNext[middleSquare]]) == 0)
            return false;

        if (whoMiddlesD != null)
            whoMiddlesD[0] = middleSquare;
        return true;
    }

    /**
     * Same scan as canWhiteJumpE, but the piece to capture must be black.
     */
    public final boolean canBlackJumpE(int square, int [] whoMiddlesE) {

        if (square > 22)
            return false;

        int middleSquare = downLeftNext[square];

        while ((emptySquares & squareBits[middleSquare]) != 0) 
            middleSquare = downLeftNext[middleSquare];

        if ((blackPieces & squareBits[middleSquare]) == 0)
            return false;

        if ((emptySquares & squareBits[downLeftNext[middleSquare]]) == 0)
            return false;

        if (whoMiddlesE != null)
            whoMiddlesE[0] = middleSquare;
        return true;
    }

    /**
     * Same scan as canWhiteJumpF, but the piece to capture must be black.
     */
    public final boolean canBlackJumpF(int square, int [] whoMiddlesF) {

        if (square > 23)
            return false;

        int middleSquare = downRightNext[square];

        while ((emptySquares & squareBits[middleSquare]) != 0) 
            middleSquare = downRightNext[middleSquare];

        if ((blackPieces & squareBits[middleSquare]) == 0)
            return false;

        if ((emptySquares & squareBits[downRightNext[middleSquare]]) == 0)
            return false;

        if (whoMiddlesF != null)
            whoMiddlesF[0] = middleSquare;
        return true;
    }

    /**
     * Mirror of generateWhiteCaptureChain for white men, capturing black pieces. Promotion happens
     * below 4, and the new king continues through generateBlackCaptures when a downward capture
     * exists.
     */
    public void generateBlackCaptureChain(int square, int from, MoveList upperMoveList) {
        MoveList ml;
        boolean simpleMove = true;
        for (int[] way : jumpDirections) {
            int square1 = way[square];
            int square2 = way[square1];
            int square1Bit = squareBits[square1];
            int square2Bit = squareBits[square2];
 
            if ((blackPieces & square1Bit) == 0)
                continue;
            if ((emptySquares & square2Bit) == 0)
                continue;
            simpleMove = false;
            jumpedPieces ^= square1Bit;
            blackPieces ^= square1Bit;
            if (square2 < 4) {
                if (canBlackJumpE(square2, null) ||
                    canBlackJumpF(square2, null))
                        generateBlackCaptures(square2,
                            from, 0, upperMoveList);
                else
                    upperMoveList.append(from,
                        square2, 0, square2Bit, jumpedPieces, jumpedPieces & kingSquares);
            }
            else
                generateBlackCaptureChain(square2, from, upperMoveList);
            jumpedPieces ^= square1Bit;
            blackPieces ^= square1Bit;
        }
        if (simpleMove && jumpedPieces != 0) {
            ml = upperMoveList;
            ml.append(from, square, 0, 0, jumpedPieces, jumpedPieces & kingSquares);
        }
    }

    /**
     * The same steps as applyMove. search relies on this restoring the exact bitboards after each
     * child, including moves taken from table entries.
     */
    public final void undoMove(Move m, int color) {
        if (color == 1) {
            whitePieces ^= (squareBits[m.from] ^ squareBits[m.to]);
            blackPieces ^= m.captured;
        }
        else {
            blackPieces ^= (squareBits[m.from] ^ squareBits[m.to]);
            whitePieces ^= m.captured;
        }
        emptySquares = ~(blackPieces | whitePieces);
        kingSquares ^= m.kingToggles;
    }

    /**
     * Adds every capture available to white and nothing else, so an empty list means white has no
     * capture. Kings use generateBlackCaptures and men use generateBlackCaptureChain; both capture
     * black pieces.
     */
    public void generateWhiteMoves(MoveList moves) {
        for (int i = 0; i < 32; i++) {
            int sq = squareBits[i];
            if ((whitePieces & sq) != 0) {
                if ((kingSquares & sq) != 0) {
                    if ((kingMoveMasks[i] & blackPieces) == 0)
                        continue;

                    // The origin is marked empty while the king's captures are searched and
                    // restored after the branch; the continue paths skip both toggles.
                    emptySquares ^= sq;
                    generateBlackCaptures(i, i, sq, moves);
                } else {
                    if ((manMoveMasks[i] & blackPieces) == 0)
                        continue;

                    emptySquares ^= sq;
                    generateBlackCaptureChain(i, i, moves);
                }
                emptySquares ^= sq;
            }
        }
    }

    /**
     * Mirror of generateWhiteMoves for black. Kings use generateWhiteCaptures and men use
     * generateWhiteCaptureChain; both capture white pieces.
     */
    public void generateBlackMoves(MoveList moves) {
        for (int i = 0; i < 32; i++) {
            int sq = squareBits[i];
            if ((blackPieces & sq) != 0) {
                if ((kingSquares & sq) != 0) {
                    if ((kingMoveMasks[i] & whitePieces) == 0)
                        continue;

                    emptySquares ^= sq;
                    generateWhiteCaptures(i, i, sq, moves);
                } else {
                    if ((manMoveMasks[i] & whitePieces) == 0)
                        continue;

                    emptySquares ^= sq;
                    generateWhiteCaptureChain(i, i, moves);
                }
                emptySquares ^= sq;
            }
        }
    }

    /**
     * This lists quiet white moves in order of score. Killer moves score 16000 and 15000,
     * otherwise the history score is used. Positive scores go to the front of the list, others to
     * the back, and then the top four are moved to the front; every move stays listed. depth
     * indexes the killer arrays, so it must be a ply below 100.
     */
    public final void scoreWhiteMoves(MoveList moves, int depth) {
        // pieces is shifted with >>>, so bit 31 is handled and the loop ends once no white piece
        // remains. A sign-extending shift would keep the value negative, and never 0, after a
        // piece on square 31.
        int pieces = whitePieces;
        for (int i = 0; pieces != 0; i++, pieces >>>= 1) {
            if (((pieces) & 1) == 0)
                continue;
            int sq = squareBits[i];
            short moveScore;
            // A king lists every empty square along each diagonal up to the first occupied square
            // or the edge. Its own bit and the target bit are passed as its king bits.
            if ((kingSquares & sq) != 0) {
                int t = upLeftNext[i];
                int tb = squareBits[t];
                while ((emptySquares & tb) != 0) {
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[1][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, sq, tb, moveScore);
                    else
                        moves.append(i, t, sq, tb, moveScore);
                    t = upLeftNext[t];
                    tb = squareBits[t];
                }
                t = upRightNext[i];
                tb = squareBits[t];
                while ((emptySquares & tb) != 0) {
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[1][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, sq, tb, moveScore);
                    else
                        moves.append(i, t, sq, tb, moveScore);
                    t = upRightNext[t];
                    tb = squareBits[t];
                }
                t = downLeftNext[i];
                tb = squareBits[t];
                while ((emptySquares & tb) != 0) {
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[1][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, sq, tb, moveScore);
                    else
                        moves.append(i, t, sq, tb, moveScore);
                    t = downLeftNext[t];
                    tb = squareBits[t];
                }
                t = downRightNext[i];
                tb = squareBits[t];
                while ((emptySquares & tb) != 0) {
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[1][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, sq, tb, moveScore);
                    else
                        moves.append(i, t, sq, tb, moveScore);
                    t = downRightNext[t];
                    tb = squareBits[t];
                }
            } else {
                // A white man steps one square, along upLeftNext or upRightNext only.
                int t = upLeftNext[i];
                int tb = squareBits[t];
                if ((emptySquares & tb) != 0) {
                    // only a move onto the last row changes king bits
                    if (t >= 4)
                        tb = 0;
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[1][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, 0, tb, moveScore);
                    else
                        moves.append(i, t, 0, tb, moveScore);
                }
                t = upRightNext[i];
                tb = squareBits[t];
                if ((emptySquares & tb) != 0) {
                    if (t >= 4)
                        tb = 0;
                    // Example: with killerFrom[depth] 22 and killerTo[depth] 17, the man step from
                    // 22 to 17 scores 16000 and goes to the front.
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[1][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, 0, tb, moveScore);
                    else
                        moves.append(i, t, 0, tb, moveScore);
                }
            }
        }
        moves.keepTopFour();
    }

    /**
     * Mirror of scoreWhiteMoves for black. It uses history row 0, black men step along
     * downLeftNext and downRightNext, and a man keeps its king bit only on a target above 27.
     */
    public final void scoreBlackMoves(MoveList moves, int depth) {
        int pieces = blackPieces;
        // The unsigned shift is needed here as well, for a black piece on square 31.
        for (int i = 0; pieces != 0; i++, pieces >>>= 1) {
            if ((pieces & 1) == 0)
                continue;
            int sq = squareBits[i];
            short moveScore;
            if ((kingSquares & sq) != 0) {
                int t = upLeftNext[i];
                int tb = squareBits[t];
                while ((emptySquares & tb) != 0) {
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[0][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, sq, tb, moveScore);
                    else
                        moves.append(i, t, sq, tb, moveScore);
                    t = upLeftNext[t];
                    tb = squareBits[t];
                }
                t = upRightNext[i];
                tb = squareBits[t];
                while ((emptySquares & tb) != 0) {
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[0][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, sq, tb, moveScore);
                    else
                        moves.append(i, t, sq, tb, moveScore);
                    t = upRightNext[t];
                    tb = squareBits[t];
                }
                t = downLeftNext[i];
                tb = squareBits[t];
                while ((emptySquares & tb) != 0) {
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[0][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, sq, tb, moveScore);
                    else
                        moves.append(i, t, sq, tb, moveScore);
                    t = downLeftNext[t];
                    tb = squareBits[t];
                }
                t = downRightNext[i];
                tb = squareBits[t];
                while ((emptySquares & tb) != 0) {
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[0][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, sq, tb, moveScore);
                    else
                        moves.append(i, t, sq, tb, moveScore);
                    t = downRightNext[t];
                    tb = squareBits[t];
                }
            } else {
                // A black man steps one square, along downLeftNext or downRightNext only.
                int t = downLeftNext[i];
                int tb = squareBits[t];
                if ((emptySquares & tb) != 0) {
                    // only a move onto the last row changes king bits
                    if (t <= 27)
                        tb = 0;
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[0][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, 0, tb, moveScore);
                    else
                        moves.append(i, t, 0, tb, moveScore);
                }
                t = downRightNext[i];
                tb = squareBits[t];
                if ((emptySquares & tb) != 0) {
                    if (t <= 27)
                        tb = 0;
                    if (i == killerFrom[depth] && t == killerTo[depth])
                        moveScore = 16000;
                    else if (i == secondKillerFrom[depth] && t == secondKillerTo[depth])
                        moveScore = 15000;
                    else
                        moveScore = historyScores[0][i][t];
                    if (moveScore > 0)
                        moves.prepend(i, t, 0, tb, moveScore);
                    else
                        moves.append(i, t, 0, tb, moveScore);
                }
            }
        }
        moves.keepTopFour();
    }
}
