/*
 * A popup window that shows an image centred above a given view, plays a combined move-up and fade
 * animation using the interface's delta, alpha and duration constants, and dismisses itself when
 * the animation ends. The popup neither takes focus nor receives touches, so the anchor stays
 * usable while it shows.
 */
package com.syriria.ielts.widgets.goodview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * 点赞时在按钮上方浮起并淡出的图标
 */
public class GoodView extends PopupWindow implements IGoodView {

    private final ImageView imageView;

    public GoodView(Context context) {
        super(context);
        imageView = new ImageView(context);
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable, so only the image is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(false);
        // Touches pass through to whatever is underneath.
        setTouchable(false);
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * 在view的上方显示并播放浮起动画，结束后消失
     */
    public void show(View view) {
        if (isShowing()) {
            // A repeated show restarts the effect instead of stacking popups.
            dismiss();
        }
        // Measuring with no limits gives the image's natural size before it is shown, which the
        // offsets below depend on.
        imageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offsetX = (view.getWidth() - imageView.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup below the anchor, so moving it up by the anchor's height
        // plus the image's height puts the image just above the view. For example, a 100x40 view
        // and a 30x30 image give offsets 35 and -70.
        int offsetY = -view.getHeight() - imageView.getMeasuredHeight();
        showAsDropDown(view, offsetX, offsetY);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -TO_Y_DELTA));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is posted to run after the animation's end callback returns, instead
                // of inside it.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(set);
    }
}
