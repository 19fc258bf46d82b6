package app.engine.moves;

/**
 * One slot of the transposition table: the position's key words, the depth searched, the score
 * found there and the best move.
 */
public class BoardSnapshot
  extends Move
{
  public byte depth;
  public short storedScore;
  public int whiteBits;
  public int blackBits;
  public int kingBits;
}
