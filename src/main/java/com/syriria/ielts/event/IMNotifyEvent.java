/*
 * Event object carrying one int code for instant-message reminders: 0 shows a reminder and 1
 * clears it.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IM消息提醒事件
 */

public class IMNotifyEvent {

    public static final int IM_NOTIFY_EVENT = 0; //显示提醒
    public static final int IM_CLEAR_NOTIFY_EVENT= 1; //清除提醒

    /**
     * SOURCE retention keeps this marker out of class files; it only labels the constructor
     * argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IMNotifyEvents {

    }

    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    public IMNotifyEvent(@IMNotifyEvents int currentType) {
        this.currentType = currentType;
    }

}
