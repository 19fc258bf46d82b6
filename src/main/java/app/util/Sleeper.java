package app.util;

import android.app.Activity;
import android.os.Handler;

/**
 * Blocking sleep, and a timer on the main thread. The timer ticks every delay milliseconds while
 * running. With no count it tells callback and onFinish at every tick; with a count (milliseconds)
 * it counts down and tells them once the count runs out, then stops unless repeat is set.
 */
public class Sleeper {
    public Handler handler;
    public Callback callback = null;
    public Callback onFinish = null;
    public boolean repeat = false;
    public int count = 0;
    public long delay = 1000L;
    public boolean running = false;
    public boolean started = false;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when the timer stopped returns here without calling back.
            if (!running) return;
            if (count > 0) {
                // e.g. count 3000, delay 1000: ticks at 1 s and 2 s only count down; the one at 3
                // s reaches 0 and calls back.
                count -= (int) delay;
                if (count > 0) {
                    handler.postDelayed(this, delay);
                    return;
                }
                // With repeat the count is not reloaded, so later ticks call back every delay.
                if (!repeat) running = false;
            }
            // Reposted before the callbacks, so a callback that stops the timer still removes this
            // next tick.
            if (running) handler.postDelayed(this, delay);
            if (callback != null) callback.onResult(Sleeper.this);
            if (onFinish != null) onFinish.onResult(Sleeper.this);
        }
    };

    public Sleeper(Activity activity) {
        // Ticks and callbacks run on the main thread.
        handler = new Handler(activity.getMainLooper());
    }

    /**
     * A countdown of millis that tells callback when it runs out; it starts at once.
     */
    public static Sleeper create(Activity activity, long millis, Callback callback) {
        Sleeper sleeper = new Sleeper(activity);
        // count is an int, so millis must fit in one.
        sleeper.count = (int) millis;
        sleeper.callback = callback;
        sleeper.start();
        return sleeper;
    }

    /**
     * Tells callback once, on the main thread, after millis.
     */
    public static void postDelayed(Activity activity, long millis, final Callback callback) {
        // The handler is not kept, so this post cannot be cancelled; callback gets null.
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onResult(null);
            }
        }, millis);
    }

    public void setDelay(long millis) {
        delay = millis;
    }

    public void setInterval(long millis) {
        setDelay(millis);
    }

    public void start() {
        started = true;
        setRunning(true);
    }

    public void setRunning(boolean value) {
        // Same value does nothing, so start() on a running timer keeps its pending tick.
        if (running == value) return;
        running = value;
        // Removing first keeps at most one tick queued.
        handler.removeCallbacks(tick);
        if (value) handler.postDelayed(tick, delay);
    }

    /**
     * Blocks the calling thread; an interrupt ends the wait early.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
