package checkers.engine;

import app.checkers.engine.brain.Brain;

/**
 * Player whose moves are searched by its brain on a separate thread.
 */
public class SearchThread extends Player2 {
	public Brain brain = null;

	/**
	 * @param brain that searches for this player
	 */
	public SearchThread(Brain brain) {
		this.brain = brain;

		// The brain reads its color and game from this player.
		brain.gameState = this;
	}

	@Override
	public void markDirty() {
		// Each markDirty starts a new search thread; calls are not merged.
		dirty = true;
		(new Thread(brain)).start();
	}

}
