/*
 * Draws an on/off switch and handles taps on it. isOpened changes only in setOpened, which also
 * redraws. A tap goes through toggle(), which only reports the requested state when a listener is
 * set. A listener that never calls setOpened therefore leaves the switch as it was, so the caller
 * can refuse or delay the change.
 */
package com.melvetix.widgets.switchView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An on/off switch drawn on a Canvas: a rounded track with a round knob, coloured when on.
 * A tap asks the listener to change state (toggleToOn / toggleToOff); the listener then calls
 * {@link #setOpened(boolean)}. Without a listener a tap toggles the switch directly.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = 0xFF1E88E5;
    private static final int COLOR_OFF = 0xFFE0E0E0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    private boolean isOpened;
    private OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    private void toggle() {
        if (listener != null) {
            if (isOpened) {
                // The listener is told the opposite of the current state; isOpened itself is left
                // alone.
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        } else {
            setOpened(!isOpened);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean isOpened) {
        this.isOpened = isOpened;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 x 28 dp plus padding unless the parent imposes a size.
        int w = resolveSize((int) dp(48) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) dp(28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Keeps the track at most twice as wide as high, centred in the view.
        float trackH = Math.min(height, width / 1.7f);
        // For example, 200 x 40 of content gives a 40-high, 68-wide track shifted 66 right. 100 x
        // 100 gives about 58.8 high and 100 wide, shifted down about 20.6.
        float trackW = Math.min(width, trackH * 1.7f);
        left += (width - trackW) / 2;
        top += (height - trackH) / 2;
        // A radius of half the height turns both ends of the track into semicircles.
        float radius = trackH / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOpened ? COLOR_ON : COLOR_OFF);
        rect.set(left, top, left + trackW, top + trackH);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = dp(2);
        // The knob centre sits on an end-cap centre, so the 2dp inset leaves a ring of track
        // colour around it.
        float knobR = radius - inset;
        float cx = isOpened ? left + trackW - radius : left + radius;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + radius, knobR, paint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
