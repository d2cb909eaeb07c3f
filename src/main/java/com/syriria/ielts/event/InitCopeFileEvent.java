/*
 * Event object carrying one int code from 0 to 3, taken from the constants below, to signal that
 * an initialization step has finished.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InitCopeFileEvent {

    public static final int EVENT_INIT_SUCC = 0;
    public static final int EVENT_MOCKO_QUICK_INIT_SUCC = 1;
    public static final int EVENT_MOCKO_ALL_INIT_SUCC = 2;
    public static final int EVENT_MOCKW_INIT_SUCC = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface InitCopeFileEvents {

    }

    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    /**
     * Stores the code as given; values outside 0 to 3 are accepted and reach receivers unchanged.
     */
    public InitCopeFileEvent(@InitCopeFileEvents int currentType) {
        this.currentType = currentType;
    }

}
