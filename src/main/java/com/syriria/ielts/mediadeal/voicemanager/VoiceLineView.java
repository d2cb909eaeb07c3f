/*
 * Draws a sine line across the view. Its height follows the last volume, and its phase advances
 * with each volume update, so the line moves as levels arrive. running starts false, so the line
 * stays flat until setContinue. Each setter calls invalidate, and onDraw recomputes the line from
 * volume, running and phase.
 */
package com.syriria.ielts.mediadeal.voicemanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音时随音量起伏的波形线，暂停时为直线
 */
public class VoiceLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;
    private boolean running;
    private float phase;

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(30, 136, 229));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param volume 音量等级，0-100
     */
    public void setVolume(int volume) {
        // Clamps the value, so 150 becomes 100 and -5 becomes 0; this keeps the amplitude within
        // the view's half height.
        this.volume = Math.max(0, Math.min(100, volume));
        phase += 0.6f;
        invalidate();
    }

    public void setContinue() {
        running = true;
        invalidate();
    }

    public void setPause() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Peaks stop one stroke width short of half the height so they stay inside the view. With
        // height 100, stroke 4 and volume 50, the amplitude is (50 - 4) * 0.5 = 23.
        float amplitude = running ? (getHeight() / 2f - paint.getStrokeWidth()) * volume / 100f : 0;
        float lastX = 0;
        float lastY = centerY;
        // Segments are 4 pixels wide and start at x 0, so a view narrower than 4 pixels draws
        // nothing.
        for (int x = 4; x <= getWidth(); x += 4) {
            float y = centerY + (float) (amplitude * Math.sin(x / 20f + phase));
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
    }
}
