/*
 * Wraps a received Message as a Runnable that hands it to the match's handleMove when run.
 */
package app.game.protocol;

public class MessageTask implements Runnable {
    public final Message message;
    public final OnlineMatch game;

    public MessageTask(OnlineMatch game, Message message){
        this.game = game;
        this.message = message;
    }

    public void run() {
        game.handleMove(message);
    }
}
