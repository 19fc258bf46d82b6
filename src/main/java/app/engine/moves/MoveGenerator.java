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
  public void listMoves(ArrayList<NamedMove> paramArrayList)
  {
    // The list holds only captures when the first move captures, so counting bits gives pieces
    // taken.
    super.listMoves(paramArrayList);
    if (paramArrayList != null)
    {
      if (paramArrayList.size() <= 1) {
        return;
      }
      if (paramArrayList.get(0).captured == 0) {
        return;
      }
      // k tracks the largest capture count, j the smallest, starting at 1 and 100.
      int k = 1;
      int j = 100;
      Iterator<NamedMove> itr = paramArrayList.iterator();
      int i;
      int l;
      
      while(itr.hasNext()){
          NamedMove mv = itr.next();
          i = Integer.bitCount(mv.captured);
          if (i > k) {
            k = i;
          }
          l = j;
          if (i < j) {
            l = i;
          }
          j = l;
      }
	  
      // When all moves capture the same amount nothing is removed.
      if (j != k)
      {
        i = 0;
        while (i < paramArrayList.size())
        {
			NamedMove localNamedMove = paramArrayList.get(i);
          if (Integer.bitCount(localNamedMove.captured) != k) {
            // Removing without advancing i keeps the next element from being skipped.
            paramArrayList.remove(i);
          } else {
            i++;
          }
        }
      }
      
    }
  }
  
  // Keeps only the moves that capture the most pieces.
  public void pruneLongChains(MoveList MoveList)
  {
    if (MoveList != null)
    {
      if (MoveList.size <= 1)
        return;
      
      // The list has sentinel head and tail nodes; real moves lie between them.
      MoveList.Node startMove = MoveList.head.next;
      if (startMove.move.captured == 0)
        return;
      int j = 100;
      int i = 1;
      while (startMove != MoveList.tail) {
        Move move = startMove.move;
        startMove = startMove.next;
        int count = Integer.bitCount(move.captured);
        if (count > i) {
          i = count;
        }
        if (count < j) {
          j = count;
        }
      }
      if (j == i)
        return;
      MoveList.resetCursor();
      
      while (MoveList.hasCursor())
      {
        if (Integer.bitCount(MoveList.nextMove().captured) != i)
        {
          // Steps the cursor back before unlinking so iteration continues at the following node.
          MoveList.cursor = MoveList.cursor.prev;
          MoveList.Node localNode = MoveList.cursor;
          if (localNode != null && localNode != MoveList.tail) {
            MoveList.cursor = localNode.next;
            MoveList.removeNode(localNode);
          }
        }
      }

    }
  }
  
  @Override
  public void generateWhiteCaptureChain(int paramInt1, int paramInt2, MoveList out) {
    boolean bool = true;
    for (int[] dir : CheckersEngine.jumpDirections)
    {
      int k = dir[paramInt1];
      int m = dir[k];
      int j = CheckersEngine.squareBits[k];
      int n = CheckersEngine.squareBits[m];
      // Jumps need an adjacent white piece and an empty landing square beyond it.
      if (((whitePieces & j) != 0) && ((n & emptySquares) != 0)) {
        // The captured piece is removed during recursion so it cannot be jumped twice, then
        // restored.
        whitePieces ^= j;
        this.hash ^= j;
        generateWhiteCaptureChain(m, paramInt2, out);
        whitePieces ^= j;
        this.hash ^= j;
        bool = false;
      }
    }
    // Records a move only at the end of a chain with at least one capture; ending past square 27
    // crowns.
    if (bool && (this.hash != 0)) {
      int j = paramInt1 > 27 ? CheckersEngine.squareBits[paramInt1] : 0;
      out.append(paramInt2, paramInt1, 0, j, hash, hash & kingSquares);
    }
  }

  @Override
  public void collectSimpleMoves(int paramInt, int Side, ArrayList<NamedMove> out, String PathStr) {
    boolean bool1 = true;
    for (int[] dir : CheckersEngine.jumpDirections)
    {
        int k = dir[paramInt];
        int i1 = dir[k];
        int m = 0;
        int i2 = CheckersEngine.squareBits[k];
        int n = CheckersEngine.squareBits[i1];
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
      this.hash ^= i2;
      collectSimpleMoves(i1, Side, out, PathStr + ":" + CheckersEngine.squareNames[i1]);
      if (sideToMove == 1) {
        blackPieces ^= i2;
      } else {
              whitePieces ^= i2;
      }
      this.hash ^= i2;
      bool1 = false;
    }

      if ((bool1) && (this.hash != 0))
    {
      int i;
      // Black crowns on squares below 4, white on squares above 27.
      boolean notCrowned = sideToMove == 1 ? paramInt >= 4 : paramInt <= 27;
      if (notCrowned) {
          i = 0;
      }
      else {
          i = CheckersEngine.squareBits[paramInt];
      }
      Move move = new Move(Side, paramInt, 0, i, this.hash, this.hash & kingSquares);
      String paths = CheckersEngine.squareNames[Side] + PathStr;
      NamedMove namedMove = new NamedMove(move, paths);
      out.add(namedMove);
    }
  }
  
  @Override
  public void generateBlackCaptureChain(int paramInt1, int paramInt2, MoveList MoveList)
  {
    boolean bool = true;
    for (int[] dir : CheckersEngine.jumpDirections)
    {
      int j = dir[paramInt1];
      int k = dir[j];
      int m = CheckersEngine.squareBits[j];
      int n = CheckersEngine.squareBits[k];
      if (((blackPieces & m) != 0) && ((n & emptySquares) != 0)) {
        this.hash ^= m;
        blackPieces ^= m;
        generateBlackCaptureChain(k, paramInt2, MoveList);
        this.hash ^= m;
        blackPieces ^= m;
        bool = false;
      }
    }
    if ((bool) && (this.hash != 0))
    {
      // A black chain ending below square 4 crowns.
      int i = paramInt1 < 4 ? CheckersEngine.squareBits[paramInt1] : 0;
      MoveList.append(paramInt2, paramInt1, 0, i, this.hash, this.hash & kingSquares);
    }
  }
  
  @Override
  public void generateBlackMoves(MoveList MoveList)
  {
    // Both colours apply the maximum capture rule after generation.
    super.generateBlackMoves(MoveList);
    pruneLongChains(MoveList);
  }

  @Override
  public void generateWhiteMoves(MoveList MoveList) {
    super.generateWhiteMoves(MoveList);
    pruneLongChains(MoveList);
  }



}
