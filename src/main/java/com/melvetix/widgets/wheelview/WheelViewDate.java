/*
 * Adds no behaviour to WheelView; it only passes the context and layout attributes to its
 * constructor.
 */
package com.melvetix.widgets.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 日期选择用的滚轮，与WheelView相同，配合OnWheelChangedListenerDate和OnWheelScrollListenerDate使用
 */
public class WheelViewDate extends WheelView {

    public WheelViewDate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
