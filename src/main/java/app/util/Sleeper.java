package app.util;

public class Sleeper {

    /**
     * Blocks the calling thread; an interrupt ends the wait early.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}
