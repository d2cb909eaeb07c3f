/*
 * An image button that hides by sliding down when an attached RecyclerView scrolls down, and
 * slides back when it scrolls up. The scroll listener added in attachToRecyclerView calls the
 * ScrollDirectionListener methods based on the sign of dy.
 */
package com.syriria.ielts.widgets.button.floatingbutton;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 浮动按钮：列表向下滚动时隐藏，向上滚动时显示
 */
public class FloatingActionBtn extends ImageButton implements ScrollDirectionListener {

    public FloatingActionBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means the content moved so the user is going down the list. A zero
                // dy changes nothing.
                if (dy > 0) {
                    onScrollDown();
                } else if (dy < 0) {
                    onScrollUp();
                }
            }
        });
    }

    @Override
    public void onScrollUp() {
        // Returns the button to its laid-out position.
        animate().translationY(0);
    }

    @Override
    public void onScrollDown() {
        // Moves down by its own height plus the gap below it in the parent, which puts it just
        // past the parent's bottom edge. For example, parent 800, bottom 760 and height 56 give
        // 96.
        int marginBottom = getHeight() + (getParent() == null ? 0 : ((android.view.View) getParent()).getHeight() - getBottom());
        animate().translationY(marginBottom);
    }
}
