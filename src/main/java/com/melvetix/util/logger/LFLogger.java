package com.melvetix.util.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Logging front end over android.util.Log. Messages without a tag go out under {@link #TAG};
 * json() pretty-prints JSON text, map() writes one line per entry, obj() writes toString().
 */
public final class LFLogger {

    public static final String TAG = "LFLogger";

    private static final int JSON_INDENT = 2;

    private LFLogger() {
    }

    public static void d(Object msg) {
        // String.valueOf turns null into "null", so a null message never throws here.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs JSON text indented; text that is neither an object nor an array is logged as it is.
     */
    public static void json(String json) {
        // Blank or null input logs a fixed note instead of an empty line.
        if (json == null || json.trim().length() == 0) {
            Log.d(TAG, "Empty/Null json content");
            return;
        }
        String text = json.trim();
        try {
            // Only text starting with { or [ is reformatted; anything else is logged unchanged.
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(JSON_INDENT);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // Invalid JSON logs the error, then the trimmed text as it was.
            Log.e(TAG, "Invalid json: " + e.getMessage());
        }
        // Log cuts off very long entries, so large JSON may be truncated.
        Log.d(TAG, text);
    }

    public static void map(Map<?, ?> map) {
        if (map == null) {
            Log.d(TAG, "null map");
            return;
        }
        StringBuilder sb = new StringBuilder("{\n");
        // Entries appear in the map's own iteration order.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            sb.append("  ").append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
        }
        sb.append('}');
        Log.d(TAG, sb.toString());
    }

    public static void obj(Object obj) {
        // getSimpleName is empty for anonymous classes, so those lines start with ": ".
        Log.d(TAG, obj == null ? "null" : obj.getClass().getSimpleName() + ": " + obj);
    }
}
