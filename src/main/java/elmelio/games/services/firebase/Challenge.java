package elmelio.games.services.firebase;

/**
 * A player's entry in a matchmaking pool of the database: player id, player name and, when the
 * search uses ratings, the ELO rating. The public fields are the children written to the pool.
 */
public class Challenge {
    public String pid;
    public String pn;
    /**
     * Integer, so it can stay null when the search does not use ratings.
     */
    public Integer el;

    /**
     * The database client needs a no-argument constructor to build this from stored data.
     */
    public Challenge() {
    }

    public Challenge(String pid, String pn) {
        this.pid = pid;
        this.pn = pn;
    }
}
