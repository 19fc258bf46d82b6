/*
 * Generates multi-jump captures and cuts BoardEvaluator's move lists down to the longest captures.
 * generateWhiteMoves and generateBlackMoves let the parent fill a MoveList, then pass it to
 * pruneLongChains; listMoves does the same for NamedMove lists. The chain generators recurse one
 * jump at a time, take each jumped piece out of its colour bitboard, record it in the shared
 * jumpedPieces field, and emit a move only where no further jump exists.
 */
package app.engine.moves;

import java.util.ArrayList;
import java.util.Iterator;

public class MoveGenerator
  extends BoardEvaluator
{
  public MoveGenerator() {
    super(false);
  }


  // Keeps only the moves that capture the most pieces.
  @Override
  public void listMoves(ArrayList<NamedMove> moves)
  {
    super.listMoves(moves);
    if (moves != null)
    {
      if (moves.size() <= 1) {
        return;
      }
      // Only the first move is checked; if it takes nothing, the list is returned untouched.
      if (moves.get(0).captured == 0) {
        return;
      }
      // most tracks the largest capture count, fewest the smallest, starting at 1 and 100.
      int most = 1;
      int fewest = 100;
      Iterator<NamedMove> itr = moves.iterator();
      int i;
      
      while(itr.hasNext()){
          NamedMove mv = itr.next();
          i = Integer.bitCount(mv.captured);
          if (i > most) {
            most = i;
          }
          if (i < fewest) {
            fewest = i;
          }
      }
	  
      // If every move takes the same number of pieces, nothing is removed. For capture counts 1, 3
      // and 2, most is 3 and fewest is 1, so only the 3-piece move stays.
      if (fewest != most)
      {
        i = 0;
        while (i < moves.size())
        {
			NamedMove move = moves.get(i);
          if (Integer.bitCount(move.captured) != most) {
            // remove shifts the later items down, so i advances only when a move is kept.
            moves.remove(i);
          } else {
            i++;
          }
        }
      }
      
    }
  }
  
  // Keeps only the moves that capture the most pieces.
  public void pruneLongChains(MoveList moves)
  {
    if (moves != null)
    {
      if (moves.size <= 1)
        return;
      
      // The scan starts at head.next and stops at tail, so neither of those nodes is counted.
      MoveList.Node startMove = moves.head.next;
      if (startMove.move.captured == 0)
        return;
      int fewest = 100;
      int most = 1;
      while (startMove != moves.tail) {
        Move move = startMove.move;
        startMove = startMove.next;
        int count = Integer.bitCount(move.captured);
        if (count > most) {
          most = count;
        }
        if (count < fewest) {
          fewest = count;
        }
      }
      if (fewest == most)
        return;
      moves.resetCursor();
      
      while (moves.hasCursor())
      {
        if (Integer.bitCount(moves.nextMove().captured) != most)
        {
          // After nextMove the node one step before the cursor is the one unlinked; the cursor
          // first moves to that node's successor so the walk continues, and tail is never removed.
          moves.cursor = moves.cursor.prev;
          MoveList.Node node = moves.cursor;
          if (node != null && node != moves.tail) {
            moves.cursor = node.next;
            moves.removeNode(node);
          }
        }
      }

    }
  }
  
  @Override
  public void generateWhiteCaptureChain(int square, int from, MoveList out) {
    boolean simpleMove = true;
    for (int[] dir : CheckersEngine.jumpDirections)
    {
      int k = dir[square];
      int m = dir[k];
      int j = CheckersEngine.squareBits[k];
      int n = CheckersEngine.squareBits[m];
      // A neighbour k in whitePieces with the square beyond it in emptySquares is a jump. Taking k
      // out of whitePieces before recursing stops the same piece being jumped twice. The second
      // pair of toggles restores both masks for the next direction.
      if (((whitePieces & j) != 0) && ((n & emptySquares) != 0)) {
        whitePieces ^= j;
        this.jumpedPieces ^= j;
        generateWhiteCaptureChain(m, from, out);
        whitePieces ^= j;
        this.jumpedPieces ^= j;
        simpleMove = false;
      }
    }
    // The chain ends where no further jump exists, and the jumpedPieces test skips a start with no
    // jump; a landing square above 27 sets the crowning bit.
    if (simpleMove && (this.jumpedPieces != 0)) {
      int toBit = square > 27 ? CheckersEngine.squareBits[square] : 0;
      out.append(from, square, 0, toBit, jumpedPieces, jumpedPieces & kingSquares);
    }
  }

  @Override
  public void collectSimpleMoves(int square, int from, ArrayList<NamedMove> out, String chain) {
    boolean simpleMove = true;
    for (int[] dir : CheckersEngine.jumpDirections)
    {
        int k = dir[square];
        int i1 = dir[k];
        int m = 0;
        int i2 = CheckersEngine.squareBits[k];
        int n = CheckersEngine.squareBits[i1];
      // When sideToMove is 1, pieces in blackPieces are jumped and squares 0 to 3 crown; any other
      // value jumps whitePieces and crowns on 28 to 31.
      if (sideToMove == 1) {
        if (((blackPieces & i2) != 0) && ((n & emptySquares) != 0)) {
          m = 1;
        }
      } else {
        if (((whitePieces & i2) != 0) && ((n & emptySquares) != 0)) {
          m = 1;
        }
      }
      if (m == 0) continue;
      if (sideToMove == 1) {
        blackPieces ^= i2;
      } else {
            whitePieces ^= i2;
      }
      this.jumpedPieces ^= i2;
      // Each landing adds ':' and the square's name, so the notation lists the from square and
      // then every landing square in jump order.
      collectSimpleMoves(i1, from, out, chain + ":" + CheckersEngine.squareNames[i1]);
      if (sideToMove == 1) {
        blackPieces ^= i2;
      } else {
              whitePieces ^= i2;
      }
      this.jumpedPieces ^= i2;
      simpleMove = false;
    }

      if ((simpleMove) && (this.jumpedPieces != 0))
    {
      int toBit;
      boolean notCrowned = sideToMove == 1 ? square >= 4 : square <= 27;
      if (notCrowned) {
          toBit = 0;
      }
      else {
          toBit = CheckersEngine.squareBits[square];
      }
      Move move = new Move(from, square, 0, toBit, this.jumpedPieces, this.jumpedPieces & kingSquares);
      String paths = CheckersEngine.squareNames[from] + chain;
      NamedMove namedMove = new NamedMove(move, paths);
      out.add(namedMove);
    }
  }
  
  @Override
  public void generateBlackCaptureChain(int square, int from, MoveList moves)
  {
    boolean simpleMove = true;
    for (int[] dir : CheckersEngine.jumpDirections)
    {
      int j = dir[square];
      int k = dir[j];
      int m = CheckersEngine.squareBits[j];
      int n = CheckersEngine.squareBits[k];
      if (((blackPieces & m) != 0) && ((n & emptySquares) != 0)) {
        this.jumpedPieces ^= m;
        blackPieces ^= m;
        generateBlackCaptureChain(k, from, moves);
        this.jumpedPieces ^= m;
        blackPieces ^= m;
        simpleMove = false;
      }
    }
    if ((simpleMove) && (this.jumpedPieces != 0))
    {
      // Mirror of the white chain: pieces in blackPieces are jumped, and a landing square below 4
      // sets the crowning bit.
      int toBit = square < 4 ? CheckersEngine.squareBits[square] : 0;
      moves.append(from, square, 0, toBit, this.jumpedPieces, this.jumpedPieces & kingSquares);
    }
  }
  
  @Override
  public void generateBlackMoves(MoveList moves)
  {
    super.generateBlackMoves(moves);
    pruneLongChains(moves);
  }

  @Override
  public void generateWhiteMoves(MoveList moves) {
    super.generateWhiteMoves(moves);
    pruneLongChains(moves);
  }



}
