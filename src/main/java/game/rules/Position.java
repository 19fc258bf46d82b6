/*
 * A board square as a zero-based column and row, with row 0 at rank 8, converting to and from text
 * such as "c3".
 */
package game.rules;

import app.util.TextUtil;

public class Position {

    public int row;
    public int col;

    public Position(int column, int row)
    {
        this.col = column;
        this.row = row;
    }

    /**
     * Accepts 2 or 3 characters: "c3" gives column 2, row 5. A non-numeric rank makes parseInt
     * throw NumberFormatException.
     */
    public static Position parse(String text) throws Exception
    {
        if (TextUtil.isEmpty(text)
                || text.length() < 2
                || text.length() > 3) {
            throw new Exception("Invalid position to parse: " + text);
        }

        char c = text.toLowerCase().charAt(0);
        text = text.substring(1);

        return new Position(c - 'a', 8 - Integer.parseInt(text));
    }

    public Position offsetBy(int col, int row) {
        return new Position(this.col + col,
                this.row + row);
    }

    /**
     * Empty when either coordinate is negative, so toString then shows only the rank number.
     */
    public String getColumnLetter() {
        if (col < 0 || row < 0) return "";
        return new Character((char)((byte)col + 'a')).toString();
    }

    public boolean isSameAs(Position other) {
        return col == other.col && row == other.row;
    }

    @Override
    public String toString() {
        return getColumnLetter() + new Integer(8 - row).toString();
    }
}
