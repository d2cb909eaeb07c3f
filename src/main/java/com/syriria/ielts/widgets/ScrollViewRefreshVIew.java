/*
 * A ScrollView that, once setBackgroundImgAndStretchLayout has been called, turns a downward drag
 * at the top into a taller stretch layout. On release or cancel, it animates the height back to
 * the one it had when first pulled. When no layout is set, touch handling is the ScrollView's own.
 */
package com.syriria.ielts.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 顶部下拉时拉伸背景布局的ScrollView，松手后回弹
 */
public class ScrollViewRefreshVIew extends ScrollView {

    private ImageView backgroundImg;
    private View stretchLayout;
    /**
     * Captured on the first pull and then kept, so it is the height every release returns to.
     */
    private int originalHeight = -1;
    /**
     * Negative means no pull is in progress. It is set on the first move seen at the top and reset
     * on release.
     */
    private float startY = -1;
    private ValueAnimator animator;

    public ScrollViewRefreshVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundImgAndStretchLayout(ImageView backgroundImg, View stretchLayout) {
        this.backgroundImg = backgroundImg;
        this.stretchLayout = stretchLayout;
        backgroundImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a layout to stretch, every event goes straight to the ScrollView.
        if (stretchLayout == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only moves made while scrolled to the very top start or continue a pull.
                // Otherwise the event falls through to normal scrolling.
                if (getScrollY() == 0) {
                    if (startY < 0) {
                        startY = ev.getY();
                        if (animator != null) {
                            // Stops a running spring-back so the new pull starts from the layout's
                            // current height.
                            animator.cancel();
                        }
                        if (originalHeight < 0) {
                            originalHeight = stretchLayout.getHeight();
                        }
                    }
                    // The layout grows by half the finger travel. For example, a drag of 120px
                    // makes it 60px taller.
                    float distance = (ev.getY() - startY) / 2;
                    if (distance > 0) {
                        setLayoutHeight(originalHeight + (int) distance);
                        // Consuming the move stops the ScrollView from also scrolling during the
                        // pull. An upward or zero distance is passed on to the ScrollView instead.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release that ends an active pull starts the spring-back.
                if (startY >= 0) {
                    startY = -1;
                    // Animates from the current stretched height back to originalHeight, applying
                    // each step through setLayoutHeight.
                    animator = ValueAnimator.ofInt(stretchLayout.getHeight(), originalHeight);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setLayoutHeight((Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setLayoutHeight(int height) {
        ViewGroup.LayoutParams params = stretchLayout.getLayoutParams();
        params.height = height;
        stretchLayout.setLayoutParams(params);
        // Keeps the background image at least as tall as the stretched layout.
        backgroundImg.setMinimumHeight(height);
    }
}
