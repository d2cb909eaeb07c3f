/*
 * Event object with one defined code, UPDATE_SUCC_EVENT equal to 0, signalling that an update
 * succeeded.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 更新的成功事件
 */

public class VocabEvent {

    public static final int UPDATE_SUCC_EVENT = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface VocabEventEvents {

    }

    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    /**
     * Stores any int as given; only 0 is named in this class.
     */
    public VocabEvent(@VocabEventEvents int currentType) {
        this.currentType = currentType;
    }

}
