/*
 * Draws a thin bar that is split at the current percentage, with the percentage text placed in the
 * split. The reached part runs from the left edge to the split, the label follows it, and the
 * unreached part fills the rest. Height comes from the text size, and each progress change clamps
 * the value and asks for a redraw.
 */
package com.syriria.ielts.widgets.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的水平进度条，进度 0-100
 */
public class NumberProgressBar extends View {

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(Color.rgb(30, 136, 229));
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setColor(Color.rgb(30, 136, 229));
        // The label is 12 sp, so it scales with the user's font size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Values are clamped into 0 to 100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is 1.5 times the text size plus vertical padding. resolveSize then
        // fits this to the parent's height spec.
        int height = (int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The label's width is taken off the bar's length, so the text still fits inside the
        // padding at 100%.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float centerY = getHeight() / 2f;
        // For example, with a bar length of 300 and progress 40, the split lands 120 px right of
        // the left padding.
        float reachedEnd = left + width * progress / 100f;
        // The bar is a quarter of the text size thick and is centred on the view's middle line.
        float barHeight = textPaint.getTextSize() / 4;
        canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        // Subtracting half of ascent plus descent moves the baseline so the text's middle sits on
        // centerY.
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        // The grey part starts after the label and ends at the right padding edge, because left +
        // width + textWidth equals the width minus the right padding.
        canvas.drawRect(reachedEnd + textWidth, centerY - barHeight / 2, left + width + textWidth,
                centerY + barHeight / 2, unreachedPaint);
    }
}
