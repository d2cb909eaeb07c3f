package com.melvetix.widgets.wheelview;

/**
 *
 * @FILE: com.melvetix.widgets.wheelview.OnWheelChangedListenerDate.java
 */
public interface OnWheelChangedListenerDate {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelViewDate wheel, int oldValue, int newValue);
}
