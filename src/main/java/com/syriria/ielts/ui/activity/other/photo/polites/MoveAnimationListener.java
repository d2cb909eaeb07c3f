/*
 * Single callback that receives an x and y move value.
 */
package com.syriria.ielts.ui.activity.other.photo.polites;

public interface MoveAnimationListener {
    void onMove(float x, float y);
}
