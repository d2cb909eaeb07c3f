/*
 * Draws a stepped slider and handles touches on it. The sections list sets the number of steps and
 * their labels, and progress holds the current index. markX maps an index to an x position; both
 * onDraw and nearest use it, so the drawn marks and the touch hit-testing always agree. Touches
 * update progress through setProgress, which also redraws the view.
 */
package com.melvetix.widgets.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A stepped seekbar drawn on a Canvas: a line with one mark per section, the section labels under
 * the marks and a round thumb on the current one. A touch moves the thumb to the nearest mark;
 * when the finger lifts, the chosen section index is passed to {@link ResponseOnTouch}.
 */
public class CustomSeekbar extends View {

    private static final int COLOR_LINE = 0xFFBDBDBD;
    private static final int COLOR_THUMB = 0xFF1E88E5;
    private static final int COLOR_TEXT = 0xFF616161;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * initData keeps the caller's list itself rather than a copy.
     */
    private ArrayList<String> sections = new ArrayList<>();
    private int progress;
    private ResponseOnTouch responseOnTouch;

    public CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the section labels; there is one step per label.
     */
    public void initData(ArrayList<String> sections) {
        this.sections = sections == null ? new ArrayList<String>() : sections;
        // Clamps when the list shrinks: a progress of 4 with a new 3-item list becomes 2, and an
        // empty list gives 0.
        if (progress >= this.sections.size()) {
            progress = Math.max(0, this.sections.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Moves the thumb to the given section index, clamped to the sections there are.
     */
    public void setProgress(int progress) {
        // With 5 sections, 7 becomes 4 and -3 becomes 0. With no sections, min gives -1 and max
        // lifts it to 0.
        this.progress = Math.max(0, Math.min(progress, sections.size() - 1));
        invalidate();
    }

    public void setResponseOnTouch(ResponseOnTouch responseOnTouch) {
        this.responseOnTouch = responseOnTouch;
    }

    private float lineLeft() {
        // The 20dp inset on each side leaves room for the 10dp thumb radius and for the labels
        // centred on the end marks.
        return getPaddingLeft() + dp(20);
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - dp(20);
    }

    private float markX(int index) {
        if (sections.size() <= 1) {
            return lineLeft();
        }
        // Float math. With lineLeft 40, lineRight 440 and 5 sections, index 2 gives 40 + 400 * 2 /
        // 4 = 240. A single section sits at the left end.
        return lineLeft() + (lineRight() - lineLeft()) * index / (sections.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) dp(240), widthMeasureSpec);
        int h = resolveSize((int) dp(64) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sections.isEmpty()) {
            return;
        }
        float lineY = getPaddingTop() + dp(22);
        paint.setColor(COLOR_LINE);
        paint.setStrokeWidth(dp(2));
        canvas.drawLine(lineLeft(), lineY, lineRight(), lineY, paint);

        paint.setTextSize(dp(14));
        for (int i = 0; i < sections.size(); i++) {
            float x = markX(i);
            paint.setColor(COLOR_LINE);
            canvas.drawLine(x, lineY - dp(6), x, lineY + dp(6), paint);
            String label = sections.get(i);
            paint.setColor(COLOR_TEXT);
            // Centres the label under its mark; measureText uses the text size set before the
            // loop.
            canvas.drawText(label, x - paint.measureText(label) / 2, lineY + dp(32), paint);
        }

        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(markX(progress), lineY, dp(10), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false passes the touch on to the parents.
        if (!isEnabled() || sections.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setProgress(nearest(event.getX()));
                return true;
            // The listener hears only the final index; DOWN and MOVE just redraw.
            case MotionEvent.ACTION_UP:
                setProgress(nearest(event.getX()));
                if (responseOnTouch != null) {
                    responseOnTouch.onTouchResponse(progress);
                }
                return true;
            default:
                // Other actions are consumed without moving the thumb, so a cancelled gesture
                // keeps the last MOVE position and reports nothing.
                return true;
        }
    }

    private int nearest(float x) {
        int best = 0;
        for (int i = 1; i < sections.size(); i++) {
            // The strict < keeps the lower index on a tie. For example, x = 140 with marks at 40,
            // 140 and 240 picks index 1.
            if (Math.abs(markX(i) - x) < Math.abs(markX(best) - x)) {
                best = i;
            }
        }
        return best;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
