package checkers.engine;

/** Told of each step taken back, with the history and the player to move next. */
public interface Playable {
	void restoreState(Move move, MoveHistory history, Player player);
}
