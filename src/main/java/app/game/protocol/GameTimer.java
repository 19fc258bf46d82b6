/*
 * Turn clock for online play built from three Sleeper timers and a stopwatch. mainTimer fires when
 * the time limit runs out, clockTimer ticks every second to refresh the on-screen countdown, and
 * pauseTimer runs a grace period that the match may ask for after a timeout. The callbacks cast
 * the listener to OnlineMatch, and the clock's callback casts its game to GameScreenBase. start
 * builds the timers on first use and restarts them on later calls. stop freezes the stopwatch and
 * halts all three timers, and reset restores the initial limit but restarts only a running timer.
 */
package app.game.protocol;

import android.app.Activity;

import app.util.Callback;
import app.util.LazyCache;
import app.util.Sleeper;

public class GameTimer {
	public boolean running;
	public Sleeper mainTimer;
	public Sleeper pauseTimer;
	public Sleeper clockTimer;
	public LazyCache stopwatch;
	public Activity activity;
	public TimerListener listener;
	public int timeLimitMs;
	public int initialTimeMs;
	
	public GameTimer(Activity activity, TimerListener listener, int timeLimitMs) {
		this.running = false;
		this.mainTimer = null;
		this.pauseTimer = null;
		this.clockTimer = null;
		this.stopwatch = new LazyCache();
		this.listener = null;
		this.timeLimitMs = 0;
		this.initialTimeMs = 0;
		this.activity = null;
		this.listener = listener;
		this.timeLimitMs = timeLimitMs;
		// The original limit is kept separately so reset can restore it.
		this.initialTimeMs = timeLimitMs;
		this.activity = activity;
	}
	
	public int remainingSeconds() {
		// Whole seconds left, using integer division: a 30500 ms limit with 12 s elapsed gives 30
		// - 12 = 18. The result goes negative once the limit has passed.
		return timeLimitMs / 1000 - stopwatch.compute().getSeconds();
	}
	
	public void start() {
		running = true;
        // Every start zeroes the stopwatch, so elapsed time is counted from this call.
        this.stopwatch.reset(0L);
        if (mainTimer == null) {	
        	pauseTimer = new Sleeper(activity);
        	pauseTimer.repeat = true;
        	pauseTimer.callback = new Callback() {

    			@Override
    			public void onResult(Object data) {
    				// The grace timer stops itself, then reports the final timeout with true.
    				pauseTimer.setRunning(false);
    				((OnlineMatch)listener).handleTimeout(true);
    			}
    		};
        	
        	mainTimer = Sleeper.create(activity, timeLimitMs, new Callback() {
    			@Override
    			public void onResult(Object data) {
    	            // main timer reached 0
    	            stop();
    	            // stop() has just cleared running; a positive grace period sets it again and
    	            // arms pauseTimer with that count.
    	            int pauseTimeout = ((OnlineMatch)listener).handleTimeout(false);
    	            if (pauseTimeout > 0) {
    	            	running = true;
    	                pauseTimer.count = pauseTimeout;
    	                pauseTimer.setRunning(true);
    	            }
    			}
    		});
        	
        	clockTimer = new Sleeper(activity);
        	clockTimer.setDelay(1000L);
        	clockTimer.callback = new Callback() {
    			@Override
    			public void onResult(Object data) {
    				OnlineMatch l = (OnlineMatch)listener;
    	            ((GameScreenBase) l.game).showCountdown(timeLimitMs/1000 - stopwatch.compute().getSeconds());
    			}
    		};
        	
        	// The clock is started only when it is first created; later starts restart it in the
        	// else branch.
        	if (!clockTimer.running) {
        		clockTimer.start();
        	}
        } else {
            // Restart order: the grace timer is cancelled, the main timer is reloaded with the
            // full limit and rerun, and the clock is toggled off and on.
            pauseTimer.setRunning(false);
            mainTimer.setRunning(false);
            mainTimer.count = timeLimitMs;
            mainTimer.setRunning(true);
            clockTimer.setRunning(false);
            clockTimer.setRunning(true);
        }
    }
	
	public void stop() {
		this.running = false;
        LazyCache stopwatch = this.stopwatch;
        // The stopwatch is frozen only once, so a second stop keeps the first captured reading.
        if (stopwatch != null && !stopwatch.frozen) {
            stopwatch.cached = stopwatch.compute();
            stopwatch.frozen = true;
        }
        // Null checks let stop run before the first start has created the timers.
        if (mainTimer != null) mainTimer.setRunning(false);
        if (pauseTimer != null) pauseTimer.setRunning(false);
        if (clockTimer != null) clockTimer.setRunning(false);
	}
	
	public void reset() {
		this.timeLimitMs = initialTimeMs;
        // Only a running timer restarts. Because running is true during a grace period, reset then
        // starts a fresh full turn.
        if (running) {
            start();
        }
    }
}
