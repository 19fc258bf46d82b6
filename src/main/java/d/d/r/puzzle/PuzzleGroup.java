/*
 * A puzzle with optional variant lines that share its number, difficulty and board. Subclasses
 * decide in isValidMove whether a move fits a line, and BoardPuzzle.onTap tries the group first
 * and then each variant in order.
 */
package d.d.r.puzzle;

import app.checkers.ui.Puzzle;
import game.rules.Position;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleGroup extends BoardPuzzle
{
    public PuzzleGroup(int number, int difficulty, String title, boolean marked, boolean solved, String board)
    {
        super(number, difficulty, title, marked, solved, board);
    }

    public PuzzleGroup addVariant(String solution)
    {
        if (variants == null)
        {
            variants = new ArrayList<>();
        }

        Puzzle variant = new Puzzle(number, difficulty, board, solution);
        // Takes back the counter step the variant's constructor made, so variants do not use up
        // serial numbers.
        idCounter--;
        variants.add(variant);
        // Returns the group so that calls can be chained.
        return this;
    }

    public abstract boolean isValidMove(Position from, Position to);

    public List<BoardPuzzle> variants = null;
}
