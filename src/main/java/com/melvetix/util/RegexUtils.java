package com.melvetix.util;

import java.util.regex.Pattern;

/**
 * Format checks for user input and file names.
 */
public final class RegexUtils {

    /**
     * Mainland China mobile number, simple form: 11 digits starting with 1.
     */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * The empty string does not match.
     */
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }

    /**
     * True when input is one or more decimal digits and nothing else.
     */
    public static boolean isNumeric(CharSequence input) {
        return input != null && NUMERIC.matcher(input).matches();
    }

    /**
     * The digits of str in order, everything else dropped ("_03.mp" gives "03"); "" when there
     * are none.
     */
    public static String getNumFromStr(String str) {
        if (str == null) {
            return "";
        }
        // Signs and decimal points go too: "-1.5" gives "15".
        return str.replaceAll("\\D", "");
    }
}
