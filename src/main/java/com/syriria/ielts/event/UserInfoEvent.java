/*
 * Immutable event pairing a type code with an optional UserInfo; the reference is stored as given,
 * so the receiver sees the same object the poster holds.
 */
package com.syriria.ielts.event;

import com.syriria.ielts.data.model.UserInfo;

/**
 * 用户信息事件：type 为登录请求码（见 LoginResEvent）或 3016 登出，userInfo 可能为 null。
 */
public class UserInfoEvent {

    private int type;
    private UserInfo userInfo;

    public UserInfoEvent(int type, UserInfo userInfo) {
        this.type = type;
        this.userInfo = userInfo;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
