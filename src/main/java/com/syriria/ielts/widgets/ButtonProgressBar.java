/*
 * Draws a button-shaped bar: a light background, a darker fill from the left edge in proportion to
 * progress (0 to 100), and centred text on top. setText and setProgress store their value and
 * invalidate, so onDraw repaints with the new state.
 */
package com.syriria.ielts.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按钮样式的下载进度条：已完成的部分填充颜色，中间显示文字
 */
public class ButtonProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int progress;

    public ButtonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.rgb(227, 242, 253));
        progressPaint.setColor(Color.rgb(100, 181, 246));
        textPaint.setColor(Color.rgb(33, 33, 33));
        // 14 is multiplied by scaledDensity, so the text follows the user's font-size setting like
        // 14sp would.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        // Null is stored as an empty string, so onDraw always has text to draw.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100. For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred width is twice the measured width of a sample text plus padding. The
        // height is twice the text size plus padding. resolveSize lets exact or at-most parent
        // limits override both.
        int width = (int) textPaint.measureText("连接中") * 2 + getPaddingLeft() + getPaddingRight();
        int height = (int) (textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        // The fill width is width times progress over 100. For example, a 300px view at 40 gives
        // 120px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        // ascent is negative, so subtracting half of (descent + ascent) lowers the baseline until
        // the glyphs are centred. For example, ascent -30 and descent 8 move it 11px below the
        // midpoint.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2,
                textPaint);
    }
}
