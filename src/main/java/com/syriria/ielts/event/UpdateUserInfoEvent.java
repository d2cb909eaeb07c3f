/*
 * Event object naming which user profile field was updated successfully, as an int code from 0 to
 * 4: photo, nickname, sex, birthday or signature, in that order.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UpdateUserInfoEvent {

    public static final int UPDATE_USER_PHOTO_SUCC = 0;
    public static final int UPDATE_USER_NICK_NAME_SUCC = 1;
    public static final int UPDATE_USER_SEX_SUCC = 2;
    public static final int UPDATE_USER_BIRTHDAY_SUCC = 3;
    public static final int UPDATE_USER_SIGNATURE_SUCC = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateUserInfoEvents {

    }

    /**
     * One event holds one code, so reporting two updated fields takes two events.
     */
    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    public UpdateUserInfoEvent(@UpdateUserInfoEvents int currentType) {
        this.currentType = currentType;
    }

}
