/*
 * Player standing in for the remote side of an online game. markDirty registers it as the match's
 * callbacks target, and handleMove clears that registration and applies the received move text to
 * the game, either a turn pass or a from-to move.
 */
package app.game.protocol;

import checkers.engine.Player;
import game.rules.Position;

/**
 * Holding state of player during online game. 
 *
 */

public class OnlineGameState extends Player {
	public OnlineMatch match = null;

	public OnlineGameState(OnlineMatch match) {
		super();
		this.match = match;
	}

	@Override
	public void markDirty() {
    	this.dirty = true;
    	this.match.callbacks = this;
	}

    public void handleMove(Message msg) {
		try {
			this.match.callbacks = null;
			
			// A lone "-" means the remote side passed its turn.
			if (msg.text.equals("-")) {
	    		this.game.passTurn();
	    	} else {
	    		// Text like "A-B" gives origin tokens[0] and destination tokens[1]. Invalid moves
	    		// are dropped silently, and parse errors are only logged.
	    		String[] tokens = msg.text.split("-");
	    		Position from = Position.parse(tokens[0]);  
	    		Position to = Position.parse(tokens[1]);
	    		if (this.game.isMoveValid(from, to)) {   			
		    		this.game.tryMove(from, to);
	    		}
	    	}
		} catch (Exception e) { 
			e.printStackTrace();		    		
		}
    }
}
