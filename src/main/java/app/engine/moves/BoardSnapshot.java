package app.engine.moves;

/**
 * Holds the bit masks and counters needed to restore a position.
 */
public class BoardSnapshot
  extends Move
{
  public byte moveNumber;
  public short castlingRights;
  public int whiteBits;
  public int blackBits;
  public int kingBits;
}
