/*
 * Counts pieces per side and name in a map keyed by the side letter followed by the name; for
 * example, WHITE and "King" give the key "WKing".
 */
package game.rules;

import java.util.Hashtable;
import java.util.Map;

public class PieceCounter
{
    public Map<String, Integer> counts = new Hashtable<>();

    public void increment(Side side, String pieceName)
    {
        String index = side.toChar() + pieceName;
        counts.put(index, counts.containsKey(index) ? counts.get(index) + 1 : 1);
    }


    public int getCount(Side side, String pieceName)
    {
        Integer ret = counts.get(side.toChar() + pieceName);
        return ret != null ? ret : 0;
    }


    /**
     * Ignores keys that are not present and does not stop at zero, so a count can go negative.
     */
    public void decrement(Side side, String pieceName)
    {
        String index = side.toChar() + pieceName;
        if (counts.containsKey(index))
        {
            counts.put(index, counts.get(index) - 1);
        }
    }
}
