/*
 * Pairs a Move with text notation and the names of its captured squares. Both constructors copy
 * the move through Move's constructor and then fill squareNames. The notation is either built from
 * the two end squares or supplied, as MoveGenerator does for jump chains.
 */
package app.engine.moves;

import app.util.PrefsUtils;

public final class NamedMove
  extends Move
{
  public String notation;
  public String[] squareNames;
  





  public NamedMove(Move move)
  {
    super(move);
    // The separator is ":" for a capture, with captured nonzero, and "-" for a simple move.
    String fromName = CheckersEngine.squareNames[from];
    String toName = CheckersEngine.squareNames[to];
    notation = PrefsUtils.appendAndBuild(PrefsUtils.startBuilder(fromName), captured == 0 ? "-" : ":", toName);
    buildSquareNames();
  }
  
  public NamedMove(Move move, String notation)
  {
    super(move);
    this.notation = notation;
    buildSquareNames();
  }
  


  // Lists the names of the squares in the move's captured bit mask.
  public final void buildSquareNames()
  {
    int i;
    if (captured == 0)
    {
      squareNames = new String[0];
      return;
    }
    // The names come out in rising square index order.
    int[] squares = new int[12];
    i = 0;
    int j = 0;
    while (j < 32) {
      if ((captured & CheckersEngine.squareBits[j]) != 0) {
        squares[i] = j;
        i++;
      }
      j++;
    }
    squareNames = new String[i];
    j = 0;
    while (j < i)
    {
      squareNames[j] = CheckersEngine.squareNames[squares[j]];
      j++;
    }
  }
  





  public byte[][] toByteCoords()
  {
    byte[][] coords = new byte[2][2];
    // The table's own arrays are stored, so writing into the result changes squareCoordinates.
    coords[0] = CheckersEngine.squareCoordinates[from];
    coords[1] = CheckersEngine.squareCoordinates[to];
    return coords;
  }
}
