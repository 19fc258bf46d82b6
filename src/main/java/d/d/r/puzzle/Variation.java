/*
 * Splits a solution string on semicolons into one entry per part, in order; parse with "a;b;c"
 * gives three entries.
 */
package d.d.r.puzzle;

import game.rules.Side;

import java.util.ArrayList;
import java.util.List;

public class Variation
{
    public static List<Variation> parse(Side side, String text)
    {
        List<Variation> list = new ArrayList<>();

        // An empty string splits into one part, giving a single entry with empty text.
        for (String part : text.split(";"))
        {
            Variation v = new Variation(side, part);
            list.add(v);
            side = side.opposite();
        }

        return list;
    }

    public Variation(Side side, String text)
    {
        this.text = text;
    }

    public String text = "";
}
