/*
 * Holds a player's id and display name; a null name becomes "InvalidUserName". Two instances are
 * equal when their userId strings match, whatever their names.
 */
package app.game.protocol;

import android.net.Uri;

public class PlayerInfo2 {

    public String name;
    public String userId;
    public String label;

    public PlayerInfo2(String playerId, String playerName, Uri profileImage) {
        this.name = playerName;
        this.userId = playerId;
        if (playerName == null)
            this.name = "InvalidUserName";
    }

    public String getName() { return name; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PlayerInfo2))
            return false;
        return ((PlayerInfo2)obj).userId.equals(userId);
    }

}
