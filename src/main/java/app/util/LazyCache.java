package app.util;

/**
 * Stopwatch: compute() gives the time since the last reset; while frozen it gives the cached value
 * instead.
 */
public class LazyCache {
    public long start = System.currentTimeMillis();
    public boolean frozen = false;
    public Duration cached = null;

    /**
     * Restarts the watch as if elapsed milliseconds had already passed; a frozen watch runs again.
     */
    public void reset(long elapsed) {
        // e.g. elapsed 5000 makes compute() give about 5 s right away.
        start = System.currentTimeMillis() - elapsed;
        frozen = false;
    }

    public Duration compute() {
        // Only a frozen watch with a cached value returns it; frozen with none still runs.
        if (frozen && cached != null) return cached;
        return new Duration(System.currentTimeMillis() - start);
    }
}
