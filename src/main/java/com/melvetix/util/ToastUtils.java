/*
 * Shows a toast for a message from a context in one call, short or long; each call makes a new
 * toast and shows it at once.
 */
package com.melvetix.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shortcuts.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
