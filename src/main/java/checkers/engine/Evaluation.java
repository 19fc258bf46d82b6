/*
 * Holds one scored search line: tail is the newest move, head the first move carried down from
 * ancestors, score its value. The three-argument constructor takes the parent's head, or its tail
 * when head is null, so every descendant of an empty root keeps the root move as head.
 */
package checkers.engine;

/**
 * Evaluation result
 */
public class Evaluation {
  public Path head = null;
  public Path tail = null;
  public int score = 0;

  public Evaluation() {
  }
  /**
   * @param parent node this one extends; its head, or else its tail, becomes this head
   */
  public Evaluation(Evaluation parent, Path tail, int score) {
    if (parent != null) {
      if (parent.head != null) {
        this.head = parent.head;
      } else {
        this.head = parent.tail;
      }
    }
    this.tail = tail;
    this.score = score;
  }

  public Evaluation(Path tail, int score) {
    this.tail = tail;
    this.score = score;
  }


  public static Evaluation minValue() {
    return new Evaluation(null, Integer.MIN_VALUE);
  }


  public static Evaluation maxOf(Evaluation a, Evaluation b) {
    // On equal scores a is kept, so the earlier candidate wins.
    if (a.score >= b.score) return a;
    else return b;
  }


  public static Evaluation maxValue() {
    return new Evaluation(null, Integer.MAX_VALUE);
  }


  public static Evaluation minOf(Evaluation a, Evaluation b) {
    if (a.score <= b.score) return a;
    else return b;
  }
}
