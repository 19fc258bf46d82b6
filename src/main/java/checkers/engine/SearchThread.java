package checkers.engine;


/**
 * Player whose moves are searched by its brain on a separate thread.
 */
public class SearchThread extends Player {
	public chess.engine.SearchThread brain = null;

	/**
	 * @param brain that searches for this player
	 */
	public SearchThread(chess.engine.SearchThread brain) {
		this.brain = brain;

		// The brain reads its color and game from this player.
		brain.player = this;
	}

	@Override
	public void markDirty() {
		// Each markDirty starts a new search thread; calls are not merged.
		dirty = true;
		(new Thread(brain)).start();
	}

}
