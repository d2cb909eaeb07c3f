/*
 * Data source for CardSlidePanel. The panel inflates getLayoutId once and reuses that view, calls
 * bindView for each index below getCount, and tests touches against the rectangle from
 * obtainDraggableArea. That rectangle is compared with the panel's own touch coordinates.
 */
package com.syriria.ielts.widgets.cardSlidePanel;

import android.graphics.Rect;
import android.view.View;

/**
 * CardSlidePanel的数据适配器
 */
public abstract class CardAdapter {

    public abstract int getLayoutId();

    public abstract int getCount();

    public abstract Object getItem(int index);

    public abstract void bindView(View view, int index);

    /**
     * 卡片中可以拖动的区域
     */
    public abstract Rect obtainDraggableArea(View view);
}
