/*
 * Holds one timed lyric line and orders rows by start time, so that a list of them can be sorted.
 */
package com.syriria.ielts.widgets.lyric;

/**
 * 一行歌词：开始时间（毫秒）和内容
 */
public class LrcRow implements Comparable<LrcRow> {

    /** 开始时间，毫秒 */
    public long time;

    /** 歌词内容 */
    public String content;

    public LrcRow(long time, String content) {
        this.time = time;
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow another) {
        // Compares instead of subtracting, so a large gap between two times cannot overflow an
        // int.
        return time < another.time ? -1 : (time == another.time ? 0 : 1);
    }
}
