package app.engine.moves;

import app.util.PrefsUtils;

public final class NamedMove
  extends Move
{
  public String notation;
  public String[] squareNames;
  





  public NamedMove(Move paramMove)
  {
    super(paramMove);
    // The separator is ":" for a capture, with captured nonzero, and "-" for a simple move.
    String str2 = CheckersEngine.squareNames[from];
    String str1 = CheckersEngine.squareNames[to];
    notation = PrefsUtils.appendAndBuild(PrefsUtils.startBuilder(str2), captured == 0 ? "-" : ":", str1);
    buildSquareNames();
  }
  
  public NamedMove(Move paramMove, String Notation)
  {
    super(paramMove);
    notation = Notation;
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
    // Assumes at most 12 captured pieces; more would overflow the array.
    int[] arrayOfInt = new int[12];
    i = 0;
    int j = 0;
    while (j < 32) {
      if ((captured & CheckersEngine.squareBits[j]) != 0) {
        arrayOfInt[i] = j;
        i++;
      }
      j++;
    }
    squareNames = new String[i];
    j = 0;
    while (j < i)
    {
      squareNames[j] = CheckersEngine.squareNames[arrayOfInt[j]];
      j++;
    }
  }
  





  /**
   * Returns the shared coordinate rows of from and to, not copies.
   */
  public byte[][] toByteCoords()
  {
    byte[][] arrayOfByte = new byte[2][2];
    arrayOfByte[0] = CheckersEngine.squareCoordinates[from];
    arrayOfByte[1] = CheckersEngine.squareCoordinates[to];
    return arrayOfByte;
  }
}
