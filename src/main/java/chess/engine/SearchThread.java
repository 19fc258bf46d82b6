/*
 * A Runnable that calls search, and holds the state it shares with SearchEngine: the searcher, the
 * player, the queued remaining moves and the recorded search times.
 */
package chess.engine;

import checkers.engine.Path;
import checkers.engine.Player;
import checkers.engine.Searcher;
import checkers.engine.SimpleSearch;
import game.rules.ThrottledSleeper;
import app.util.Duration;

import java.util.ArrayList;
import java.util.List;

public class SearchThread extends ThrottledSleeper implements Runnable
{
  public Searcher searcher = null;
  public Player player = null;
  public Path pendingVariation = new Path();
  public List<Duration> searchTimes = new ArrayList<Duration>();

  public SearchThread(int pauseLength)
  {
    checkInterval = pauseLength;
    searcher = new SimpleSearch(this);
  }

  @Override
  public void run()
  {
    try
    {
      // Any exception from search is printed and ends the run without reaching the caller.
      search();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public void search()
  {
    throw null;
  }

}
