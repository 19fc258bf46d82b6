/*
 * Holds a puzzle's number, difficulty, board text and flags, and gives each new instance a serial
 * from a shared static counter.
 */
package d.d.r.puzzle;

public class PuzzleBase
{
    public PuzzleBase(int number, int difficulty, String title, boolean marked, boolean solved, String board)
    {
        this.difficulty = difficulty;
        this.number = number;
        // The counter is pre-incremented, so serials start at 1: the first puzzle gets 1 and the
        // second gets 2.
        serial = ++idCounter;
        // The title, marked and solved parameters are not stored.
        this.board = board;
    }

    public BoardPuzzleHost createHost(PuzzleBase puzzle)
    {
        // Returns null here; BoardPuzzle overrides it to return itself.
        return null;
    }

    public static int idCounter = 0;
    public int serial = 0;

    public boolean solved = false;
    public boolean locked = false;
    public int difficulty = 1;
    public int number = 0;
    public boolean marked = false;
    public String board = "";
}
