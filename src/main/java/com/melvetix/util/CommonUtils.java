package com.melvetix.util;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Guards against repeated taps.
 */
public final class CommonUtils {

    /**
     * A second tap on the same view within this many milliseconds counts as a fast repeat.
     */
    private static final long FAST_CLICK_INTERVAL = 500;

    /**
     * The weak reference keeps a destroyed view from being held.
     */
    private static WeakReference<View> lastClickedView;
    private static long lastClickTime;

    private CommonUtils() {
    }

    /**
     * True when v is the view tapped last and the previous tap was less than
     * {@link #FAST_CLICK_INTERVAL} ms ago; the caller then drops this tap. A tap that is not a
     * fast repeat is recorded as the last one.
     */
    public static synchronized boolean isViewFastDoubelClicked(View v) {
        long now = SystemClock.elapsedRealtime();
        View last = lastClickedView == null ? null : lastClickedView.get();
        long passed = now - lastClickTime;
        // elapsedRealtime only moves forward. The passed >= 0 test guards the first call, when
        // lastClickTime is 0.
        boolean fast = last != null && last == v && passed >= 0 && passed < FAST_CLICK_INTERVAL;
        // A dropped tap does not reset the clock. For example, with taps at 0, 300 and 600 ms, the
        // 300 ms tap is dropped and the 600 ms tap is accepted.
        if (!fast) {
            lastClickedView = new WeakReference<>(v);
            lastClickTime = now;
        }
        return fast;
    }
}
