package checkers.engine;

public interface Searcher {
	/**
	 * Find the best set of moves for the colour as defined
	 * in the searcher and game state.
	 * @param depth of the search
	 * @return the best move path, or null if no good moves found
	 */
	public abstract Path search(int depth) throws Exception;
}
