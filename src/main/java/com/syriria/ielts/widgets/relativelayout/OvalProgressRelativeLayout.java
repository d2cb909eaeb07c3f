/*
 * Draws a circular progress arc over the layout's children, starting at the top and running
 * clockwise. The two setters change the maximum and the current value and ask for a redraw. The
 * arc is sized to the largest circle that fits the view.
 */
package com.syriria.ielts.widgets.relativelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 在子视图上画一圈环形下载进度的RelativeLayout
 */
public class OvalProgressRelativeLayout extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int playingProgress;

    public OvalProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp thick.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(30, 136, 229));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setPlayingProgress(int playingProgress) {
        this.playingProgress = playingProgress;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the arc lies on top of them.
        super.dispatchDraw(canvas);
        // Nothing is drawn for zero or negative progress. A maximum of zero or below also skips
        // drawing, which keeps the division below from ever using zero.
        if (playingProgress <= 0 || maxProgress <= 0) {
            return;
        }
        // Half the stroke is inset on each side, so the line is not cut off at the view's edges.
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        // The square holding the circle is centred in the view; only the longer side gets extra
        // space.
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        // The arc starts at -90 degrees, which is 12 o'clock. Progress above the maximum is
        // capped, so the sweep never passes a full circle. For example, 25 of 100 sweeps 90
        // degrees.
        canvas.drawArc(oval, -90, 360f * Math.min(playingProgress, maxProgress) / maxProgress, false, paint);
    }
}
