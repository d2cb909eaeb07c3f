/*
 * Event object reporting a successful purchase as an int code: 0 for a course section, 1 for a
 * MockW topic.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayResEvent {

    public static final int PAY_COURSE_SECTION_SUCC = 0;
    public static final int PAY_MOCKW_TOPIC_SUCC = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayResEvents {

    }

    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    /**
     * No failure code is defined here, and the constructor stores any int unchanged.
     */
    public PayResEvent(@PayResEvents int currentType) {
        this.currentType = currentType;
    }

}
