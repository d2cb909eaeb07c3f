/*
 * Builds a dark, rounded popup list of text rows from the added items and shows it under an anchor
 * view, dimming the activity window while it is open. The configuration calls return the same
 * object, so they can be chained before showAsDropDown. The window is built on the first show from
 * the items and animation settings held at that moment, and it is reused for later shows. On any
 * dismissal, whether by a row tap or an outside touch, full window alpha comes back if dimming is
 * on, and then the dismiss listener runs.
 */
package com.melvetix.widgets.topRightMenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvetix.widgets.material.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu shown in a PopupWindow under an anchor view, usually the title bar's right
 * button. Items are listed in the order added; a tap reports the item's position and closes the
 * menu.
 */
public class TopRightMenu {

    /**
     * Window alpha applied while the menu is open. The dismiss listener sets it back to 1.
     */
    private static final float DIM_ALPHA = 0.7f;

    private Activity mContext;
    private PopupWindow mPopupWindow;
    /**
     * Rows appear in this list's order, and a row's index here is the position passed to the item
     * listener.
     */
    private List<MenuItem> menuItemList = new ArrayList<>();
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    /**
     * Zero means no style was given, so the popup keeps its default animation even when
     * needAnimationStyle is true.
     */
    private int animationStyle;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnMenuDismissClickListener onMenuDismissClickListener;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    public interface OnMenuDismissClickListener {
        void onMenuDismissClickListener();
    }

    public TopRightMenu(Activity context) {
        this.mContext = context;
    }

    /**
     * Menu items carry text only, so there is no icon to show either way.
     */
    public TopRightMenu showIcon(boolean show) {
        return this;
    }

    /**
     * Whether the activity's window is dimmed while the menu is open.
     */
    public TopRightMenu dimBackground(boolean dim) {
        this.dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        this.needAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public TopRightMenu addMenuItem(MenuItem item) {
        menuItemList.add(item);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public TopRightMenu setOnMenuDismissClickListener(OnMenuDismissClickListener listener) {
        this.onMenuDismissClickListener = listener;
        return this;
    }

    /**
     * Creates a new window on every call. showAsDropDown calls it only while mPopupWindow is null,
     * so items added after the first show do not reach the built menu.
     */
    private PopupWindow getPopupWindow() {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF424242);
        bg.setCornerRadius(dp(4));
        list.setBackground(bg);
        list.setPadding(0, dp(4), 0, dp(4));

        for (int i = 0; i < menuItemList.size(); i++) {
            // The anonymous listener needs a final copy, and this gives each row its own index
            // rather than the loop counter.
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(menuItemList.get(i).getText());
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(dp(16), dp(10), dp(24), dp(10));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position);
                    }
                    // The item listener runs first, then the window closes, which fires the
                    // dismiss listener.
                    dismiss();
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The last argument makes the window focusable, so it takes key input while open. The
        // list's content sets the window size.
        PopupWindow popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Both conditions must hold: with needAnimationStyle off, a style that was set is still
        // ignored.
        if (needAnimationStyle && animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied in showAsDropDown.
                if (dimBackground) {
                    setBackgroundAlpha(1f);
                }
                if (onMenuDismissClickListener != null) {
                    onMenuDismissClickListener.onMenuDismissClickListener();
                }
            }
        });
        return popupWindow;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow == null) {
            mPopupWindow = getPopupWindow();
        }
        // A call while the menu is already open does nothing, so the dim is not applied twice and
        // the position stays.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
            if (dimBackground) {
                setBackgroundAlpha(DIM_ALPHA);
            }
        }
        return this;
    }

    private void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Converts density-independent units to pixels with this activity's resources, so the padding
     * and the 4 dp corner radius scale with screen density.
     */
    private int dp(float value) {
        return Utils.dpToPx(value, mContext.getResources());
    }
}
