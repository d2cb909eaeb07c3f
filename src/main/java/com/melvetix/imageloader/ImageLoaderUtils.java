/*
 * Requests pass through load on the main thread, which keys each one by mode and address, answers
 * from the memory cache when it can, and otherwise records the key as the view's pending request
 * and hands the work to a pool of three threads. A worker reads the bytes (readBytes), decodes
 * them subsampled toward the view's size (decode) and applies the shape or blur (transform). The
 * result is then posted back to the main thread, cached, and shown only if the view still waits
 * for that same key. The cache and the pending map are both read and written only on the main
 * thread.
 */
package com.melvetix.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.melvetix.util.logger.LFLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads images into ImageViews off the main thread, with an optional shape or blur.
 *
 * <p>An image address may be an http(s) URL (fetched with OkHttp), "file:///android_asset/..."
 * (an asset), "file://..." or a plain file path, or a content:// / android.resource:// URI. The
 * placeholder resource is shown at once (an empty address shows only the placeholder) and stays
 * when the image cannot be loaded. Finished images are kept in a memory cache. When the same
 * ImageView is asked for another image before an earlier one arrives (recycled list rows), only
 * the latest request is shown.
 */
public final class ImageLoaderUtils {

    /**
     * The mode is part of the cache key, so the same address loaded plain and round is decoded and
     * cached twice.
     */
    private static final int MODE_PLAIN = 0;
    private static final int MODE_ROUND = 1;
    private static final int MODE_ROUNDED_CORNERS = 2;
    private static final int MODE_BLUR = 3;

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final float CORNER_RADIUS_DP = 8f;
    /**
     * Blur works on a copy shrunk by this factor on each side, e.g. 800x600 becomes 100x75. Each
     * pass then averages a 9-pixel window (radius 4), first along rows and then along columns.
     */
    private static final int BLUR_DOWNSCALE = 8;
    private static final int BLUR_RADIUS = 4;
    private static final int BLUR_PASSES = 3;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The workers are daemon threads, so they do not keep the process alive. At most three loads
     * run at once and the rest wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageLoaderUtils");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Capacity is one eighth of the heap limit in bytes, and each entry counts its bitmap's byte
     * size. A 256 MB heap therefore holds about 32 MB of bitmaps before the least recently used
     * ones are evicted. Math.min keeps the cast within int range.
     */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /**
     * The request each ImageView waits for; touched on the main thread only.
     */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    private ImageLoaderUtils() {
    }

    public static void loadImg(Context context, String url, int placeholderResId, ImageView imageView) {
        load(context, url, placeholderResId, imageView, MODE_PLAIN);
    }

    /**
     * Shows the image cropped to a centred circle; the view is cleared while it loads.
     */
    public static void loadRoundImg(Context context, String url, ImageView imageView) {
        load(context, url, 0, imageView, MODE_ROUND);
    }

    /**
     * Shows the image cropped to a centred circle.
     */
    public static void loadRoundImg(Context context, String url, int placeholderResId, ImageView imageView) {
        load(context, url, placeholderResId, imageView, MODE_ROUND);
    }

    /**
     * Shows the image with rounded corners.
     */
    public static void loadRoundedCornersImg(Context context, String url, int placeholderResId, ImageView imageView) {
        load(context, url, placeholderResId, imageView, MODE_ROUNDED_CORNERS);
    }

    /**
     * Shows the image blurred (used as a background behind a profile).
     */
    public static void loadBlurTransformationImg(Context context, String url, int placeholderResId, ImageView imageView) {
        load(context, url, placeholderResId, imageView, MODE_BLUR);
    }

    private static void load(final Context context, final String url, final int placeholderResId,
                             final ImageView imageView, final int mode) {
        if (imageView == null) {
            return;
        }
        // Everything below touches the view, the cache and PENDING, so a call from another thread
        // re-enters itself on the main thread and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    load(context, url, placeholderResId, imageView, mode);
                }
            });
            return;
        }
        // A blank address drops any earlier pending request, so a late result for the old address
        // cannot replace the placeholder.
        if (url == null || url.trim().length() == 0) {
            PENDING.remove(imageView);
            showPlaceholder(imageView, placeholderResId);
            return;
        }
        final String key = mode + "|" + url;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            // A cache hit also cancels an older pending request for this view.
            PENDING.remove(imageView);
            imageView.setImageBitmap(cached);
            return;
        }
        // The key is registered before the work starts, so the posted result can tell whether the
        // view still wants it.
        PENDING.put(imageView, key);
        showPlaceholder(imageView, placeholderResId);

        // The worker keeps only the application context; a null context falls back to the view's
        // own context.
        final Context appContext = (context != null ? context : imageView.getContext()).getApplicationContext();
        final float density = appContext.getResources().getDisplayMetrics().density;
        // Before layout both sides are 0, so the screen width becomes the decode target instead.
        int viewSize = Math.max(imageView.getWidth(), imageView.getHeight());
        final int targetSize = viewSize > 0 ? viewSize : appContext.getResources().getDisplayMetrics().widthPixels;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] data = readBytes(appContext, url.trim());
                    if (data != null) {
                        bitmap = decode(data, targetSize);
                    }
                    if (bitmap != null) {
                        bitmap = transform(bitmap, mode, density);
                    }
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    LFLogger.e("ImageLoaderUtils", "cannot load " + url + ": " + e);
                }
                final Bitmap result = bitmap;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // A result is cached even when the view has moved on, so a later request
                        // with the same key is served at once.
                        if (result != null) {
                            CACHE.put(key, result);
                        }
                        // Only the view's latest key is acted on. A null result still clears the
                        // pending entry but leaves the placeholder showing.
                        if (key.equals(PENDING.get(imageView))) {
                            PENDING.remove(imageView);
                            if (result != null) {
                                imageView.setImageBitmap(result);
                            }
                        }
                    }
                });
            }
        });
    }

    private static void showPlaceholder(ImageView imageView, int placeholderResId) {
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * The raw bytes behind an image address; null when there is nothing there.
     */
    private static byte[] readBytes(Context context, String url) throws IOException {
        // Scheme checks are case-insensitive through lower, but the asset prefix below is matched
        // on the original text.
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            Request request = new Request.Builder().url(url).build();
            // This is a blocking call; it runs on a worker thread.
            Response response = CLIENT.newCall(request).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    LFLogger.e("ImageLoaderUtils", "HTTP " + response.code() + " for " + url);
                    return null;
                }
                return body.bytes();
            } finally {
                // Closing the response releases its connection on both the success and the failure
                // path.
                response.close();
            }
        }
        InputStream in;
        if (url.startsWith(ASSET_PREFIX)) {
            in = context.getAssets().open(Uri.decode(url.substring(ASSET_PREFIX.length())));
        } else if (lower.startsWith("file://")) {
            in = new FileInputStream(new File(Uri.parse(url).getPath()));
        } else if (lower.startsWith("content://") || lower.startsWith("android.resource://")) {
            in = context.getContentResolver().openInputStream(Uri.parse(url));
        } else {
            // Any other text is taken as a file path; a missing file or a folder gives null rather
            // than an exception.
            File file = new File(url);
            if (!file.isFile()) {
                return null;
            }
            in = new FileInputStream(file);
        }
        // openInputStream may return null, which is treated as nothing there.
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The stream is copied in 16 KB chunks until read returns -1.
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Decodes data, halving the size while both sides stay at least targetSize.
     */
    private static Bitmap decode(byte[] data, int targetSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Example: a 4000x3000 image with targetSize 1080 gives 2000 >= 1080 and 1500 >= 1080, so
        // sample becomes 2. The next step gives 1000 < 1080 and stops, so the image decodes at
        // 2000x1500.
        int sample = 1;
        // When the bounds are unknown or targetSize is 0, sample stays 1 and the image decodes at
        // full size.
        if (options.outWidth > 0 && options.outHeight > 0 && targetSize > 0) {
            while (options.outWidth / (sample * 2) >= targetSize && options.outHeight / (sample * 2) >= targetSize) {
                sample *= 2;
            }
        }
        // Fresh options are used so that inJustDecodeBounds is off for the real decode. The result
        // is null if the data cannot be decoded.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static Bitmap transform(Bitmap source, int mode, float density) {
        switch (mode) {
            case MODE_ROUND:
                return circleCrop(source);
            case MODE_ROUNDED_CORNERS:
                // The radius is in pixels: 8 dp at density 2 gives 16.
                return roundCorners(source, CORNER_RADIUS_DP * density);
            case MODE_BLUR:
                return blur(source);
            default:
                return source;
        }
    }

    private static Bitmap circleCrop(Bitmap source) {
        // For a 300x200 image the square side is 200, left is 50 and top is 0. Shifting the shader
        // by (-50, 0) puts the centre square under the circle.
        int size = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-left, -top);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }

    private static Bitmap roundCorners(Bitmap source, float radius) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints the source at its own size, so only the corners outside the rounded
        // rectangle become transparent.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * Scales the image down and box-blurs it a few times (close to a Gaussian blur); the view
     * scales it back up.
     */
    private static Bitmap blur(Bitmap source) {
        // Math.max keeps at least one pixel for sides shorter than 8.
        int width = Math.max(1, source.getWidth() / BLUR_DOWNSCALE);
        int height = Math.max(1, source.getHeight() / BLUR_DOWNSCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows from pixels into buffer and then columns from buffer back into
        // pixels, so the final result is in pixels.
        for (int pass = 0; pass < BLUR_PASSES; pass++) {
            boxBlur(pixels, buffer, width, height, true);
            boxBlur(buffer, pixels, width, height, false);
        }
        // The output stays at the reduced size.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * One box blur pass of radius {@link #BLUR_RADIUS} along rows (horizontal) or columns, from
     * src into dst; edges repeat the border pixel.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = BLUR_RADIUS * 2 + 1;
        for (int line = 0; line < lines; line++) {
            // Running sums of the four channels over the current window, one set per row or
            // column.
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            // The first window is centred on position 0; clamped indices repeat the border pixel
            // for positions before the start.
            for (int i = -BLUR_RADIUS; i <= BLUR_RADIUS; i++) {
                int p = src[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift reads alpha as 0 to 255 instead of a negative number.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is the window average, e.g. a sum of 2000 over 9 pixels gives 222,
                // so it stays within 0 to 255.
                dst[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // The window slides one step: the pixel at i-4 leaves and the one at i+5 enters.
                // For i = 0 this drops the clamped pixel at 0 and adds pixel 5, so the sums then
                // cover positions -3 to 5, the window for i = 1.
                int out = src[index(line, clamp(i - BLUR_RADIUS, length), width, horizontal)];
                int in = src[index(line, clamp(i + BLUR_RADIUS + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int index(int line, int pos, int width, boolean horizontal) {
        // A horizontal line is a row of the row-major array; a vertical line swaps the roles, so
        // pos picks the row and line the column.
        return horizontal ? line * width + pos : pos * width + line;
    }

    private static int clamp(int pos, int length) {
        return pos < 0 ? 0 : (pos >= length ? length - 1 : pos);
    }
}
