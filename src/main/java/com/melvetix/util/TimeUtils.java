package com.melvetix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting.
 */
public final class TimeUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Long constants so that 30 * DAY (2,592,000,000 ms) does not overflow int.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Constellation names, each starting on the day in {@link #CONSTELLATION_START_DAYS} of the
     * month of the same index (January = 0); the sign before the first start day of a month is
     * the one of the previous index.
     */
    private static final String[] CONSTELLATIONS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /**
     * March 21 starts 白羊座 (index 2); March 1 to 20 fall back to index 1, 双鱼座.
     */
    private static final int[] CONSTELLATION_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private TimeUtils() {
    }

    /**
     * A new SimpleDateFormat per call because instances are not thread-safe; uses the device's
     * default time zone and locale.
     */
    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurTimeString() {
        return format(System.currentTimeMillis(), DATE_TIME_PATTERN);
    }

    /**
     * Now in the given SimpleDateFormat pattern.
     */
    public static String getCurrentDate(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd".
     */
    public static String milliSecondToDate(long millis) {
        return format(millis, DATE_PATTERN);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String milliSecondToTime(long millis) {
        return format(millis, DATE_MINUTE_PATTERN);
    }

    /**
     * A time sent by the server as "yyyy-MM-dd HH:mm:ss": epoch milliseconds written as digits
     * are formatted; any other text is returned unchanged (null gives "").
     */
    public static String timeStrToDate(String timeStr) {
        if (timeStr == null) {
            return "";
        }
        String text = timeStr.trim();
        // Only digit strings are read as epoch milliseconds; one too large for long fails parsing
        // and comes back unchanged.
        if (text.matches("\\d+")) {
            try {
                return format(Long.parseLong(text), DATE_TIME_PATTERN);
            } catch (NumberFormatException e) {
                // The untrimmed original is returned, as for non-digit text.
                return timeStr;
            }
        }
        return timeStr;
    }

    /**
     * Epoch milliseconds as time since then: "刚刚" under a minute, then "N分钟前", "N小时前",
     * "N天前" up to 30 days, and "yyyy-MM-dd" after that (or for times ahead of now).
     */
    public static String timeTran(long millis) {
        long passed = System.currentTimeMillis() - millis;
        // A time ahead of now (e.g. a skewed clock) shows as a date rather than a negative count.
        if (passed < 0) {
            return format(millis, DATE_PATTERN);
        }
        if (passed < MINUTE) {
            return "刚刚";
        }
        if (passed < HOUR) {
            // Integer division rounds down: 119 seconds gives "1分钟前".
            return passed / MINUTE + "分钟前";
        }
        if (passed < DAY) {
            return passed / HOUR + "小时前";
        }
        if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return format(millis, DATE_PATTERN);
    }

    /**
     * A length in seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String secToTime(int seconds) {
        // Negative lengths show as "00:00"; 3725 gives "1:02:05".
        int total = Math.max(0, seconds);
        int hours = total / 3600;
        int minutes = (total / 60) % 60;
        int secs = total % 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device locale.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * Age in whole years today for a "yyyy-MM-dd" birthday; 0 when it cannot be read or lies in
     * the future.
     */
    public static int birth2Age(String birthday) {
        Calendar birth = parseDate(birthday);
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year less until this year's birthday has come; a Feb 29 birthday counts from March 1
        // in other years.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future gives a negative difference, clamped to 0.
        return Math.max(0, age);
    }

    /**
     * A "yyyy-MM-dd" date as a Calendar; null when it cannot be read.
     */
    public static Calendar parseDate(String date) {
        if (date == null) {
            return null;
        }
        // Locale.US so the digits are read the same on every device.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        // Strict parsing rejects dates such as 2020-02-30 instead of rolling them into March.
        sdf.setLenient(false);
        try {
            Date parsed = sdf.parse(date.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The constellation (star sign) of a date, e.g. "白羊座" for April 1; "" for null.
     */
    public static String date2Constellation(Calendar date) {
        if (date == null) {
            return "";
        }
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        // (month + 11) % 12 is the previous month, wrapping January to 11, so January 5 gives 摩羯座.
        int index = day >= CONSTELLATION_START_DAYS[month] ? month : (month + 11) % 12;
        return CONSTELLATIONS[index];
    }
}
