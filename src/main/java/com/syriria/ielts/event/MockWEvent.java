/*
 * Event object with one defined code, MOCKW_CLEAR_CACHE equal to 0, signalling a MockW cache
 * clear.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MockWEvent {

    public static final int MOCKW_CLEAR_CACHE = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MockWEvents {

    }

    /**
     * Code 0 has the same value as codes in the other event classes, so receivers tell events
     * apart by class.
     */
    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    public MockWEvent(@MockWEvents int currentType) {
        this.currentType = currentType;
    }

}
