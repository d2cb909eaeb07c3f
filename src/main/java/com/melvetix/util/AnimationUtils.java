package com.melvetix.util;

import android.graphics.drawable.AnimationDrawable;

/**
 * Helpers for frame animations.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * Stops a running frame animation; null or an already stopped animation is left alone.
     */
    public static void stopAnimation(AnimationDrawable animation) {
        // Null is accepted so teardown code may call this before the animation was ever created.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }
}
