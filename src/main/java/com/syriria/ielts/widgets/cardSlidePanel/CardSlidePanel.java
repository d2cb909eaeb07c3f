/*
 * Shows one card view at a time, taken from a CardAdapter and rebound for each index. A horizontal
 * drag that starts inside the adapter's draggable area moves and tilts the card. If released
 * beyond a quarter of the panel width, the card flies out to that side, onCardVanish is reported
 * and the next index is shown. Otherwise it springs back. After the last index, the card is hidden
 * and onOver is called.
 */
package com.syriria.ielts.widgets.cardSlidePanel;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 卡片滑动面板：一次显示一张卡片，向左或向右拖出后显示下一张，全部滑完时通知onOver
 */
public class CardSlidePanel extends FrameLayout {

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);

        void onOver();
    }

    private CardAdapter adapter;
    private CardSwitchListener cardSwitchListener;
    private View cardView;
    private int showingIndex;
    /**
     * X of the touch-down that may start a drag. -1 means the current gesture did not start inside
     * the draggable area.
     */
    private float downX = -1;

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    public void setAdapter(CardAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Only one view is inflated per adapter, and showCard rebinds it for each index.
        cardView = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), this, false);
        addView(cardView);
        // Setting an adapter always restarts from the first card.
        showingIndex = 0;
        showCard();
    }

    private void showCard() {
        // Clears the offset and tilt left by the previous card's drag or fly-out animation.
        cardView.setTranslationX(0);
        cardView.setRotation(0);
        // An empty adapter goes straight to the else branch, so onOver is called as soon as the
        // adapter is set.
        if (showingIndex < adapter.getCount()) {
            cardView.setVisibility(VISIBLE);
            adapter.bindView(cardView, showingIndex);
            if (cardSwitchListener != null) {
                cardSwitchListener.onShow(showingIndex);
            }
        } else {
            cardView.setVisibility(INVISIBLE);
            if (cardSwitchListener != null) {
                cardSwitchListener.onOver();
            }
        }
    }

    /**
     * 把当前卡片移出，type为VANISH_TYPE_LEFT或VANISH_TYPE_RIGHT
     */
    private void vanishCard(final int type) {
        // The index is captured before the animation, so the end action reports and advances from
        // the card that was dragged.
        final int index = showingIndex;
        // Flies a full panel width off the side the card was dragged towards.
        float toX = type == VANISH_TYPE_LEFT ? -getWidth() : getWidth();
        cardView.animate().translationX(toX).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (cardSwitchListener != null) {
                    cardSwitchListener.onCardVanish(index, type);
                }
                showingIndex = index + 1;
                showCard();
            }
        }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts as a non-drag, and only a down inside the draggable area of
            // a visible card records downX.
            downX = -1;
            if (cardView != null && cardView.getVisibility() == VISIBLE) {
                Rect area = adapter.obtainDraggableArea(cardView);
                if (area.contains((int) ev.getX(), (int) ev.getY())) {
                    downX = ev.getX();
                }
            }
            // The down is never intercepted, so child views inside the card still receive it.
            return false;
        }
        // The gesture is taken from the children only when it began in the draggable area and has
        // moved sideways more than 8dp. For example, at density 2 that is 16px.
        return downX >= 0 && ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > getResources().getDisplayMetrics().density * 8;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downX < 0) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                cardView.setTranslationX(dx);
                // The tilt is up to 15 degrees per panel width dragged. For example, dx 250 on a
                // 1000px panel gives 3.75 degrees.
                cardView.setRotation(dx / getWidth() * 15);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downX = -1;
                // The threshold is a quarter of the width. On a 1000px panel, a release at dx -260
                // flies left, while dx 200 springs back.
                if (Math.abs(dx) > getWidth() / 4f) {
                    vanishCard(dx < 0 ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT);
                } else {
                    cardView.animate().translationX(0).rotation(0).setDuration(200).start();
                }
                return true;
        }
        // Any other action within a drag gesture is consumed as well.
        return true;
    }
}
