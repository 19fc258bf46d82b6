package app.util;

/**
 * A span of time in milliseconds.
 */
public class Duration {
    public long millis;

    public Duration(long millis) {
        this.millis = millis;
    }

    public int getSeconds() {
        return (int) (millis / 1000);
    }

    /**
     * Minutes and seconds, e.g. 754000 ms gives "12:34".
     */
    @Override
    public String toString() {
        long seconds = millis / 1000;
        // Minutes do not wrap at 60, e.g. 3723000 ms gives "62:03".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
