package game.rules;

import app.util.DateText;
import app.util.Sleeper;

/**
 * Sleeps for what is left of a delay, counted from the reference time when one is set.
 */
public class ThrottledSleeper
{
    public DateText clock = null;
    public int checkInterval = 4;

    /**
     * Sleeps only for the part of the delay not yet elapsed since the clock time; returns at once
     * when the delay has already passed. With no clock it sleeps the full delay.
     */
    public void throttle(int delay)
    {
        if (clock != null) {
            long diff = DateText.now().toMillis() - clock.toMillis();
            if (diff < delay) {
                delay -= (int)diff;
            }
            else {
                return;
            }
        }
        Sleeper.sleep(delay);
    }
}
