/*
 * Callbacks for fling offsets on each frame and for the fling's end.
 */
package com.syriria.ielts.ui.activity.other.photo.polites;

public interface FlingAnimationListener {
    void onMove(float x, float y);

    void onComplete();
}
