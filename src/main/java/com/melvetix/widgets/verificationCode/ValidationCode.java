package com.melvetix.widgets.verificationCode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * Draws a random four-character code over noise points and lines, for a person to copy into a
 * form. Callers compare the typed text with {@link #isEqualsIgnoreCase(String)} and draw a new
 * code with {@link #refresh()}.
 */
public class ValidationCode extends View {

    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int CODE_COUNT = 4;
    private static final int POINT_NUMBER = 60;
    private static final int LINE_NUMBER = 3;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;

    public ValidationCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        code = createCode();
    }

    /**
     * Replaces the code with a new random one and redraws.
     */
    public void refresh() {
        code = createCode();
        invalidate();
    }

    /**
     * @return true when the given text is the code shown, ignoring letter case
     */
    public boolean isEqualsIgnoreCase(String text) {
        // Null gives false. Case is ignored, so "ab3K" matches "AB3k".
        return text != null && code.equalsIgnoreCase(text);
    }

    private String createCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_COUNT; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view asks for 100dp by 40dp unless the parent's measure spec decides otherwise.
        int w = resolveSize((int) dp(100), widthMeasureSpec);
        int h = resolveSize((int) dp(40), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /**
     * Noise, colours and angles are drawn afresh on every draw. Any redraw changes the picture,
     * but only refresh() changes the code.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(0xFFEEEEEE);

        paint.setStrokeWidth(dp(1));
        for (int i = 0; i < POINT_NUMBER; i++) {
            paint.setColor(randomColor());
            // Math.max(..., 1) keeps the bound of nextInt positive, because a view with width or
            // height 0 would make it throw.
            canvas.drawPoint(random.nextInt(Math.max(width, 1)), random.nextInt(Math.max(height, 1)), paint);
        }

        // The size is capped by 70% of the height and by 1.4 times the cell width. At 300 by 120
        // px this is min(84, 60 * 1.4) = 84.
        float textSize = Math.min(height * 0.7f, width / (CODE_COUNT + 1f) * 1.4f);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        float cell = width / (float) (CODE_COUNT + 1);
        // Centres the text vertically. The ascent is negative, so this puts the middle of the
        // glyphs at half the height.
        float baseline = (height - paint.descent() - paint.ascent()) / 2;
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            // save and restore confine each rotation, from -15 to 15 degrees about the character's
            // centre, to that one character.
            canvas.save();
            float x = cell * (i + 0.5f) + cell / 2;
            // x equals cell * (i + 1), so the centres fall on cell boundaries with half a cell of
            // margin at each side. At width 300 they are 60, 120, 180 and 240.
            canvas.rotate(random.nextInt(31) - 15, x, height / 2f);
            canvas.drawText(String.valueOf(code.charAt(i)), x - paint.measureText(String.valueOf(code.charAt(i))) / 2, baseline, paint);
            canvas.restore();
        }

        paint.setStrokeWidth(dp(1.5f));
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(Math.max(width, 1)), random.nextInt(Math.max(height, 1)),
                    random.nextInt(Math.max(width, 1)), random.nextInt(Math.max(height, 1)), paint);
        }
    }

    /**
     * A random dark colour, so it stays readable on the light background.
     */
    private int randomColor() {
        // Each channel is 0 to 149 out of 255.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
