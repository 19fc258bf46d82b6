/*
 * Rates matchmaking challenges by how close two players' ratings are, and reports the local online
 * record to the games service as achievements and leaderboard scores. compareChallenges turns a
 * pair of challenges into a distance or a rejection. unlockAchievements and submitLeaderboards
 * both read the same rating object from the settings and send their results through the activity.
 * The constructor hands its fixed values straight to OnlineGame.
 */
package app.checkers.ui;

import app.puzzles.ui.GameLibrary;
import app.game.protocol.AppBaseActivity;
import app.matchmaking.OnlineGame;
import game.rules.Rating;
import app.util.MathUtils;

import elmelio.checkers.filipino.R;
import elmelio.games.services.firebase.Challenge;

public class DamasChallengeHandler extends OnlineGame
{

	/**
	 * Returns -1 to reject a pairing, else the non-negative rating gap, so -1 never collides with
	 * a real distance. Only the first challenge's player is checked against the block list.
	 */
	@Override
	public int compareChallenges(Challenge item1, Challenge item2)
	{
        Integer elo = item1.el;
        String name1 = item1.pn;
        Integer elo2 = item2.el;
        
        if (name1 != null && settings.isPlayerBlocked(name1, true))
			return -1;
        
        // A missing or zero rating counts as 1287, which the clamp below then lifts to 1487.
        // Example: ratings 0 and 1800 become 1487 and 1800, a gap of 313, which is kept. Ratings
        // 1200 and 2000 become 1487 and 2000, a gap of 513, which is rejected.
        if (elo == null || elo == 0)
        	elo = 1287;
        
        if (elo2 == null || elo2 == 0)
        	elo2 = 1287;            				
        
        elo = MathUtils.clamp(elo, 1487, 3000);
        elo2 = MathUtils.clamp(elo2, 1487, 3000);
        
        int distance = Math.abs(elo - elo2);
        
        if (distance > 450)
        	return -1;
        
        return distance;
	}	

	@Override
	public void unlockAchievements() 
	{
        // Each threshold is tested on its own on every call, so an achievement already earned is
        // sent again each time this runs.
        if (settings.getOnlineInfo().getGameCount() > 10)
        	activity.sendGamesMessage(activity.getString(R.string.achievement_beginner));

        if (settings.getOnlineInfo().wins > 20)
        	activity.sendGamesMessage(activity.getString(R.string.achievement_advanced_player));
        
        if (settings.getOnlineInfo().getGameCount() > 50)
        	activity.sendGamesMessage(activity.getString(R.string.achievement_experienced_player));
        
        if (settings.getOnlineInfo().getGameCount() > 50 && settings.getOnlineInfo().getWinRate() >= 2)
        	activity.sendGamesMessage(activity.getString(R.string.achievement_strong_player));
        
        if (settings.getOnlineInfo().getGameCount() > 200 && settings.getOnlineInfo().getWinRate() >= 3)
        	activity.sendGamesMessage(activity.getString(R.string.achievement_profesional_player));

        if (settings.getOnlineInfo().getGameCount() > 500 && settings.getOnlineInfo().getWinRate() >= 3)
        	activity.sendGamesMessage(activity.getString(R.string.achievement_expert));
        
        if (settings.getOnlineInfo().getGameCount() > 500 && settings.getOnlineInfo().getWinRate() >= 5)
        	activity.sendGamesMessage(activity.getString(R.string.achievement_grandmaster));

        if (settings.getAdClickCount() >= 5)
            activity.sendGamesMessage(activity.getString(R.string.achievement_sponsor));
	}

	@Override
	public void submitLeaderboards() 
	{
		Rating rating = settings.getOnlineInfo();
		String id;
			
		// The rating is cast to int before the test, so a rating between 0 and 1 is not submitted.
		// The rating board also needs more than 10 wins, while the other boards need only a
		// positive value.
		if ((int)rating.rating > 0 && rating.wins > 10)
		{        						
	       	id = activity.getString(R.string.leaderboard_elo_rating);
	       	activity.submitScore(id, (int)rating.rating);
		}
		
		if (rating.getScore() > 0)
		{
        	id = activity.getString(R.string.leaderboard_score);
        	activity.submitScore(id, rating.getScore());					        						
        }
				
		if (settings.getAdClickCount() > 0)
		{
        	id = activity.getString(R.string.leaderboard_sponsors);
        	activity.submitScore(id, settings.getAdClickCount());					        						
        }

		if (rating.wins > 0)
		{
        	id = activity.getString(R.string.leaderboard_wins);
        	activity.submitScore(id, rating.wins);					        						
        }
		
		if (rating.getGameCount() > 0)
		{
			id = activity.getString(R.string.leaderboard_games);
        	activity.submitScore(id, rating.getGameCount());					        						
        }
	}

	public DamasChallengeHandler(AppBaseActivity activity, GameLibrary library) 
	{
		// 60000 and "damas-v3" are passed through unchanged to OnlineGame.
		super(activity, library, 60000, "damas-v3");
	}

}
