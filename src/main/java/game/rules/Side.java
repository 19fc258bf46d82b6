/*
 * Two sides with one-letter forms "W" and "B"; fromChar maps every character except W or w to
 * BLACK.
 */
package game.rules;

public enum Side
{
    WHITE,
    BLACK;
    
    public static Side fromChar(char side)
    {
        if (side == 'W' || side == 'w') {
            return WHITE;
        }
        return BLACK;
    }

    public Side opposite()
    {
        return this == BLACK?
                WHITE: BLACK;
    }
    
    public char toChar()
    {
        return this == BLACK?
                'B': 'W';
    }
    
    public String toString()
    {
        return this == BLACK?
                "B": "W";
    }
}
