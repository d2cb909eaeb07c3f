package com.syriria.ielts.widgets.lyric.impl;

import com.syriria.ielts.widgets.lyric.LrcRow;

import java.util.List;

/**
 * LRC View 接口
 *
 */
public interface ILrcView {
    /**
     * 设置一个歌词的滚动监听器
     *
     * @param l
     */
    void setListener(ILrcViewListener l);

    /**
     * 设定LRC歌词列表
     *
     * @param mLrcRows
     */
    void setLrc(List<LrcRow> mLrcRows);

    /**
     * 从指定的时间开始滚动歌词
     *
     * @param time 时间起点
     */
    void seekLrcToTime(long time);

}
