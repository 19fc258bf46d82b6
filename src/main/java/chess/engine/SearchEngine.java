/*
 * Picks and plays the computer's move for a player, one board move per call to search. search
 * first drains pendingVariation, the moves left over from an earlier multi-step path. Otherwise it
 * reads the legal paths in player.game.turns and plays a single path at once; with several options
 * it asks the book finder, then chooseMove. chooseMove tries MoveChooser, then at level 11 and
 * above a GameRecorder search mapped back to a legal path. Below that it uses one of three
 * searchers set up by the constructor, with depth and branch limits lowered as kings appear.
 */
package chess.engine;

import checkers.engine.Board;
import checkers.engine.CheckersBoard;
import checkers.engine.IterativeSearch;
import checkers.engine.MinimaxSearch;
import checkers.engine.Path;
import app.engine.moves.GameRecorder;
import game.rules.Position;
import game.rules.Side;
import app.util.DateText;
import app.util.Duration;
import app.util.Sleeper;
import lombok.SneakyThrows;

import java.util.List;

public class SearchEngine extends SearchThread
{
  /**
   * Created lazily on first use; being static, it is shared by every SearchEngine.
   */
  public static GameRecorder pathEvaluator;

  public IterativeSearch whiteBoard;
  public MinimaxSearch blackBoard;

  public Path chooseMove(Board board, int level) throws Exception
  {
    Path best = null;

    int pieces = board.whiteKings + board.whiteCount + board.blackKings + board.blackCount;
    int kings = board.whiteKings + board.blackKings;

    // When MoveChooser judges the material counts within its reach and returns a path, that path
    // is used and no search runs. A null result falls through to the level-based search.
    if (MoveChooser.getInstance().isWithinReach(board.blackKings, board.whiteKings, board.blackCount, board.whiteCount))
    {
      best = MoveChooser.getInstance().chooseBestMove(player.game.turns, player.game.engine,
          player.game.turn == Side.WHITE);

      if (best != null)
      {
        return best;
      }
    }
    if (level >= 11)
    {
      // Depth shrinks with the number of kings: 0 or 1 king searches 11, 2 kings 10, 3 or more 8.
      int depth = 11;
      if (kings >= 3) depth = 8;
      else if (kings > 1) depth = 10;

      List<Path> paths =
          player.game.turns;
      if (pathEvaluator == null)
      {
        pathEvaluator = new GameRecorder();

      }
      // board must be a CheckersBoard here, or the cast throws.
      pathEvaluator.recordGame((CheckersBoard) board, player.color == Side.WHITE);

      // rawMove holds the start pair in row 0 and the end pair in row 1; each pair is turned into
      // a Position and matched against the legal paths.
      byte[][] rawMove = pathEvaluator.writer.chooseMove(depth).toByteCoords();
      // A path matches when its first move starts at the start pair and its last move ends at the
      // end pair, so multi-capture paths match on their end points. null is returned if none
      // matches.
      for (Path p : paths)
      {
        if (p.size() == 1 && p.first().from.toString().equals(new Position(rawMove[0][0], rawMove[0][1]))
            && p.first().to.toString().equals(new Position(rawMove[1][0], rawMove[1][1])))
        {
          best = p;
          break;
        }
        else if (p.first().from.isSameAs(new Position(rawMove[0][0], rawMove[0][1]))
            && p.last().to.isSameAs(new Position(rawMove[1][0], rawMove[1][1])))
        {
          best = p;
          break;
        }
      }
      return best;
    }

    // With 19 or fewer pieces at level 9 or above every searcher gets branchLimit 1; otherwise
    // each is reset to 0, so a limit from an earlier call never carries over.
    if (pieces <= 19 && level >= 9)
    {
      ((MinimaxSearch) searcher).branchLimit = 1;
      blackBoard.branchLimit = 1;
      whiteBoard.branchLimit = 1;
    }
    else
    {
      ((MinimaxSearch) searcher).branchLimit = 0;
      blackBoard.branchLimit = 0;
      whiteBoard.branchLimit = 0;
    }

    int effectiveLevel = level;

    // Kings lower the depth. For example, level 10 with one king gives 8, level 8 with three kings
    // gives 7, and level 10 with no kings stays 10.
    if (level >= 9 && kings > 0) effectiveLevel = 8;
    if (effectiveLevel >= 8 && kings > 2) effectiveLevel = 7;

    // Level 9 searches one ply below effectiveLevel, for example 8 with no kings or 7 with one
    // king.
    if (level < 9)
      best = searcher.search(effectiveLevel);
    else if (level == 9)
      best = searcher.search(effectiveLevel - 1);
    else
    {
      // Here level is 10, so no kings gives effectiveLevel 9 and blackBoard, while any king leaves
      // 8 or 7 for searcher.
      if (effectiveLevel > 9) effectiveLevel--;

      if (level == 11)
      {
        if (effectiveLevel > 9) effectiveLevel--;
        best = whiteBoard.search(effectiveLevel);

      }
      else if (effectiveLevel == 9)
      {
        best = blackBoard.search(effectiveLevel);
      }
      else
      {
        best = searcher.search(effectiveLevel);
      }
    }
    return best;

  }

  public void pause()
  {
    Sleeper.sleep(1000);
  }

  public void pauseBeforeMove()
  {
    throttle(1000);
  }

  public void pauseAfterMove()
  {
    throttle(1000);
  }

  @Override
  @SneakyThrows
  public void search()
  {
    Path best;
    // checkInterval, set from the constructor's pauseLength, serves as the depth passed to
    // chooseMove.
    int depth = checkInterval;
    clock = DateText.now();
    pause();

    game.rules.Move m = null;
    List<Path> variation;

    // When the player is enabled the turn starts afresh: the flag is cleared and any queued moves
    // are dropped. The queue below is therefore drained only on later calls.
    if (player.enabled)
    {
      player.enabled = false;
      pendingVariation = new Path();
    }

    // Plays the next queued move of the chosen path and returns, so a multi-step path is played
    // one move per call.
    if (pendingVariation.moves.size() > 0 && !player.enabled)
    {
      m = pendingVariation.moves.get(0);
      pendingVariation.moves.remove(0);
      pauseAfterMove();
      player.game.tryMove(m.from, m.to);
      return;

    }

    variation = player.game.turns;

    if (variation.size() > 0)
    {
      // By default the first legal path is taken and its remaining moves are queued.
      m = variation.get(0).moves.get(0);
      pendingVariation = new Path(variation.get(0));
      pendingVariation.moves.remove(0);
      // Book lookup and search run only when there is a real choice; their elapsed time is added
      // to searchTimes.
      if (variation.size() > 1)
      {
        DateText date1 = DateText.now();
        if (depth < 1) throw new Exception("Depth cannot be less then 1");

        best = BookMoveFinder.instance.findBookMove(player.game.history,
            variation);
        if (best==null) best = chooseMove(player.game.board, depth);
        if (best == null)
        {
          throw new Exception("Best root cannot be null.");
        }
        DateText date2 = DateText.now();
        Duration span = new Duration(date2.millis() - date1.millis());

        this.searchTimes.add(span);

        m = best.moves.get(0);
        pendingVariation = new Path(best);
        pendingVariation.moves.remove(0);
        if (m == null)
        {
          throw new Exception("null");
        }
      }
      pauseBeforeMove();
      player.game.tryMove(m.from, m.to);
    }
  }

  public SearchEngine(int pauseLength)
  {
    super(pauseLength);
    // The SimpleSearch set by the SearchThread constructor is replaced by a MinimaxSearch with
    // PositionEvaluator, while the two other searchers use NetEvaluator.
    searcher = new MinimaxSearch(this, new PositionEvaluator());
    blackBoard = new MinimaxSearch(this, new NetEvaluator());
    whiteBoard = new IterativeSearch(this, new NetEvaluator());
  }

}
