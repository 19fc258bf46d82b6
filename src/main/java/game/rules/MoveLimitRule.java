/*
 * Decrements a remaining-move allowance at checkpoints that fall at thirds of totalMoves,
 * comparing the millis of a LazyCache result against fractions of baseValue.
 */
package game.rules;

import app.util.LazyCache;

public class MoveLimitRule {

    public LazyCache memo = new LazyCache();

    public int movesPlayed = 0;
    public int threshold;
    public int totalMoves;
    public int baseValue;
    public int remaining;

    /**
     * Returns remaining unchanged, without counting the call, when totalMoves is under 3,
     * remaining is at or below threshold, or baseValue is not positive.
     */
    public int adjustRemaining() {
        if (totalMoves < 3
                || remaining <= threshold
                || baseValue <= 0) {
            return remaining;
        }

        movesPlayed++;

        // With totalMoves 30, first is 10 and second is 20. Call 10 compares against baseValue/3,
        // call 20 against 2*baseValue/3, and each later call against baseValue; at most one
        // decrement happens per call.
        int first = totalMoves / 3;
        int second = (totalMoves / 3) * 2;
        LazyCache cache = memo;
        if (!cache.frozen) {
            cache.cached = cache.compute();
            cache.frozen = true;
        }
        if (movesPlayed == first && (int) cache.compute().millis > baseValue / 3) {
            remaining--;
        }
        else if (movesPlayed == second && (int) cache.compute().millis > baseValue * 2 / 3 ||
                movesPlayed > second && (int) cache.compute().millis > baseValue) {
            remaining--;
        }

        if (memo.frozen) {
            memo.reset(memo.cached.millis);
            memo.frozen = false;
        }
        return remaining;
    }

    public MoveLimitRule(int threshold, int remaining, int totalMoves, int baseValue) {
        this.threshold = threshold;
        this.totalMoves = totalMoves;
        this.baseValue = baseValue;
        this.remaining = remaining;
    }
}
