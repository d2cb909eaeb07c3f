package com.melvetix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decoding of WebP (and other) image resources; the platform decodes WebP itself.
 */
public final class WebpUtils {

    private WebpUtils() {
    }

    /**
     * The drawable resource resId decoded as a bitmap; null when it cannot be decoded.
     */
    public static Bitmap getWebpBitmap(Context context, int resId) {
        // Scaled to the screen density of the resource's folder; null when resId is not a
        // decodable image.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
