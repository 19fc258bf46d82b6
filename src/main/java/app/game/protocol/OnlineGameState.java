package app.game.protocol;

import checkers.engine.Player;
import game.rules.Position;

/**
 * Holding state of player during online game. 
 *
 */

public class OnlineGameState extends Player {
	public OnlineMatch game3 = null;

	public OnlineGameState(OnlineMatch game3) {
		super();
		this.game3 = game3;
	}

	/**
	 * A pending local move registers this state as the match callback target.
	 */
	@Override
	public void markDirty() {
    	this.dirty = true;
    	this.game3.callbacks = this;
	}

    /**
     * Applies an opponent move: "-" means pass, otherwise "from-to" positions. Moves failing
     * validation are ignored, and parse errors are logged and swallowed.
     */
    public void handleMove(Message msg) {
		try {
			// Clearing the callback target ends any pending local move before the opponent's move
			// is applied.
			this.game3.callbacks = null;
			
			if (msg.text.equals("-")) {
	    		this.game.passTurn();
	    	} else {
	    		String[] tokens = msg.text.split("-");
	    		Position v1 = Position.parse(tokens[0]);  
	    		Position v2 = Position.parse(tokens[1]);
	    		if (this.game.isMoveValid(v1, v2)) {   			
		    		this.game.tryMove(v1, v2);
	    		}
	    	}
		} catch (Exception e) { 
			e.printStackTrace();		    		
		}
    }
}
