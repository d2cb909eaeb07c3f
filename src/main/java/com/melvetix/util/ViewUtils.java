package com.melvetix.util;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * View helpers.
 */
public final class ViewUtils {

    /**
     * Text sizes in px for the font-size levels 0 (small) to 3 (large) of the settings seekbar.
     */
    private static final int[] FONT_SIZES_PX = {36, 44, 52, 60};

    private ViewUtils() {
    }

    /**
     * Sets textView's text size for a stored font-size level 0-3 (36, 44, 52 or 60 px); any other
     * level leaves the size as it was.
     */
    public static void changeTVFontSize(TextView textView, int level) {
        if (textView != null && level >= 0 && level < FONT_SIZES_PX.length) {
            // COMPLEX_UNIT_PX sets raw pixels, so the sizes are not scaled by screen density or
            // the user's font setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FONT_SIZES_PX[level]);
        }
    }
}
