package com.syriria.ielts.widgets.lyric.impl;

import com.syriria.ielts.widgets.lyric.LrcRow;

import java.util.List;

/**
 * 抽象型LRC构造接口
 *
 */
public interface ILrcBuilder {
    /**
     * 通过制定的字串获得LRC索引列表
     *
     * @param strLrc 需要构造组歌词的字串
     * @return 得出的歌词索引列表
     */
    List<LrcRow> getLrcRows(String strLrc);
}
