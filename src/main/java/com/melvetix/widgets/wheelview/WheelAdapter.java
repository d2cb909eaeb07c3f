package com.melvetix.widgets.wheelview;

/**
 * Interface for Wheel adapter. Shlud implements by external.
 *
 */
public interface WheelAdapter {
    /**
     * @param index the item index
     * @return the wheel item text by given index
     */
    String getItem(int index);

    /**
     * @return the items count
     */
    int getItemsCount();

    /**
     * @return the maximum length of wheel item
     */
    int getMaximumLength();
}
