/*
 * Plays the rules through a Searcher built on a CheckersBoard, with a plain Player as White and a
 * given Black player, started with White to move. Moves go through tryMove, and each test checks
 * the turn, the legal moves and turns offered, and the board's counters afterwards.
 */
package velreza.core.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import checkers.engine.CheckersBoard;
import checkers.engine.Move;
import checkers.engine.MoveHistory;
import checkers.engine.Piece;
import checkers.engine.Player;
import checkers.engine.SearchThread;
import game.rules.GameOutcome;
import game.rules.GameStatus;
import game.rules.Position;
import game.rules.Side;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The game as the game screen joins it: a CheckersBoard, two players and a Searcher. */
public class GameRulesTest {

    static Position at(String square) throws Exception {
        return Position.parse(square);
    }

    /** A flipped board (white moves up) holding pieces such as "wc3" or "Bd4" (capital: king). */
    static CheckersBoard board(String... pieces) throws Exception {
        // 64 chars, one per square at row * 8 + col, '_' for empty; each piece's letter goes to
        // the square its name parses to.
        char[] key = new char[64];
        java.util.Arrays.fill(key, '_');
        for (String piece : pieces) {
            Position p = at(piece.substring(1));
            key[p.row * 8 + p.col] = piece.charAt(0);
        }
        return new CheckersBoard(new String(key));
    }

    static Searcher whiteToMove(CheckersBoard board, Player black) throws Exception {
        Searcher game = new Searcher(board, new Player(), black);
        // start(Side.WHITE) makes White the side to move before any move is tried.
        game.start(Side.WHITE);
        return game;
    }

    static List<String> steps(List<Move> moves) {
        List<String> result = new ArrayList<>();
        for (Move m : moves) result.add(m.from + "-" + m.to);
        return result;
    }

    @Test
    public void newGameOffersWhitesSevenFirstMoves() throws Exception {
        Searcher game = whiteToMove(new CheckersBoard(true), new Player());
        assertSame(Side.WHITE, game.turn);
        assertEquals(7, game.legalMoves.size());
        assertEquals(7, game.turns.size());
        // Every first move lowers the row index by one, which is one rank up the board for White.
        for (Move m : game.legalMoves) assertEquals(m.from.row - 1, m.to.row);
        assertTrue(game.canMoveFrom(at("c3")));
        assertFalse(game.canMoveFrom(at("b2")));
        assertTrue(game.tryMove(at("c3"), at("d4")));
        assertSame(Side.BLACK, game.turn);
        assertEquals(7, game.legalMoves.size());
    }

    @Test
    public void captureIsForced() throws Exception {
        Searcher game = whiteToMove(board("wc3", "wg3", "bd4", "bb8"), new Player());
        assertEquals(List.of("c3-e5"), steps(game.legalMoves));
        // With the capture c3 over d4 open, the simple move g3-h4 is refused and g3 cannot be
        // picked.
        assertFalse(game.canMoveFrom(at("g3")));
        assertFalse(game.tryMove(at("g3"), at("h4")));
        assertTrue(game.tryMove(at("c3"), at("e5")));
        assertNull(game.board.squareAt(at("d4")).checker);
        assertEquals(1, game.board.blackCount);
    }

    @Test
    public void multiJumpGoesOnInTheSameTurn() throws Exception {
        Searcher game = whiteToMove(board("wc3", "bd4", "bf6", "bb8"), new Player());
        assertTrue(game.tryMove(at("c3"), at("e5")));
        // After a jump that can go on, the turn stays with White and only the next jump, e5 over
        // f6, is legal.
        assertSame(Side.WHITE, game.turn);
        assertEquals(List.of("e5-g7"), steps(game.legalMoves));
        assertTrue(game.tryMove(at("e5"), at("g7")));
        assertSame(Side.BLACK, game.turn);
        assertEquals(1, game.board.blackCount);

        // mid-chain the turns left are those of the jumping piece only
        game = whiteToMove(board("wc3", "bd4", "bf6", "wa5", "bb6", "bh8"), new Player());
        assertTrue(game.tryMove(at("c3"), at("e5")));
        assertEquals(1, game.turns.size());
        assertEquals(List.of("e5-g7"), steps(game.turns.get(0).moves));
    }

    @Test
    public void manCrownsAtTheEndOfItsChainOnly() throws Exception {
        Searcher game = whiteToMove(board("wb6", "bc7", "be7", "bh2"), new Player());
        // b6 jumps c7 to d8, the last row, but the piece stays a man while e7 can still be jumped.
        assertTrue(game.tryMove(at("b6"), at("d8")));
        assertFalse(game.board.squareAt(at("d8")).checker.king);
        assertTrue(game.tryMove(at("d8"), at("f6")));
        Piece piece = game.board.squareAt(at("f6")).checker;
        assertFalse(piece.king);
        assertEquals(0, game.board.whiteKings);

        // Without e7 the chain ends on d8, so the man is crowned and the turn passes to Black.
        game = whiteToMove(board("wb6", "bc7", "bh2"), new Player());
        assertTrue(game.tryMove(at("b6"), at("d8")));
        assertTrue(game.board.squareAt(at("d8")).checker.king);
        assertEquals(1, game.board.whiteKings);
        assertSame(Side.BLACK, game.turn);
    }

    @Test
    public void historyKeepsAnUnreadMoveInItsPlace() throws Exception {
        Searcher game = whiteToMove(new CheckersBoard(true), new Player());
        assertTrue(game.tryMove(at("c3"), at("d4")));
        assertTrue(game.tryMove(at("f6"), at("e5")));
        // The regex matches the first '|' and everything after it up to the next '&', so only the
        // first move's text is blanked; the reader keeps a null in its place and writes the same
        // text back.
        String saved = game.history.toNotation().replaceFirst("\\|[^&]*", "|");
        MoveHistory read = MoveHistory.parse(saved);
        assertEquals(2, read.size());
        assertNull(read.moves.get(0));
        assertEquals(saved, read.toNotation());
        read.undoMove();
        read.undoMove();
        assertEquals(0, read.size());
    }

    @Test
    public void drawCheckEndsADrawnGame() throws Exception {
        Searcher game = whiteToMove(board("Wa3", "Bh6"), new Player());
        GameOutcome[] ended = new GameOutcome[1];
        game.endListener = outcome -> ended[0] = outcome;
        // i = ply % 4 * 2 walks 0, 2, 4, 6: a3-b4, h6-g5, b4-a3, g5-h6, so the position repeats
        // every four plies; the loop stops as soon as the game leaves Started, after at most 40
        // plies.
        String[] shuffle = {"a3", "b4", "h6", "g5", "b4", "a3", "g5", "h6"};
        for (int ply = 0; ply < 40 && game.state == GameStatus.Started; ply++) {
            int i = ply % 4 * 2;
            assertTrue(game.tryMove(at(shuffle[i]), at(shuffle[i + 1])));
        }
        assertSame(GameStatus.Ended, game.state);
        assertSame(GameOutcome.Draw, ended[0]);
        assertEquals(3, game.board.repetitions);
    }

    @Test
    public void computerAnswersWithALegalMove() throws Exception {
        SearchThread computer = new SearchThread(new Engine(3));
        Searcher game = whiteToMove(new CheckersBoard(true), computer);
        assertTrue(game.tryMove(at("c3"), at("d4")));
        // Black's options are copied right after White's move, before the search thread can play
        // and replace legalMoves.
        List<String> answers = steps(new ArrayList<>(game.legalMoves));
        long end = System.currentTimeMillis() + 20000;
        while (game.history.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(50);
        assertEquals(2, game.history.size());
        Move answer = game.history.lastMove();
        assertSame(Side.BLACK, answer.side);
        assertTrue(answers.contains(answer.from + "-" + answer.to));
        assertSame(Side.WHITE, game.turn);
    }
}
