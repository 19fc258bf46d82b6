/*
 * Stores the white and black player names for a game, each an empty string unless the constructor
 * is given other values.
 */
package game.rules;

public class GameHeader {
    public String whitePlayer = "";
    public String blackPlayer = "";

    public enum GameResult {
        WHITE_WIN,
        BLACK_WIN,
        UNKNOWN
    }

    public GameHeader(String whitePlayer, String blackPlayer) {
        FileState base = FileState.Base;
        GameResult result = GameResult.UNKNOWN;
    	this.whitePlayer = whitePlayer;
    	this.blackPlayer = blackPlayer;
    }
}
