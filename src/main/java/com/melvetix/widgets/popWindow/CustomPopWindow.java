/*
 * Wraps a PopupWindow. PopupWindowBuilder writes the fields of one CustomPopWindow, and create()
 * builds the PopupWindow from them. showAtLocation and dissmiss then pass through to that popup.
 * The width and height default to wrap content.
 */
package com.melvetix.widgets.popWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a content view, set up with {@link PopupWindowBuilder}. It is focusable and
 * closes on an outside touch.
 */
public class CustomPopWindow {

    private View mContentView;
    private int mWidth;
    private int mHeight;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;

    private CustomPopWindow build() {
        // The fields are read only here, so builder calls made after create() do not change this
        // popup. The last argument makes it focusable.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        // A background drawable is set so the popup can handle outside touches, and a transparent
        // one keeps only the content view visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        if (mOnDismissListener != null) {
            mPopupWindow.setOnDismissListener(mOnDismissListener);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is null until build() runs, and then this call does nothing.
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        /**
         * The builder holds a single instance, so each create() returns the same object and
         * replaces its PopupWindow with a new one.
         */
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow();
            mCustomPopWindow.mWidth = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            mCustomPopWindow.mHeight = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
