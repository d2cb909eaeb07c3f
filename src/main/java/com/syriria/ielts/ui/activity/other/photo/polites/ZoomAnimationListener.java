/*
 * Callbacks for zoom steps, given scale and point, and for completion.
 */
package com.syriria.ielts.ui.activity.other.photo.polites;

public interface ZoomAnimationListener {
    void onZoom(float scale, float x, float y);

    void onComplete();
}
