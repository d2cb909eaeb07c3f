/*
 * Callbacks that report a gesture view's position, scale and touch points.
 */
package com.syriria.ielts.ui.activity.other.photo.polites;

public interface GestureImageViewListener {
    void onPosition(float x, float y);

    void onScale(float scale);

    void onTouch(float x, float y);
}
