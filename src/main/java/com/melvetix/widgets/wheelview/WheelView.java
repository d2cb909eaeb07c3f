/*
 * Renders adapter strings around a fixed middle band and turns touch drags and flings into a
 * changing current index. Drag deltas and Scroller animation steps both go through doScroll.
 * doScroll adds to scrollingOffset and turns each full itemHeight of offset into a one-item change
 * of currentItem, notifying listeners on each change. After a release, a fraction of it run
 * through computeScroll followed by justify, or justify runs at once; justify animates the
 * leftover offset either to zero or to the next whole item. Setting an adapter or a current item
 * stops any animation and clears the offset.
 */
package com.melvetix.widgets.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of text items drawn on a Canvas. Items come from a {@link WheelAdapter}; the
 * current one sits in the middle between two lines. Dragging scrolls the wheel, a fling keeps it
 * turning, and it always comes to rest on a whole item. Each change of the current item is
 * reported to the changing listeners. A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

    /**
     * Sets the measured height together with itemHeight: for example, 5 rows of 40 dp ask for 200
     * dp plus padding.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SCROLLING_DURATION = 300;
    private static final int TEXT_COLOR = 0xFF9E9E9E;
    private static final int CURRENT_TEXT_COLOR = 0xFF212121;
    private static final int LINE_COLOR = 0xFF1E88E5;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean cyclic;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GradientDrawable topShadow;
    private final GradientDrawable bottomShadow;
    /**
     * Row pitch in pixels, 40 dp truncated to an int. All offset arithmetic uses it, so the
     * half-item limits are integer halves.
     */
    private final int itemHeight;

    // How far the items are moved from their rest place; positive moves them down.
    private int scrollingOffset;
    /**
     * Drives both flings and settling. It reports absolute positions starting at 0, which
     * computeScroll turns into deltas using lastScrollY.
     */
    private final Scroller scroller;
    /**
     * Reset to 0 whenever a fling or settle starts, because both start the scroller at 0.
     */
    private int lastScrollY;
    /**
     * True during the settling animation and false during a fling. computeScroll uses it to settle
     * once after a fling ends, and not again after a settle ends.
     */
    private boolean justifying;
    /**
     * Advanced only by the whole-pixel delta that was applied, so fractional movement carries over
     * to the next event.
     */
    private float lastTouchY;
    private VelocityTracker velocityTracker;
    /**
     * A release at or below this speed, in pixels per second, settles instead of flinging.
     */
    private final int minFlingVelocity;

    /**
     * Called in order and synchronously from setCurrentItem and from each item step in doScroll. A
     * fast drag over three items gives three calls.
     */
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = (int) dp(40);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(dp(1));
        // White with falling alpha. The top gradient is most opaque at the top edge, and the
        // bottom gradient at the bottom edge.
        int[] shades = new int[]{0xDDFFFFFF, 0x88FFFFFF, 0x00FFFFFF};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shades);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shades);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = itemsCount();
        // The current index is kept if the new items still have it.
        if (currentItem >= count) {
            // Clamping here does not call the changing listeners. An empty adapter leaves index 0.
            currentItem = Math.max(0, count - 1);
        }
        // A running fling or settle belongs to the old items, so it is stopped and the offset is
        // dropped.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.cyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the given item current. A cyclic wheel wraps an index out of range; any other wheel
     * ignores it.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // The double modulo keeps negative remainders in range: on a 12-item wheel, -1 becomes
            // 11 and 13 becomes 1.
            index = ((index % count) + count) % count;
        }
        scroller.forceFinished(true);
        scrollingOffset = 0;
        // Listeners fire only on a real change, with the previous index and the new one.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    // ---------------------------------------------------------------- measuring and drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        // The wanted width is the widest item plus 16 dp, never less than 60 dp. Every item is
        // measured on each pass.
        for (int i = 0; i < itemsCount(); i++) {
            String text = adapter.getItem(i);
            if (text != null) {
                textWidth = Math.max(textWidth, textPaint.measureText(text));
            }
        }
        int wantedWidth = (int) Math.max(textWidth + dp(16), dp(60)) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float centerY = height / 2f;
        int count = itemsCount();

        if (count > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifts the baseline so the text's ascent-descent box is centred on y.
            float baselineShift = -(fm.ascent + fm.descent) / 2;
            // Draws one extra row above and below the visible ones, so rows sliding in at the
            // edges show during a scroll. With 5 visible rows, it draws current-3 to current+3.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                String text = adapter.getItem(index);
                if (text == null) {
                    continue;
                }
                float y = centerY + i * itemHeight + scrollingOffset;
                // The row within half an item of the centre gets the dark colour, so the highlight
                // moves as rows cross the band during a drag.
                boolean isCenter = Math.abs(y - centerY) < itemHeight / 2f;
                textPaint.setColor(isCenter ? CURRENT_TEXT_COLOR : TEXT_COLOR);
                canvas.drawText(text, (width - textPaint.measureText(text)) / 2, y + baselineShift, textPaint);
            }
        }

        // Fades the items near the top and bottom edges.
        int shadowHeight = Math.max(0, (int) (centerY - itemHeight / 2f));
        topShadow.setBounds(0, 0, width, shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, height - shadowHeight, width, height);
        bottomShadow.draw(canvas);

        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, lineTop, width, lineTop, linePaint);
        canvas.drawLine(0, lineBottom, width, lineBottom, linePaint);
    }

    // ---------------------------------------------------------------- scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the gesture go elsewhere when the wheel is disabled or empty.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                justifying = false;
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The cast truncates toward zero, so movements under one pixel wait until they add
                // up.
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    doScroll(delta);
                    lastTouchY += delta;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A unit of 1000 gives pixels per second, the same unit as minFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Only a real release can fling. A cancelled gesture settles on the nearest item.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocityY) > minFlingVelocity) {
                    lastScrollY = 0;
                    justifying = false;
                    // The fling's limits are near the int range; the wheel's ends are enforced in
                    // doScroll and computeScroll instead.
                    scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                    invalidate();
                } else {
                    justify();
                }
                break;
            default:
                break;
        }
        // Consuming the gesture after DOWN keeps MOVE and UP events arriving here.
        return true;
    }

    /**
     * Moves the items by delta pixels; whole items passed make the next or previous item current.
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero. With itemHeight 100, an offset of -130 gives -1,
        // one item forward, while 90 gives 0.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // When not cyclic, steps is cut to what the wheel can move. Example: item 1, offset
            // 250, height 100 gives steps 2, cut to 1, so item 0 becomes current with offset 150,
            // which is then clamped to 50.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        // Each step taken removes one item height. Example: currentItem 5, offset 30 and delta 90
        // give 120; one step makes item 4 current, and 20 remains.
        scrollingOffset = offset - steps * itemHeight;
        if (!cyclic) {
            // At either end the wheel may be pulled at most half an item past the last item.
            if (currentItem == 0 && scrollingOffset > itemHeight / 2) {
                scrollingOffset = itemHeight / 2;
            } else if (currentItem == count - 1 && scrollingOffset < -itemHeight / 2) {
                scrollingOffset = -itemHeight / 2;
            }
        }
        invalidate();
    }

    /**
     * Scrolls the remaining offset away so the nearest item rests in the middle.
     */
    private void justify() {
        int count = itemsCount();
        int offset = scrollingOffset;
        if (offset == 0 || count == 0) {
            justifying = false;
            return;
        }
        // By default the wheel returns to the current item. Past half an item it moves on instead,
        // if that end allows it. With height 100, an offset of 70 gives distance 30: doScroll then
        // reaches 100 and makes the previous item current at offset 0. An offset of 30 gives -30.
        int distance = -offset;
        boolean canGoUp = cyclic || currentItem > 0;
        boolean canGoDown = cyclic || currentItem < count - 1;
        if (offset > itemHeight / 2 && canGoUp) {
            distance = itemHeight - offset;
        } else if (offset < -itemHeight / 2 && canGoDown) {
            distance = -itemHeight - offset;
        }
        lastScrollY = 0;
        justifying = true;
        scroller.startScroll(0, 0, 0, distance, SCROLLING_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        // Scroller positions are absolute, so only the change since the last frame is applied.
        int delta = y - lastScrollY;
        lastScrollY = y;
        if (delta != 0) {
            doScroll(delta);
        }
        // A fling that has reached an end of a non-cyclic wheel stops there.
        if (!justifying && !cyclic && ((currentItem == 0 && scrollingOffset >= itemHeight / 2)
                || (currentItem == itemsCount() - 1 && scrollingOffset <= -itemHeight / 2))) {
            // Stopping the fling here lets the following settle pull the wheel back from the
            // half-item overshoot.
            scroller.forceFinished(true);
        }
        // Asks for the next frame, so computeScroll keeps being called while the scroller runs.
        postInvalidateOnAnimation();
        // When a fling ends, settling starts. When a settle ends, the flag is cleared and the
        // wheel comes to rest.
        if (scroller.isFinished()) {
            if (!justifying) {
                justify();
            } else {
                justifying = false;
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
