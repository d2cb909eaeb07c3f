/*
 * Wheel adapter backed by a list of strings, padding each item for display and reporting either a
 * fixed maximum length or one computed from the items.
 */
package com.melvetix.widgets.wheelview;

import com.melvetix.util.StringUtils;

import java.util.List;

/**
 * The simple Array wheel adapter
 *
 * @see WheelAdapter
 */
public class StringWheelAdapter implements WheelAdapter {

    /**
     * The default items length
     */
    public static final int DEFAULT_LENGTH = -1;

    private List<String> items;

    /**
     * -1 (DEFAULT_LENGTH) means the maximum length is computed from the items.
     */
    private int length = DEFAULT_LENGTH;

    /**
     * Constructor
     *
     * @param items the items
     * @param length the max items length
     */
    public StringWheelAdapter(List<String> items, int length) {
        this.items = items;
        this.length = length;
    }

    /**
     * Constructor
     *
     * @param items the items
     */
    public StringWheelAdapter(List<String> items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes return null; valid ones get two spaces on each side, so "ab"
        // becomes "  ab  ".
        if (index >= 0 && index < items.size()) {
            return "  " + items.get(index) + "  ";
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int getMaximumLength() {
        int maxLen = 0;
        if (length != DEFAULT_LENGTH) {
            maxLen = length;
        } else {
            // Measures the raw items, not the padded text; an empty list gives 0.
            for (int i = 0; i < items.size(); i++) {
                String cur = items.get(i);

                int l = StringUtils.strLength(cur);
                if (maxLen < l) {
                    maxLen = l;
                }
            }
        }
        return maxLen;
    }
}
