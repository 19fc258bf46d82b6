package checkers.engine;

/** Told of each step played, with the history and the player to move next. */
public interface Undoable {
	void applyMove(Move move, MoveHistory history, Player player);
}
