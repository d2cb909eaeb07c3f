/*
 * Event object reporting which study-together change succeeded: 0 add, 1 update, 2 delete.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StudyTogetherEvent {

    public static final int STUDY_TOGETHER_ADD_SUCC = 0;
    public static final int STUDY_TOGETHER_UPDATE_SUCC = 1;
    public static final int STUDY_TOGETHER_DEL_SUCC = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface StudyTogetherEvents {

    }

    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    /**
     * Receivers switch on the stored code; a value outside 0 to 2 matches none of these constants.
     */
    public StudyTogetherEvent(@StudyTogetherEvents int currentType) {
        this.currentType = currentType;
    }

}
