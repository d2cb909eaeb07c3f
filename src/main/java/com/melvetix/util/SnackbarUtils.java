package com.melvetix.util;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short snackbars coloured by kind of message.
 */
public final class SnackbarUtils {

    /**
     * Message kinds for ShortSnackbar; any other value keeps the default background.
     */
    public static final int INFO = 1;
    public static final int CONFIRM = 2;
    public static final int WARNING = 3;
    public static final int ALERT = 4;

    /**
     * ARGB values whose 0xFF top byte keeps the background opaque.
     */
    private static final int COLOR_INFO = 0xFF2488CC;
    private static final int COLOR_CONFIRM = 0xFF4CAF50;
    private static final int COLOR_WARNING = 0xFFFF9800;
    private static final int COLOR_ALERT = 0xFFF44336;

    private SnackbarUtils() {
    }

    /**
     * A short snackbar on view showing message, with a background by type: {@link #INFO},
     * {@link #CONFIRM}, {@link #WARNING} or {@link #ALERT} (others keep the default look). The
     * caller shows it.
     */
    public static Snackbar ShortSnackbar(View view, String message, int type) {
        // make throws when view has no suitable parent to attach the snackbar to; a null message
        // shows as empty text.
        Snackbar snackbar = Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_SHORT);
        int color;
        switch (type) {
            case INFO:
                color = COLOR_INFO;
                break;
            case CONFIRM:
                color = COLOR_CONFIRM;
                break;
            case WARNING:
                color = COLOR_WARNING;
                break;
            case ALERT:
                color = COLOR_ALERT;
                break;
            default:
                // Unknown type: returned with the default colours.
                return snackbar;
        }
        snackbar.getView().setBackgroundColor(color);
        return snackbar;
    }
}
