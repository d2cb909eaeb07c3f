/*
 * Contract for one animation frame on a GestureImageView, given elapsed time, returning a boolean.
 */
package com.syriria.ielts.ui.activity.other.photo.polites;

public interface Animation {
    boolean update(GestureImageView view, long time);
}
