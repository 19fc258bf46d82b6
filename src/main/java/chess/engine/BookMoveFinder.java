/*
 * Serves opening moves from a MoveTree filled with saved games, through one static instance built
 * when the class loads.
 */
package chess.engine;

import checkers.engine.CheckersBoard;
import checkers.engine.Move;
import checkers.engine.MoveHistory;
import checkers.engine.MoveTree;
import checkers.engine.Path;
import game.rules.GameHeader;

import java.util.List;

public class BookMoveFinder {

    public MoveTree book;
    public static BookMoveFinder instance;



    public BookMoveFinder()
    {
       book = new MoveTree();
    }




    public Path findBookMove(MoveHistory position, java.util.List<Path> moves) {

         String str =   new CheckersBoard().toKey();
         // The book is used only when the game's first stored notation equals a fresh
         // CheckersBoard's key. A random book reply is then matched against the first step of each
         // Path.
         if (!position.notations.get(0).equals(str)) return null;
       Move move =  book.randomMove(position.moves);

// search path by move
       if (move != null)
       for (Path path : moves) {
           if (path.moves.get(0).matches(move)) return path;
       }
        return null;
    }

    public void addGames(List<GameHeader> list) {

        for (Object o : list) {
            // Every element must be a SavedGame, or the cast throws.
            SavedGame game = (SavedGame) o;
            book.addLine(game.positions);
        }

    }

    static {
        instance = new BookMoveFinder();
    }
}
