package chess.engine;

import checkers.engine.CheckersBoard;
import app.checkers.engine.Move;
import game.rules.GameHeader;

public class SavedGame extends GameHeader {
    public java.util.List<Move> positions = null;

    public SavedGame(String s, String s1) {
        super(s, s1);
        try {
            // The moves are parsed from the second argument, replayed from a fresh starting board;
            // on failure positions stays null.
            positions = GameUtils.parseMoves(s1, new ParseContext(new CheckersBoard()));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
