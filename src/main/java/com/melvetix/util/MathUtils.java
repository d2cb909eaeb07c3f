package com.melvetix.util;

/**
 * Number formatting helpers.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * Formats a play position in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String generateTime(long time) {
        // Negative positions count as 0 and milliseconds are dropped: 61999 gives "01:01".
        return TimeUtils.secToTime((int) (Math.max(0, time) / 1000));
    }
}
