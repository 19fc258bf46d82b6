/*
 * Holds a player's rating record and statistics, reading and writing it as one semicolon-separated
 * line and updating the rating after each game with an Elo-style formula. expectedScore, scaled by
 * getKFactor, decides how far the rating moves. Both update methods clamp the result to 0–2989 and
 * lift players with over 10 wins and a score ratio above 0.5 back above 1287. parse and
 * toSerialString share the field order; slot 8 is written as 0 and is not read.
 */
package game.rules;

import app.util.MathUtils;

public class Rating {
	
	public static float ratingScale = 600;
	public static int maxRating = 2989;
	public static int initialRating = 1287;
	/**
	 * Midpoint of the two bounds: (2989 + 1287) / 2 = 2138.
	 */
	public static int midRating = (maxRating + initialRating) / 2;
	
	public String key;
	public float rating = 1287; // set to initial by default
	public float ratingChange = 0;
	public long lastPlayed = 0;
	public int wins = 0;
	public int losses = 0;
	public int draws = 0;
	
	public int formatVersion = 1;
	public long lastGameDate = 0;
	public String notes = "";
	public String comment = "";
	public String playerName = "";
	public int moveCount = 0;
	public int tournamentCount = 0;
	public int penalty = 0;
	public boolean flagged = false;
	
	public int rank = -1;
	
	public boolean online = false;
	
	/**
	 * An unparsable rating becomes 0, not the initial rating. A line with fewer than 8 fields ends
	 * at the first missing index: the outer catch keeps the fields already read and the defaults
	 * for the rest.
	 */
	public static Rating parse(String line) {
		String[] values = line.split(";");
		Rating rw = new Rating();
		try {
			rw.formatVersion = parseIntOr(values[0], 1);
			String ratingText = values[1];
			float parsedRating = 0;
			try {
				parsedRating = Float.parseFloat(ratingText);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			rw.rating = parsedRating;
			try { rw.lastPlayed = Long.parseLong(values[2]); } catch (Exception exc) {}
			rw.wins = parseIntOr(values[3], 0);
			rw.losses = parseIntOr(values[4], 0);
			rw.draws = parseIntOr(values[5], 0);
			try {
				rw.lastGameDate = Long.parseLong(values[6]);
			} catch (Exception exc) {}
			rw.playerName = values[7];
			if (values.length > 9) {
				rw.comment = values[9];
			}
			if (values.length > 10) {
				rw.tournamentCount = parseIntOr(values[10], 0);
			}
			if (values.length > 11) {
				rw.moveCount = parseIntOr(values[11], 0);
			}
			if (values.length > 12) {
				rw.penalty = parseIntOr(values[12], 0);
			}
			if (values.length > 13) {
				rw.rank = parseIntOr(values[13], -1);
			}
			if (values.length > 14) {
				String strValue = values[14];
				int intValue;
				try { intValue = Integer.parseInt(strValue); } catch(Exception exc2) { intValue = 0; }
				rw.online = intValue > 0;
			}
			if (values.length > 15) {
				String strValue = values[15];
				int intValue;
				try { intValue = Integer.parseInt(strValue); } catch(Exception exc2) { intValue = 0; }
				rw.flagged = intValue > 0;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return rw;
	}
	
	public static int parseIntOr(String str, int defaultValue) {
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * Higher ratings move in smaller steps. The bounds are exclusive, so 1500 gets 30 and 1501
	 * gets 25.
	 */
	public float getKFactor() {
		if (rating > 2900) { return 2.5f; }
		if (rating > 2700) { return 5; }
		if (rating > 2400) { return 10; }
		if (rating > 2100) { return 15; }
		if (rating > 1800) { return 20; }
		if (rating > 1500) { return 25; }
		if (rating > 1200) { return 30; }

		return 35f;
	}
	
	/**
	 * Previews the new rating without changing this object, always passing win=true to
	 * expectedScore. Example: with 11 wins, a score ratio of 0.75 and a result under 1287, the
	 * rating becomes 1287 + 75 = 1362.
	 */
	public float computeRating(float otherRating, float score, int moveCount) {
		float capScore = Math.min(score, 1);
		float expectedScore = expectedScore(otherRating, true, moveCount);
		float kFactor = getKFactor();
		float newRating = Math.min(2989, Math.max(0, rating + (capScore - expectedScore) * kFactor));
		if (newRating < 1287 && getScoreRatio() > 0.5 && wins > 10) {
			// experienced players with a good score stay above the initial rating
			newRating = 1287 + (int)(getScoreRatio() * 100.0);
		}
		return newRating;
	}
	
	/**
	 * Same update as computeRating, but stores the new rating and ratingChange; win selects which
	 * expectedScore branch applies.
	 */
	public float applyResult(float otherRating, boolean win, float score, int moveCount) {
		float capScore = Math.min(score, 1);
		float oldRating = rating;
		float expectedScore = expectedScore(otherRating, win, moveCount);
		float kFactor = getKFactor();
		rating = Math.min(2989, Math.max(0, rating + (capScore - expectedScore) * kFactor));
		if (rating < 1287 && getScoreRatio() > 0.5 && wins > 10) {
			// experienced players with a good score stay above the initial rating
			rating = 1287 + (int)(getScoreRatio() * 100.0);
		}
		ratingChange = rating - oldRating;
		return rating;
	}
	
	/**
	 * With moveCount 0 and win true, returns the logistic expectation: 0.5 for equal ratings, and
	 * about 0.91 when 600 points higher. Once moves are counted, moveCount/60 is added and the
	 * result is clamped to 0.01–0.99, so 30 moves with win false give 0.99.
	 */
	public float expectedScore(float otherRating, boolean win, int moveCount)
	{
		if (moveCount == 0) {
			if (!win)
			{
				return 0.5f;
			}
			return (float) (1.0 / (Math.pow(10.0, (otherRating - rating) / ratingScale) + 1.0));
		}
		if (!win)
		{
			return MathUtils.clamp(0.5f + (moveCount / 60f), 0.01f, 0.99f);
		}
		return MathUtils.clamp((moveCount / 60f) + (float) (1.0 / (Math.pow(10.0, (otherRating - rating) / ratingScale)
				+ 1.0)), 0.01f, 0.99f);
	}
	
	/**
	 * With saveName false the name slot is empty; flagged is written as 1 only when saveFlagged is
	 * true and the record is flagged.
	 */
	public String toSerialString(boolean saveName, boolean saveFlagged) {
		return "" + formatVersion
				+ ";" + rating
				+ ";" + lastPlayed
				+ ";" + wins
				+ ";" + losses
				+ ";" + draws
				+ ";" + lastGameDate
				+ ";" + (saveName? playerName: "")
				+ ";" + 0
				+ ";" + comment
				+ ";" + tournamentCount
				+ ";" + moveCount
				+ ";" + penalty
				+ ";" + rank
				+ ";" + (online? 1: 0)
				+ ";" + ((saveFlagged && flagged)? 1: 0)
				;
	}
	
	/**
	 * Example: 10 wins, 2 losses, 3 draws and moveCount 600 give 30 + 1000 + 3 - 2 + 3 + 20 =
	 * 1054. Points above 7777 count one tenth, so 8777 becomes 7877, and the result is capped at
	 * 19999.
	 */
	public long getScore() {
		int tc = Math.min(1000, moveCount * 2);
		int score = wins * 3 + tc + draws * 1 - losses;
		score += getGameCount() / 5;
		score += Math.min(getGameCount(), 10) * 2;
		int bn = 0;
		if (score > 7777) {
			bn = score - 7777;
		}
		bn /= 10;
		score = Math.min(7777, Math.max(0, score)) + bn;
		return Math.min(19999, score);
	}
	
	public int getGameCount() {
		return wins + losses + draws;
	}
	
	/**
	 * Wins divided by losses, or 0 if either is zero; 6 wins and 3 losses give 2.0.
	 */
	public float getWinRate() {
		if (losses == 0 || wins == 0) {
			return 0;
		}
		return (float) wins / losses;
	}
	
	/**
	 * Draws count as half a win: 3 wins, 2 draws and 5 losses give 4/10 = 0.4.
	 */
	public float getScoreRatio() {
		int count = wins + losses + draws;
		if (count == 0) {
			return 0;
		}
		return ((float)wins + (float)draws / 2) / (float)count;
	}
	
	public String toString() {
		return toSerialString(true, true);
	}
}
