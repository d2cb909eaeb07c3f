package com.melvetix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Bitmap helpers.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Decodes an image file; null when it cannot be decoded.
     */
    public static Bitmap getBitmap(File file) {
        // file must not be null; a missing or unreadable file gives null, not an exception.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Wraps bitmap in a drawable; null stays null.
     */
    @SuppressWarnings("deprecation")
    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        // The one-argument constructor does not apply the display density.
        return bitmap == null ? null : new BitmapDrawable(bitmap);
    }
}
