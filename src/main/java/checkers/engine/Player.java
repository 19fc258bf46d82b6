/*
 * Holds a player's side, shared board and game, enabled flag, and the dirty flag markDirty sets.
 */
package checkers.engine;

import game.rules.Side;

public class Player {
	public Side color;
	public Board board; 	
	public boolean enabled = true;
	public boolean dirty = false;
	public Game game = null;
	
	public void markDirty() {
		dirty = true;
	}
}
