/*
 * Declares a single refresh method; OnlineGameDialog receives its host under this type.
 */
package app.game.protocol;

public interface Refreshable {

	public void refresh();

}
