/*
 * Event object whose int code reports a MockO share result: 0 after a share is added, 1 after a
 * location share.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MockOEvent {

    public static final int MOCKO_SHARE_ADD_SUCC = 0;
    public static final int MOCKO_SHARE_LOCATION_SUCC = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MockOEvents {

    }

    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    /**
     * Leaves currentType at 0, which reads the same as MOCKO_SHARE_ADD_SUCC unless the setter
     * runs.
     */
    public MockOEvent() {
    }

    public MockOEvent(@MockOEvents int currentType) {
        this.currentType = currentType;
    }
}
