package app.util;

import java.util.concurrent.TimeUnit;

public abstract class TimeUtils {
    public static final void computeTenMinutes() {
        // The result is discarded, so calling this has no effect.
        TimeUnit.MINUTES.toMillis(10);
    }

    public static final long secondsToMillis(int $this$secondsToMillis) {
        // For example, 5 seconds gives 5000 milliseconds.
        return TimeUnit.SECONDS.toMillis($this$secondsToMillis);
    }

    public static final long hoursToMillis(int $this$hoursToMillis) {
        return TimeUnit.HOURS.toMillis($this$hoursToMillis);
    }

    public static final int millisToDays(long $this$millisToDays) {
        // Truncates toward zero; 1.5 days' worth of milliseconds gives 1.
        return (int) TimeUnit.MILLISECONDS.toDays($this$millisToDays);
    }

    public static final int millisToHours(long $this$millisToHours) {
        // Truncates to whole hours, then narrows to int.
        return (int) TimeUnit.MILLISECONDS.toHours($this$millisToHours);
    }
}
