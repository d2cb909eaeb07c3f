package com.melvetix.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The string resource resId of context.
     */
    public static String getStrByResources(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * HTML text turned into styled text; null is treated as "".
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        String source = html == null ? "" : html;
        // FROM_HTML_MODE_LEGACY exists from Android N on and matches the older one-argument call
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    /**
     * User text made safe to send as a request value: URL-encoded as UTF-8, so Chinese text,
     * emoji and reserved characters survive the trip. null gives "".
     */
    public static String urlEncodeUtf8(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Form encoding: spaces become "+", not "%20", so "a b" gives "a+b".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported in Java, so this is not expected; the text would then go
            // out unencoded.
            return str;
        }
    }

    /**
     * Display length of str: characters outside ASCII (e.g. Chinese) count 2, others 1; null
     * counts 0.
     */
    public static int strLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // Counts UTF-16 units, so an emoji (a surrogate pair) counts 4; "a中" gives 3.
            length += str.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }
}
