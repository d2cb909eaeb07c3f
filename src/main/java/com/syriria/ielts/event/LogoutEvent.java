/*
 * Event object with one defined code, LOG_OUT equal to 0, signalling that the user logged out.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogoutEvent {

    public static final int LOG_OUT = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LogoutEvents {

    }

    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    /**
     * Any int is accepted; only 0 has a named meaning here.
     */
    public LogoutEvent(@LogoutEvents int currentType) {
        this.currentType = currentType;
    }

}
