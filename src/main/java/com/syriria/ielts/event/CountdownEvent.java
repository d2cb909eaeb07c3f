/*
 * Immutable event carrying a countdown action code and a duration in milliseconds; both are fixed
 * at construction and only readable afterwards.
 */
package com.syriria.ielts.event;

/**
 * 笔试倒计时事件：type -1 开始或刷新倒计时（duration 毫秒），0 停止倒计时，1 结束锁屏。
 */
public class CountdownEvent {

    private long duration;
    private int type;

    public CountdownEvent(long duration, int type) {
        this.duration = duration;
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }
}
