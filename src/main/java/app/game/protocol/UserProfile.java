package app.game.protocol;

import android.net.Uri;

public class UserProfile {

    public String name;
    public String userId;
    public String label;

    /**
     * The profile image argument is not stored.
     */
    public UserProfile(String playerId, String playerName, Uri profileImage) {
        this.name = playerName;
        this.userId = playerId;
        // A null name is replaced so getName never returns null; userId may still be null.
        if (playerName == null)
            this.name = "InvalidUserName";
    }

    public String getName() { return name; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UserProfile))
            return false;
        // Equality rests on userId alone, and a null userId on the other object throws here.
        // hashCode is not overridden to match.
        return ((UserProfile)obj).userId.equals(userId);
    }

}
