/*
 * Generates draughts-style moves on the board given to the constructor: single jumps onto an empty
 * square, long-range diagonal captures and slides for kings. It also applies or reverts whole
 * paths through continuations and undoMove, which MoveCollector supplies. collectRayMoves is the
 * core capture scanner. filterForcedCaptures calls it once for the requested direction, then again
 * in immediate mode from each landing square, to prefer landings that allow a further capture.
 * apply and revert expect the board to be in the state their path assumes.
 */
package chess.engine;

import checkers.engine.Board;
import checkers.engine.Engine;
import checkers.engine.Move;
import checkers.engine.Path;
import checkers.engine.Square;
import game.rules.MoveType;
import game.rules.Position;
import game.rules.Side;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MoveGenerator extends Engine
{

  public MoveGenerator(Board board) throws Exception
  {
    // A null board is rejected here because every method indexes board.squares without further
    // checks.
    if (board==null) throw new Exception("Argument exception");
    this.board=board;
  }

  public Move makeBeatMove(Side side, Position position, Position p2,Position p3)
  {
  
    // Both squares are bounds-checked before board.squares is indexed, relying on &&
    // short-circuiting. The jumped square must hold a piece whose opposite() equals side and the
    // landing square must be empty; otherwise null is returned.
    if (board.isOnBoard(p2) && board.isOnBoard(p3) && board.squares[p2.row][p2.col].checker !=null && 
        board.squares[p3.row][p3.col].checker==null && board.squares[p2.row][p2.col].checker.opposite() == side )
    {
      return new Move(board, position, p3, MoveType.BeatMove,p2);
    }
    else return null;
  }

  public List<Move> collectRayMoves(Path path, Side side, Square square, int incX, int incY, boolean immediate)
  {
    List<Move> result = new ArrayList<Move>();
    // Scanning starts one step away from the piece, so its own square is never tested.
    int x=square.position.col+incX;
    int y=square.position.row+incY;
    // p2 is the opponent piece to jump over, once one is found on the ray
    Position p2;
    p2=null;
    Position p3 = new Position(x,y);
    
    while (board.isOnBoard(p3))
    {
      x=p3.col;
      y=p3.row;
      // A piece of the moving side ends the ray whether or not an opponent has already been
      // passed.
      if (board.squares[y][x].checker !=null && board.squares[y][x].checker.color == side)
        break;
      if (path!=null && !path.canReach(p3)) break;
      // Empty squares before the first opponent piece are skipped, which lets a king capture from
      // a distance.
      if (p2 == null)
      {
        if (board.squares[y][x].checker !=null
            && board.squares[y][x].checker.opposite() == side)
        {
          p2 = p3;
        }
      }
      else
      {
        // After the jumped piece any occupied square ends the ray, so two pieces in a row cannot
        // be taken. Example: an opponent two steps along, then empty squares three and four steps
        // along, yields landings at steps three and four, or only step three when immediate is
        // true.
        if (board.squares[y][x].checker !=null)
        {
          break;
        }
        else if (path!=null && !path.canReach(p3)) break;
        else {
          result.add(new Move(board, square.position, p3, MoveType.BeatMove,p2));
          if (immediate) break;
        }
      }
      p3 = new Position(x + incX, y + incY);
    }

    return result;
  }

  public List<Move> collectSlideMoves(Square square, int incX, int incY)
  {
    List<Move> result = new ArrayList<Move>();
    Position p1 = square.position;
    Position p2 = new Position(p1.col + incX, p1.row + incY);
    // Slides stop at the board edge or before the first occupied square, so no slide lands on or
    // beyond a piece.
    while (board.isOnBoard(p2) && board.squares[p2.row][p2.col].checker ==null)
    {
      result.add(new Move(board, square.position, p2, MoveType.SimpleMove));
      p2 = new Position(p2.col + incX, p2.row + incY);
    }
    return result;
  }

  @Override
  public List<Move> continuations(Move m,boolean isRecursive)
  {
    throw null;
  }

  @Override
  public Move findMove(List<Move> moves, Position p1, Position p2)
  {
    // Returns the first move in list order whose start and end both match, or null when none does.
    for (Move m : moves)
    {
      if (m.from.isSameAs(p1) && m.to.isSameAs(p2))
        return m;
    }
    return null;
  }

  // keeps the king captures after which another capture can follow, if there are any
  public List<Move> filterForcedCaptures(Path path, Side side, Square square, int incX, int incY)
  {
    List<Move> result = collectRayMoves(path, side, square, incX, incY, false);
    List<Move> filteredResult = new ArrayList<Move>();
    for (Move m : result)
    {
      Square sqn = board.squareAt(m.to);
      List<Move> moves = new ArrayList<Move>();
      // From each landing square only the same direction and the two perpendicular ones are
      // probed, never the way back. Immediate mode stops each probe at its first landing, since
      // one continuation is enough to keep m. The captured piece is still on the board during
      // these probes.
      if (incX == -1 && incY == -1)
      {
        moves.addAll(collectRayMoves(path, side, sqn, -1, -1, true));
        if (moves.size() == 0) moves.addAll(collectRayMoves(path, side, sqn, -1, 1, true));
        if (moves.size() == 0) moves.addAll(collectRayMoves(path, side, sqn, 1, -1, true));
      }
      else if (incX == 1 && incY == 1)
      {
        moves.addAll(collectRayMoves(path, side, sqn, 1, 1, true));
        if (moves.size() == 0) moves.addAll(collectRayMoves(path, side, sqn, -1, 1, true));
        if (moves.size() == 0) moves.addAll(collectRayMoves(path, side, sqn, 1, -1, true));
      }
      else if (incX == 1 && incY == -1)
      {
        moves.addAll(collectRayMoves(path, side, sqn, 1, -1, true));
        if (moves.size() == 0) moves.addAll(collectRayMoves(path, side, sqn, 1, 1, true));
        if (moves.size() == 0) moves.addAll(collectRayMoves(path, side, sqn, -1, -1, true));
      }
      else if (incX == -1 && incY == 1)
      {
        moves.addAll(collectRayMoves(path, side, sqn, -1, 1, true));
        if (moves.size() == 0) moves.addAll(collectRayMoves(path, side, sqn, 1, 1, true));
        if (moves.size() == 0) moves.addAll(collectRayMoves(path, side, sqn, -1, -1, true));
      }

      if (moves.size() > 0)
      filteredResult.add(m);
    }
    // If no landing allows another capture, every landing is kept. Increments other than the four
    // diagonals give no probes, so they also return the full list.
    if (filteredResult.size() > 0)
      return filteredResult;
    else return result;
  }

  @Override
  public void apply(Path p) throws Exception
  {
    if (p == null) throw new Exception("Argument exception");
    // In MoveCollector this replays the moves in path order with isRecursive false, so each move
    // is played without searching for follow-up captures.
    for (Move m : p.moves)
    {
      this.continuations(m, false);
    }
  }

  public void undoMove(Move m)
  {
    throw null;
  }

  @Override
  @SneakyThrows
  public void revert(Path p)
  {
    // SneakyThrows lets this checked exception leave a method whose signature declares none. An
    // empty path is rejected as well as null.
    if (p == null || p.moves.size() == 0) throw new Exception("Argument exception");

    // The copy is reversed so that p.moves keeps its order. Undoing last-to-first lets each undo
    // see the board exactly as its move left it.
    List<Move> moves2 = new ArrayList<Move>(p.moves);
    Collections.reverse(moves2);

    for (Move m : moves2)
    {
      undoMove(m);
    }
  }

}
