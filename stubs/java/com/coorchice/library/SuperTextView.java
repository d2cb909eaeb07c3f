// Stand-in for the outside library com.coorchice.library (SuperTextView), written for this project
// from its callers: a TextView that can show a second image over its content. No layout attributes
// are read.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private Drawable drawable2;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image over the view, in its top right corner at its own size (shrunk to fit the view,
     * keeping its proportions).
     */
    public void setDrawable2(@DrawableRes int resId) {
        drawable2 = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable2 == null) {
            return;
        }
        int w = drawable2.getIntrinsicWidth();
        int h = drawable2.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            w = getWidth();
            h = getHeight();
        }
        float scale = Math.min(1f, Math.min((float) getWidth() / w, (float) getHeight() / h));
        w = Math.round(w * scale);
        h = Math.round(h * scale);
        int right = getScrollX() + getWidth();
        int top = getScrollY();
        drawable2.setBounds(right - w, top, right, top + h);
        drawable2.draw(canvas);
    }
}
