/*
 * Constants for a like animation: Y offset from 0 to 60 over 800 ms while fading from opaque to
 * transparent. Interface fields are implicitly static final.
 */
package com.syriria.ielts.widgets.goodview;

import android.graphics.Color;

/**
 * 控制点赞动画的接口
 */
public interface IGoodView {
    /** 需要显示的文本 */
    String TEXT = "";

    /** 字体颜色  黑色 */
    int TEXT_COLOR = Color.BLACK;

    int TEXT_SIZE = 16;

    /** 透明度 */
    float FROM_ALPHA = 1.0f;
    float TO_ALPHA = 0f;

    /** Y轴方向的变化路径 */
    int FROM_Y_DELTA = 0;
    int TO_Y_DELTA = 60;

    /** 整个动画的时长 */
    int DURATION = 800;

    /** 上升距离    */
    int DISTANCE = 60;
}
