/*
 * Names a player; identity is the player id alone, so entries with different names but the same id
 * are equal, and the icon URI is not stored.
 */
package app.game.protocol;

import android.net.Uri;

public class PlayerInfo {
    public String name;
    public String playerId;

    public PlayerInfo(String playerId, String playerName, Uri iconUri){
        this.name = playerName;
        this.playerId = playerId;
    }

    public boolean equals(Object other)
    {
        if(other instanceof  PlayerInfo){
            return ((PlayerInfo) other).playerId.equals(playerId);
        }
        return false;
    }
}
