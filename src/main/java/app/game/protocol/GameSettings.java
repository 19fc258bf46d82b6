/*
 * Process-wide static flags: a debug switch and a player cap of four.
 */
package app.game.protocol;

public class GameSettings {
    public static boolean debugMode;
    public static int maxPlayers = 4;
}
