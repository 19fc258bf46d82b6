/*
 * Holds score tallies; difference subtracts kingScore from blackScore, and toString prints those
 * two.
 */
package checkers.engine;

import java.util.Random;

public class Material {
	public static Random random = new Random();
	public int whiteScore = 0;
	public int blackScore = 0;
	public int kingScore = 0;
	
	public int difference() {
		return blackScore - kingScore;
	}

	@Override
	public String toString() {
		return "Ch" + blackScore + ";Q" + kingScore;
	}
}
