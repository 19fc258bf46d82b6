/*
 * Tallies one player's wins, losses, draws, byes and durations; record updates them once per game,
 * and toString writes them space-separated in the order ResultTable.parse reads.
 */
package game.rules;

import app.util.Duration;

/**
 * One entry in ResultTable, representing one player
 */
public class ResultEntry {
  public int id = 0;
  public int points = 0;
  public int wins = 0;
  public int losses = 0;
  public int draws = 0;
  public Duration totalDuration = new Duration(0);
  public Duration minDuration = new Duration(0);
  public int byes = 0;

  public ResultEntry(int id) {
    super();
    this.id = id;
  }

  public static enum Outcome {
    Win, Lost, Draw;
  }

  public void record(Outcome outcome, Duration duration, boolean bye) {
    switch (outcome) {
      case Win: wins++; break;
      case Lost: losses++; break;
      case Draw: draws++; break;
    }

    if (bye) byes++;

    // A zero duration is skipped; minDuration of 0 means unset, so e.g. 500 then 300 leaves total
    // 800 and min 300.
    if (duration.millis != 0) {
      totalDuration.millis += duration.millis;
      if (minDuration.millis == 0 || minDuration.millis > duration.millis) {
        minDuration.millis = duration.millis;
      }
    }
  }

  @Override
  public String toString() {
    return id + " " +
      points + " " +
      wins + " " +
      losses + " " +
      draws + " " +
      totalDuration.millis + " " +
      minDuration.millis + " " +
      byes;
  }
}
