package com.melvetix.util;

import java.util.Locale;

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
        long totalSeconds = Math.max(0, time) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
