/*
 * Builds a settings-style row in code from five child views in a fixed left-to-right order. The
 * left text takes the leftover width, with width 0 and weight 1, so the badge, right text and
 * right icon stay against the right edge. The optional parts switch to GONE when their value is
 * empty, and the rest close up. The attributes are applied only after all views exist, because the
 * setters write into those views.
 */
package com.melvetix.widgets.textView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.R;
import com.melvetix.widgets.material.Utils;

/**
 * A settings-style row: left icon, left text, an optional red number badge, right text and right
 * icon. The icons and texts come from the sLeftIconRes, sLeftTextString, sRightTextString and
 * sRightIconRes attributes, or from the setters.
 */
public class SuperTextView extends LinearLayout {

    private ImageView leftIconIV;
    private TextView leftTextView;
    private TextView hotNumView;
    private TextView rightTextView;
    private ImageView rightIconIV;
    private OnSuperTextViewClickListener onSuperTextViewClickListener;

    /**
     * Click callbacks; override the ones needed.
     */
    public static class OnSuperTextViewClickListener {
        /**
         * The row was tapped.
         */
        public void onSuperTextViewClick() {
        }

        /**
         * The right icon was tapped.
         */
        public void onRightIconIV() {
        }
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The superclass constructor has already applied any XML background, so white is only the
        // fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int pad = dp(14);
        setPadding(pad, dp(12), pad, dp(12));
        setMinimumHeight(dp(48));

        leftIconIV = new ImageView(context);
        LayoutParams iconLp = new LayoutParams(dp(24), dp(24));
        iconLp.rightMargin = dp(12);
        addView(leftIconIV, iconLp);

        leftTextView = new TextView(context);
        leftTextView.setTextColor(0xFF212121);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftTextView.setSingleLine(true);
        leftTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Long left text stays on one line and is cut with an ellipsis, instead of pushing the
        // right-side views out.
        addView(leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        hotNumView = new TextView(context);
        hotNumView.setTextColor(Color.WHITE);
        hotNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        hotNumView.setGravity(Gravity.CENTER);
        hotNumView.setMinWidth(dp(18));
        hotNumView.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFE53935);
        // A 9dp radius is half the 18dp height, so the badge is a pill, or a circle for a single
        // digit.
        badge.setCornerRadius(dp(9));
        hotNumView.setBackground(badge);
        LayoutParams hotLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(18));
        hotLp.rightMargin = dp(8);
        addView(hotNumView, hotLp);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(0xFF757575);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightIconIV = new ImageView(context);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.leftMargin = dp(8);
        addView(rightIconIV, rightLp);

        Drawable leftIcon = null;
        Drawable rightIcon = null;
        String leftString = null;
        String rightString = null;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            leftIcon = ta.getDrawable(R.styleable.SuperTextView_sLeftIconRes);
            rightIcon = ta.getDrawable(R.styleable.SuperTextView_sRightIconRes);
            leftString = ta.getString(R.styleable.SuperTextView_sLeftTextString);
            rightString = ta.getString(R.styleable.SuperTextView_sRightTextString);
            ta.recycle();
        }
        // This must come after the child views are created, since every setter writes into them.
        setLeftIcon(leftIcon);
        setRightIcon(rightIcon);
        setLeftString(leftString);
        setRightString(rightString);
        // Starts with the badge hidden.
        setHotNum("");
    }

    private void setLeftIcon(Drawable drawable) {
        leftIconIV.setImageDrawable(drawable);
        // GONE also drops the 12dp right margin, so the text then starts at the row's padding.
        leftIconIV.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    private void setRightString(String text) {
        rightTextView.setText(text);
        // TextUtils.isEmpty treats null and "" the same way.
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public SuperTextView setLeftString(String text) {
        // Unlike the other parts, the left text is never hidden, so the row keeps its place even
        // when the text is empty.
        leftTextView.setText(text);
        return this;
    }

    public SuperTextView setRightIcon(Drawable drawable) {
        rightIconIV.setImageDrawable(drawable);
        rightIconIV.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    /**
     * Shows the text in the red badge; an empty text hides the badge.
     */
    public SuperTextView setHotNum(String hotNum) {
        hotNumView.setText(hotNum);
        hotNumView.setVisibility(TextUtils.isEmpty(hotNum) ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        this.onSuperTextViewClickListener = listener;
        // Each call installs both click listeners again. Setting a click listener makes the row
        // and the icon clickable, even when listener is null.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSuperTextViewClickListener != null) {
                    onSuperTextViewClickListener.onSuperTextViewClick();
                }
            }
        });
        // The icon's own listener takes taps on the icon, so those fire only onRightIconIV and not
        // the row callback.
        rightIconIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a later call with a new listener takes
                // effect immediately.
                if (onSuperTextViewClickListener != null) {
                    onSuperTextViewClickListener.onRightIconIV();
                }
            }
        });
        return this;
    }

    private int dp(float value) {
        return Utils.dpToPx(value, getResources());
    }
}
