package com.syriria.ielts.widgets.lyric.impl;

import com.syriria.ielts.widgets.lyric.LrcRow;

/**
 * LrcView 滚动监听器
 *
 */
public interface ILrcViewListener {
    /**
     * 跳转到指定的歌词位置
     *
     * @param newPosition 指定的进度
     * @param row         指定的歌词位置
     */
    void onLrcSeeked(int newPosition, LrcRow row);
}
