package app.util;

import java.util.Calendar;

/**
 * A moment in time, in milliseconds since the epoch. The shared instance marks when the current
 * game started.
 */
public class DateText {
    /**
     * getInstance and reset synchronize on the class when they touch this.
     */
    public static DateText instance = null;
    public long millis;

    public DateText(long millis) {
        this.millis = millis;
    }

    public static DateText now() {
        return new DateText(System.currentTimeMillis());
    }

    /**
     * Midnight at the start of the current day, local time.
     */
    public static DateText today() {
        // Calendar uses the device's default time zone, so "today" moves with it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new DateText(calendar.getTimeInMillis());
    }

    public static synchronized DateText getInstance() {
        // Without a reset, the first call fixes the start at that moment.
        if (instance == null) instance = now();
        return instance;
    }

    /**
     * Marks the start of a game as now.
     */
    public static synchronized void reset() {
        instance = now();
    }

    public long toMillis() {
        return millis;
    }

    public long millis() {
        return millis;
    }

    public long getTime() {
        return millis;
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }

    public long getCurrentTime() {
        return currentTime();
    }

    /**
     * True once this moment has come.
     */
    public boolean isDue() {
        // Compared to wall-clock time, so a clock change moves it.
        return System.currentTimeMillis() >= millis;
    }

    /** Day of the month, 1..31. */
    public int day() {
        return field(Calendar.DAY_OF_MONTH);
    }

    /** Month, 1..12. */
    public int month() {
        // Calendar.MONTH is 0-based, so January gives 1.
        return field(Calendar.MONTH) + 1;
    }

    private int field(int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }
}
