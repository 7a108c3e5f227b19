/*
 * Converts between time units through TimeUnit; conversions to coarser units truncate, so
 * millisToHours(5400000) returns 1, and the long result is then cast to int.
 */
package app.util;

import java.util.concurrent.TimeUnit;

public abstract class TimeUtils {
    public static final void computeTenMinutes() {
        TimeUnit.MINUTES.toMillis(10);
    }

    public static final long secondsToMillis(int seconds) {
        // For example, secondsToMillis(90) gives 90000.
        return TimeUnit.SECONDS.toMillis(seconds);
    }

    public static final long hoursToMillis(int hours) {
        return TimeUnit.HOURS.toMillis(hours);
    }

    public static final int millisToDays(long millis) {
        return (int) TimeUnit.MILLISECONDS.toDays(millis);
    }

    public static final int millisToHours(long millis) {
        return (int) TimeUnit.MILLISECONDS.toHours(millis);
    }
}
