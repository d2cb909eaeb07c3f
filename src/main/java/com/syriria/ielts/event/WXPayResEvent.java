/*
 * Event object carrying a WX payment outcome as an int code: 0 success, 1 failure, 2 cancelled, 3
 * error.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WXPayResEvent {

    public static final int WX_PAY_RES_SUCC = 0;
    public static final int WX_PAY_RES_FAIL = 1;
    public static final int WX_PAY_RES_CANCEL = 2;
    public static final int WX_PAY_RES_ERROR = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WXPayResEvents {

    }

    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    /**
     * Failure, cancel and error are separate codes, so a receiver needs a branch for each to cover
     * every outcome.
     */
    public WXPayResEvent(@WXPayResEvents int currentType) {
        this.currentType = currentType;
    }

}
