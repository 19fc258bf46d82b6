/*
 * Serializable record of one board game: texts, creation time, time used per side, player setup,
 * who moves first, board key and move notation. Strings default to empty, and Created defaults to
 * construction time.
 */
package elmelio.ui.games;

import app.util.DateText;

import java.io.Serializable;

public class SavedBoardGame implements Serializable {
	
	public String Title = "";
	public String Description = "";
	public String OpponentName = "";
	public float OpponentELO = 0;
	public long Created = DateText.now ().getTime ();
	public long WhitePlayerDuration = 0;
	public long BlackPlayerDuration = 0;
	public boolean IsSinglePlayer = true;
	public boolean MyColorIsWhite = true;
	public boolean BeginWhites = true;
	public String BoardData = "";
	public String History = "";
	public String CustomData = "";
}
