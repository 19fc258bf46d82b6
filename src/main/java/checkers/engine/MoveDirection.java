package checkers.engine;

public class MoveDirection {
  public HorizontalDir horizontal;
  public VerticalDir vertical;
  public static enum VerticalDir {UP, None, DOWN}
  public static enum HorizontalDir {LEFT, None, RIGHT}


  /**
   * @param move whose direction is taken */
  public MoveDirection(Move move) {
    int dx = move.to.col - move.from.col;
    int dy = move.to.row - move.from.row;

    horizontal = (dx > 0) ? HorizontalDir.RIGHT 
      : (dx == 0) ? HorizontalDir.None  : HorizontalDir.LEFT;

    vertical = (dy > 0) ? VerticalDir.DOWN 
      : (dy == 0) ? VerticalDir.None:VerticalDir.UP;
  }

  /**
   * Whether the given step goes in the direction opposite to this move
   * @param dx column difference of the step
   * @param dy row difference of the step
   */
  public boolean allows(int dx, int dy) {
    if(horizontal == HorizontalDir.LEFT) {
      if(dx <= 0) return false;

      if(vertical == VerticalDir.UP && dy > 0) return true;
      if(vertical == VerticalDir.DOWN && dy < 0) return true;
      return (vertical == VerticalDir.None && dy == 0);
    }
    else if(horizontal == HorizontalDir.RIGHT) {
      if(dx >= 0) return false;
      if(vertical == VerticalDir.UP && dy > 0) return true;
      if(vertical == VerticalDir.DOWN && dy < 0) return true;
      return (vertical == VerticalDir.None && dy == 0);
    }
    else if(horizontal == HorizontalDir.None) {
      // A purely horizontal move with dy == 0 is never allowed.
      if(dx != 0) return false;
      if(vertical == VerticalDir.UP && dy > 0) return true;
      if(vertical == VerticalDir.DOWN && dy < 0) return true;
      return false;
    }
    else {
      return false;
    }
  }
}
