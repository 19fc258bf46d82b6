/*
 * Builds the legal move sequences for a side by playing captures on the board and undoing them.
 * collectMoves finds simple moves or first jumps for the selected pieces and expands each capture
 * through searchBranch. searchBranch plays the capture, asks playMove for further captures from
 * the landing square, recurses, and restores the board before returning. playMove and restoreBoard
 * work in pairs: with the flag true they also keep the board's piece counts in step, with false
 * they only move pieces, as the search does. The static captureRequired flag is shared by every
 * instance.
 */
package d.c.b.moves;

import checkers.engine.Board;
import checkers.engine.Move;
import checkers.engine.MoveDirection;
import checkers.engine.Path;
import checkers.engine.Piece;
import checkers.engine.Square;
import chess.engine.MoveGenerator;
import game.rules.MoveType;
import game.rules.Position;
import game.rules.Side;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.List;

public abstract class MoveCollector extends MoveGenerator
{

  public MoveCollector(Board board) throws Exception
  {
    super(board);
    // captureRequired is static, so constructing any collector turns longest-capture trimming back
    // on for all of them.
    captureRequired=true;
  }

  @Override
  public List<Path> legalSequences(Side side)
  {
    Path path=null;
    Square square=null;
    MoveDirection moveDirection=null;
    boolean b=false;
    // All nulls and false mean every square of the side is scanned with no direction or path
    // restriction.
    return collectMoves(path, side, square, moveDirection, b);
  }

  @Override
  public List<Move> legalMovesFrom(Side side, Square square, MoveDirection moveDirection)
  {
    return legalMovesFrom(null, side, square, moveDirection);
  }
  
  // when captures are found, only the longest capture sequences are kept
  public static boolean captureRequired=true;

  @Override
  public List<Move> continuations(Move move)
  {
    return continuations(null, move, true);
  }

  @Override
  public List<Move> continuations(Move move, boolean isRecursive)
  {
    return continuations(null, move, isRecursive);
  }

  @Override
  public List<Path> legalSequences(Path path, Side side)
  {
    return collectMoves(path, side, null, null, false);
  }

  @Override
  public List<Move> continuations(Path path, Move move, boolean b)
  {
    // updateOfficers is true, so moves made through continuations and apply also update the
    // board's piece counts, matching undoMove.
    return playMove(path, move, b, true);
  }

  @Override
  public void undoMove(Move move)
  {
    restoreBoard(move, true);
  }

  @Override
  public List<Move> legalMovesFrom(Path path, Side onSide, Square square, MoveDirection moveDirection)
  {
  
    List<Path> openedMoves = null;
  
    List<Move> result = new ArrayList<Move>();
    try
      {
        openedMoves = collectMoves(path, onSide, square, moveDirection, false);
      }
    catch(Exception ex)
    {
    ex.printStackTrace();
    }
    // Only distinct first moves, judged by List.contains, are returned. Because collectMoves has
    // already trimmed to the longest captures, these are the first steps of the longest sequences.
    for (Path m : openedMoves)
    {
      if (!result.contains(m.moves.get(0)))
      {
        result.add(m.moves.get(0));
      }
    }
    return result;
  
  }

  @SneakyThrows
  public void restoreBoard(Move m, boolean removeCaptures)
  {
    if (m == null)
    {
      throw new Exception("Argument exception");
    }

    // The piece goes back from the landing square to the start square before any counts change, so
    // the promotion check below reads it at m.from.
    board.squareAt(m.from).updateChecker(board.squareAt(m.to).checker);
    board.squareAt(m.to).checker = null;
    if (removeCaptures)
    {
      // Undoing a promotion clears the king flag and moves one from the king count back to the man
      // count of its colour.
      if (m.promotes)
      {
        board.squareAt(m.from).checker.king = false;

        if (board.squareAt(m.from).checker.color == Side.WHITE)
        {
          board.whiteCount++;
          board.whiteKings--;
        }
        else
        {
          board.blackCount++;

          board.blackKings--;
        }
      }

      if (m.type == MoveType.BeatMove)
      {
        // The captured piece is put back from m.capturedPiece, and it is counted again as a king or a
        // man according to its own flag.
        board.squareAt(m.captured).checker = m.capturedPiece;
        if (m.capturedPiece.color == Side.WHITE)
        {
          if (m.capturedPiece.king)
          {
            board.whiteKings++;

          }
          else
            board.whiteCount++;

        }
        else if (m.capturedPiece.king)
        {
          board.blackKings++;
        }
        else
        {
          board.blackCount++;
        }

      }

    }
    else
    {
      // Without removeCaptures no counts are touched, matching playMove with updateOfficers false.
      // A promoted piece must be present at m.from, or an exception is thrown.
      if (m.promotes)
      {
        Piece checker = board.squareAt(m.from).checker;
        if (checker == null) throw new Exception("Checker is null.");
        checker.king = false;
      }
      if (m.type == MoveType.BeatMove)
      {
        board.squareAt(m.captured).setChecker(m.capturedPiece);
      }
    }

  }

  public final List<Path> searchBranch(Path path, Move m)
  {
    List<Move> moves = null;
    List<Path> paths = new ArrayList<Path>();
    // A promoting capture is first tried without promotion, so the piece can go on capturing as a
    // man. The flag is restored only when no further capture exists, which leaves promotion to the
    // last jump of a sequence.
    if (m.promotes)
    {
      m.promotes = false;
      // iterate true makes playMove return the next captures from the landing square, or null when
      // there are none.
      moves = playMove(path, m, true, false);
      if (moves == null || moves.size() == 0) m.promotes = true;
    }
    else moves = playMove(path, m, true, false);

    if (moves != null)
    {
      for (Move move : moves)
      {
        // p is the path so far plus m. It is passed down so the recursive call checks reachability
        // against the whole sequence.
        Path p=new Path(path);
        p.moves.add(m);
        List<Path> maxPaths = searchBranch(p,move);
        for (Path p2 : maxPaths)
        {
          // Each returned tail already starts with its own move, so m is put in front. For
          // example, m with tails [a] and [b, c] gives [m, a] and [m, b, c].
          Path p4=new Path(m);
          p4.moves.addAll(p2.moves);
          paths.add(p4);
        }

      }
    }
    else
    {
      paths.add(new Path(m));
    }
    // Undoing m after its whole subtree is explored returns the board to its state before m, so
    // sibling branches and the caller see it unchanged.
    restoreBoard(m, false);

    return paths;
  }

  public final List<Path> collectMoves(Path path, Side side, Square square, MoveDirection moveDirection,
      boolean singleMoveMode)
  {
    List<Move> moves = new ArrayList<Move>();
    List<Move> beatMoves = new ArrayList<Move>();
    List<Path> result = new ArrayList<Path>();
    Square startSquare;
    // With a path and no square, generation continues from where the path's last move ended; with
    // neither, every play square is scanned.
    if (path != null && square == null)
    {
      startSquare = board.squareAt(path.last().to);
    }
    else startSquare = square;
    List<Square> startLocations = board.playSquares;
    if (startSquare != null)
    {
      startLocations = new ArrayList<Square>();
      startLocations.add(startSquare);
    }
    for (Square s : startLocations)
    {
      if (s.checker != null && s.checker.color == side)
      {

        if (!s.checker.king)
        {
          // forward is used as the second offset of both simple steps below.
          int forward = board.lastMoveOf(side).getValue();
          List<Move> rayMoves = new ArrayList<Move>();
          // check(-1,-1)
          Move m;

          // Men may jump along all four diagonals. A direction is skipped when
          // moveDirection.allows returns true for it, and a landing is skipped when path cannot
          // reach it.
          if (moveDirection == null || !moveDirection.allows(-1, -1))
          {
            Position p=s.position.offsetBy(-2, -2);
            Position p2=s.position.offsetBy(-1, -1);
            if (path==null||path.canReach(p))
              m = makeBeatMove(side, s.position, p2, p);
            else m=null;
            if (m != null) rayMoves.add(m);
          }
          // check(1,-1)
          if (moveDirection == null || !moveDirection.allows(1, -1))
          {
            Position p=s.position.offsetBy(2, -2);
            Position p2=s.position.offsetBy(1, -1);
            if (path==null||path.canReach(p))
              m = makeBeatMove(side, s.position, p2,p);
            else m=null;
            if (m != null) rayMoves.add(m);
          }
          // check(-1,1)
          if (moveDirection == null || !moveDirection.allows(-1, 1))
          {
            Position p=s.position.offsetBy(-2, 2);
            Position p2=s.position.offsetBy(-1, 1);
            if (path==null||path.canReach(p))
              m = makeBeatMove(side, s.position, p2,p);
            else m=null;
            if (m != null) rayMoves.add(m);
          }
          // check(1,1)
          if (moveDirection == null || !moveDirection.allows(1, 1))
          {
            Position p=s.position.offsetBy(2, 2);
            Position p2=s.position.offsetBy(1, 1);
            if (path==null||path.canReach(p))
              m = makeBeatMove(side, s.position, p2,p);
            else m=null;
            if (m != null) rayMoves.add(m);
          }
          beatMoves.addAll(rayMoves);

          // beatMoves gathers captures from every piece scanned so far, so once any piece can
          // capture, later pieces add no simple steps. Steps are also withheld whenever a
          // direction or path is given, as during capture continuation.
          if (beatMoves.size() == 0 && moveDirection == null && path==null)
          {
            // check(-1,y)
            Position pos=s.position.offsetBy(-1, forward);
            if (board.isOnBoard(pos) && board.squares[pos.row][pos.col].checker==null )
            { 
            m = new Move(board, s.position, pos, MoveType.SimpleMove);
            moves.add(m);
            }
            // check(1,y)
            pos=s.position.offsetBy(1, forward);
            if (board.isOnBoard(pos) && board.squares[pos.row][pos.col].checker==null )
            { 
            m = new Move(board, s.position, pos, MoveType.SimpleMove);
            moves.add(m);
            }
          }
        }
        // king

        else
        {
          // (-1,1)
          if (moveDirection == null || !moveDirection.allows(-1, 1)) beatMoves
              .addAll(filterForcedCaptures(path, side, s, -1, 1));
          // (-1,-1)
          if (moveDirection == null || !moveDirection.allows(-1, -1)) beatMoves
              .addAll(filterForcedCaptures(path, side, s, -1, -1));
          // (1,1)
          if (moveDirection == null || !moveDirection.allows(1, 1)) beatMoves
              .addAll(filterForcedCaptures(path, side, s, 1, 1));
          // (1,-1)
          if (moveDirection == null || !moveDirection.allows(1, -1)) beatMoves
              .addAll(filterForcedCaptures(path, side, s, 1, -1));

          // Kings slide only under the same conditions as men step: no capture found yet, and no
          // direction or path given.
          if (beatMoves.size() == 0 && moveDirection == null && path==null)
          {
            moves.addAll(collectSlideMoves(s, 1, -1));
            moves.addAll(collectSlideMoves(s, -1, 1));
            moves.addAll(collectSlideMoves(s, -1, -1));
            moves.addAll(collectSlideMoves(s, 1, 1));
          }
        }
      }
    }
    // Captures replace all simple moves, so capturing is compulsory.
    if (beatMoves.size() > 0) moves = beatMoves;
    // In singleMoveMode a lone move is returned as a one-move path without expanding further
    // jumps.
    if (singleMoveMode)
    {
      if (moves.size() == 1)
      {
        result.add(new Path(moves.get(0)));
        return result;
      }
    }
    for (Move m : moves)
    {

      // Simple moves stay one-move paths, while each capture is expanded into every full jump
      // sequence it starts.
      if (m.type == MoveType.SimpleMove)
      {
        result.add(new Path(m));
      }
      else
      {
        result.addAll(searchBranch(path,m));
        
      }
    }

    // Testing only the first path's first move is enough, because moves holds either only captures
    // or only simple moves.
    if (captureRequired && result.size()>0 && result.get(0).moves.get(0).type == MoveType.BeatMove)
    {
      int maxlen=0;
      for (Path p :result) maxlen=Math.max(maxlen, p.moves.size());
      
      int i=0;
      // i advances only when a path is kept, so a removal does not skip the next element. For
      // example, lengths 1, 3, 2, 3 leave the two paths of length 3.
      while (i< result.size())
      {
        if (result.get(i).moves.size()!=maxlen)
          result.remove(i);
        else i++;
      }
    }
    return result;
  }

  @SneakyThrows
  public List<Move> playMove(Path s, Move m, boolean iterate, boolean updateOfficers)
  {
    // A null move is rejected here, and any type other than SimpleMove and BeatMove is rejected at
    // the default case.
    if (m == null) throw new Exception();

    switch (m.type)
    {
      case SimpleMove:
      {
        board.squareAt(m.to).updateChecker(board.squareAt(m.from).checker);
        board.squareAt(m.from).checker = null;
        // With updateOfficers the promotion goes through recordCapture, otherwise through promote.
        // restoreBoard with removeCaptures true adjusts counts, so the two flags should be paired
        // when the move is undone.
        if (m.promotes)
        {
          Square sq = board.squareAt(m.to);
          if (updateOfficers)
          {
            sq.recordCapture(board);
          }
          else
          {
            sq.promote();

          }
        }
        break;
      }
      case BeatMove:
      {
        board.squareAt(m.to).updateChecker(board.squareAt(m.from).checker);
        board.squareAt(m.from).checker = null;
        if (updateOfficers)
        {
          // The captured piece's colour and king flag decide which count drops by one before its
          // square is cleared.
          Square sq = board.squareAt(m.captured);
          if (sq.checker != null)
          {
            if (sq.checker.color == Side.WHITE)
            {
              if (sq.checker.king)
              {
                board.whiteKings--;
              }
              else
              {
                board.whiteCount--;
              }
            }
            else if (sq.checker.king)
            {
              board.blackKings--;
            }
            else
            {
              board.blackCount--;
            }
          }
          
          sq.checker = null;
          if (m.promotes)
          {
            board.squareAt(m.to).recordCapture(board);
          }
        }
        else
        {
          // Search mode clears the captured square without touching counts; restoreBoard with
          // removeCaptures false puts the piece back the same way.
          board.squareAt(m.captured).checker = null;
          if (m.promotes)
          {
            board.squareAt(m.to).promote();
            
          }
        }
        
        if (iterate)
        {
          // Further moves are looked for only from the landing square, for the moving piece's
          // colour, restricted by the direction of m and by path s.
          List<Move> nextMoves = legalMovesFrom(s, board.squareAt(m.to).checker.color, board.squareAt(m.to),
              new MoveDirection(m));
          if (nextMoves.size() != 0)
          {
            // Only captures are returned as continuations; a non-empty list of simple moves still
            // yields null.
            if (nextMoves.size()>0 && nextMoves.get(0).type != MoveType.SimpleMove)
              return nextMoves;
            else return null;
          }
          else return null;
        }
        break;
      }
      default:
        throw new Exception();
    }
    return null;

  }


}
