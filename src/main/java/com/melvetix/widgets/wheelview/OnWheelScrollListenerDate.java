package com.melvetix.widgets.wheelview;

/**
 * Interface for wheel scrolling listener.
 *
 * @FILE: com.melvetix.widgets.wheelview.OnWheelScrollListenerDate.java
 */
public interface OnWheelScrollListenerDate {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelViewDate wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelViewDate wheel);
}
