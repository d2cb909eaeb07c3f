/*
 * Immutable event carrying one unread count, set in the constructor and read through its getter.
 */
package com.syriria.ielts.event;

/**
 * 会话未读数量事件
 */
public class IMUnReadEvent {

    private int unreadCount;

    public IMUnReadEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
