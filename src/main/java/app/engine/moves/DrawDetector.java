/*
 * Decides after each move whether the game on a CheckersEngine is drawn, using three counters: a
 * streak of king moves, how often a piece layout recurs, and a move limit chosen from the
 * material. Captures and crowning moves go through updateDrawLimit, which recounts pieces and
 * kings, picks a new limit and reseeds the repetition map. No copy of the board is kept, so every
 * count reads what the engine holds at call time.
 */
package app.engine.moves;

import java.util.HashMap;

public final class DrawDetector {
  /**
   * Keyed only on the two colour bitboards, so kings and the side to move are not part of a
   * repeated position.
   */
  public HashMap<PositionKey, Integer> positionCounts;
  public final CheckersEngine board;
  public int noProgressCount;
  public int whitePieceCount;
  public int blackPieceCount;
  public int whiteInMaskCount;
  public int blackInMaskCount;
  public int movesRemaining;

  public DrawDetector(CheckersEngine board) {
    this.board = board;
    positionCounts = new HashMap<>();

    updateDrawLimit();
  }

  /**
   * The tests run in a fixed order: capture, king streak or crowning, repetition, move limit; the
   * first that fires returns true and skips the rest.
   */
  public boolean isDrawAfterMove(Move mv) {
        if (mv.captured != 0) {
            updateDrawLimit();
      return false;
    }

    // A king move (its king bit toggles at the from square) makes no progress; thirty such moves in a
    // row are a draw.
    if ((mv.kingToggles & CheckersEngine.squareBits[mv.from]) != 0) {
      noProgressCount++;
      if (noProgressCount == 30) {
        return true;
      }
    } else {
      // A man crowned on the to square resets limits like a capture does.
      if ((mv.kingToggles & CheckersEngine.squareBits[mv.to]) != 0) {
        updateDrawLimit();
        return false;
      }
      // A move that neither moves a king nor crowns ends the streak and empties the map, so
      // repetitions are counted only from here on.
      noProgressCount = 0;
      positionCounts.clear();
    }


    // The key comes from the board's current bitboards, not from mv.
    PositionKey key = new PositionKey(board.whitePieces, board.blackPieces);
    if (positionCounts.containsKey(key)) {
      int total = positionCounts.get(key) + 1;
      if (total > 2) {
        return true;
      }
      positionCounts.put(key, total + 1);
    } else {
      positionCounts.put(key, 1);
    }


      // Counts down once per move that is neither a capture nor a crowning; exactly zero is the
      // draw.
      movesRemaining--;
      if (movesRemaining == 0)
          return true;

      return false;
  }

  public void updateDrawLimit() {
      int white = board.whitePieces;
      int black = board.blackPieces;
      int kings = board.kingSquares;
      blackPieceCount = 0;
      whitePieceCount = 0;
      blackInMaskCount = 0;
      whiteInMaskCount = 0;
    // Each square is tested for white first, then black; a king bit counts only where that colour
    // also has a piece.
    for (int p = 0; p < 32; p++) {
      int bit = CheckersEngine.squareBits[p];
      if ((bit & white) != 0) {

          if ((bit & kings) != 0) {
          whiteInMaskCount++;
        }
          whitePieceCount++;
      } else if ((bit & black) != 0) {
          if ((bit & kings) != 0)
          {
          blackInMaskCount++;
        }
          blackPieceCount++;
      }
    }

    // blackElite means three or more black kings against a single white piece that is itself a
    // king; whiteElite is the mirror case.
    boolean blackElite = blackInMaskCount > 2 && whitePieceCount == 1 && whiteInMaskCount == 1;
    boolean whiteElite = whiteInMaskCount > 2 && blackPieceCount == 1 && blackInMaskCount == 1;
    if (blackElite || whiteElite) {
      // This only lowers the limit: a count of 30 or less is kept, so reaching this balance never
      // adds moves.
      if (movesRemaining > 30) {
        movesRemaining = 30;
        String message = String.format("\u0417\u0430 %d \u0445\u043e\u0434\u043e\u0432 \ufffd?\u043e\u043e\u0442\u043d\u043e\u0448\u0435\u043d\u0438\u0435 \ufffd?\u0438\u043b \u043d\u0435 \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u043e\ufffd?\u044c" , 15);

      }
    } else if ((white & kings) != 0 && (kings & black) != 0) {
      // With kings on both sides the limit depends on total pieces: 3 or fewer 10, up to 5 gives
      // 60, more gives 120.
      int remaining = blackPieceCount + whitePieceCount;
      if (remaining <= 3) {
        movesRemaining = 10;
          String message = String.format("\u0417\u0430 %d \u0445\u043e\u0434\u043e\u0432 \ufffd?\u043e\u043e\u0442\u043d\u043e\u0448\u0435\u043d\u0438\u0435 \ufffd?\u0438\u043b \u043d\u0435 \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u043e\ufffd?\u044c" , 5);
      } else if (remaining <= 5) {
        movesRemaining = 60;
          String message = String.format("\u0417\u0430 %d \u0445\u043e\u0434\u043e\u0432 \ufffd?\u043e\u043e\u0442\u043d\u043e\u0448\u0435\u043d\u0438\u0435 \ufffd?\u0438\u043b \u043d\u0435 \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u043e\ufffd?\u044c" , 30);
      } else {
        movesRemaining = 120;

          String message = String.format("\u0417\u0430 %d \u0445\u043e\u0434\u043e\u0432 \ufffd?\u043e\u043e\u0442\u043d\u043e\u0448\u0435\u043d\u0438\u0435 \ufffd?\u0438\u043b \u043d\u0435 \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u043e\ufffd?\u044c" , 60);
      }
    } else {
      movesRemaining = 120;
    }

    // The streak and the history restart here, with the current layout stored at a count of 1.
    noProgressCount = 0;
    positionCounts.clear();
    PositionKey key = new PositionKey(white, black);
    positionCounts.put(key, 1);
  }

  public static class PositionKey {
    public int whiteBits;
    public int blackBits;

    public PositionKey(int white, int black) {
      this.whiteBits = white;
      this.blackBits = black;
    }

    @Override
    public boolean equals(Object other) {
      if (other == null) {
        return false;
      }
      if (PositionKey.class != other.getClass()) {
        return false;
      }
      PositionKey k = (PositionKey) other;
      return this.whiteBits == k.whiteBits && this.blackBits == k.blackBits;
    }

    @Override
    public int hashCode() {
      // Equal keys give equal differences, which is all HashMap needs; white 3 and black 12 hash
      // to -9.
      return whiteBits - blackBits;
    }
  }
}
