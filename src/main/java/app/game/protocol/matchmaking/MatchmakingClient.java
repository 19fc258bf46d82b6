package app.game.protocol.matchmaking;

/** The lobby's host: invites, invitations and the search for an opponent. */
public interface MatchmakingClient {
    void showInviteFriend();

    void showInvitations();

    /**
     * Starts the search for an opponent.
     */
    void matchOpponent();
}
