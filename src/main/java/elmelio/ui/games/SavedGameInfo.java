/*
 * Records one finished game for the player: start and end times, rating, and gains in coins,
 * score, rating and win points. Static helpers total these gains over a list of records. Times are
 * epoch milliseconds, read with the local-time Date getters.
 */
package elmelio.ui.games;

import app.util.DateText;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class SavedGameInfo implements Serializable {
		
	public static final long serialVersionUID = 3685920403241195023L;
	
	public SavedBoardGame savedGame = null;
	public String PlayerName;
	public String PlayerAvatar;
	public float PlayerELO;
	public long StartTime = DateText.now ().getTime ();
	public long EndTime;
	public int addedCoins;
	public int addedScores;
	public float addedELO;
	public int addedWinPoints;
	
	public String getDuration() { 
		
		// For example, 3,725,000 ms gives "1:2:5", with no zero padding; hours wrap at 60.
		long ms = EndTime - StartTime;
		int sec = (int)(ms/1000 % 60);
		int min = (int)(ms/(1000*60) % 60);
		int hrs = (int)(ms/(1000*60*60) % 60);
		
		return hrs + ":" + min + ":" + sec;
	}
	
	public String getEndTime() {
		
		Date d = new Date(EndTime);
		
		int month = d.getMonth() + 1;
		return "" + month + "/" + d.getDate() + " " + d.getHours() + ":" + d.getMinutes();
	}
	
	public static float getAddedELO(List<SavedGameInfo> gameInfos) {
		
		float addedELO = 0;
		for (int i = gameInfos.size() - 1; i >= 0; i--) {
			addedELO += gameInfos.get(i).addedELO;
		}
		// The int cast truncates toward zero at two decimals: 1.239 gives 1.23 and -1.239 gives
		// -1.23.
		return (int)(addedELO * 100)/100f;
	}
	
	public static float getTodayAddedELO(List<SavedGameInfo> gameInfos) {
		
		float addedELO = 0;
		DateText now = DateText.today();
		for (int i = gameInfos.size() - 1; i >= 0; i--) {
			SavedGameInfo info = gameInfos.get(i);
			Date d = new Date(info.EndTime);
			// Walks from the list's end and stops at the first entry not ending on today's day and
			// month, so only the trailing run of today's entries counts. The year is not compared,
			// and the sum is truncated to one decimal.
			if (d.getDate() != now.day() || d.getMonth() + 1 != now.month()) 
				break;
			addedELO += info.addedELO;
		}
		return (int) (addedELO * 10)/10f;
	}
	
	public static int getTodayAddedGameResults(List<SavedGameInfo> gameInfos, int winPoints) {
		
		int resultCount = 0;
		DateText now = DateText.today();
		for (int i = gameInfos.size() - 1; i >= 0; i--) {
			SavedGameInfo info = gameInfos.get(i);
			Date d = new Date(info.EndTime);
			if (d.getDate() != now.day() || d.getMonth() + 1 != now.month()) 
				break;
			// Counts today's entries whose win points equal winPoints.
			if (winPoints == info.addedWinPoints)
				resultCount++;
		}
		return resultCount;
	}

	public static SavedGameInfo getTestGame() {
		
		SavedGameInfo res = new SavedGameInfo();
		res.PlayerName = "TestGamer" + (new Random()).nextInt(1000);
		// nextInt() % 100 can be negative, so the ELO falls between 1501 and 1699. EndTime is 10
		// minutes plus under 10 s, and addedELO runs from -3.0 to 2.999.
		res.PlayerELO = 1600 + (new Random()).nextInt() % 100;
		res.StartTime = DateText.now ().getTime ();
		res.EndTime = res.StartTime + (1000*60*10) + (new Random()).nextInt(10000);
		res.addedCoins = 1;
		res.addedScores = (new Random()).nextInt(60) - 30;
		res.addedELO = ((new Random()).nextInt(6000) - 3000) / 1000f;
		return res;
	}
	
	public float getAddedELO() {
		
		float mult = 100;
		return (int)(addedELO * mult) / mult;
	}
	
	public int getPlayerELO() {
		
		return (int)PlayerELO;
	}
}
