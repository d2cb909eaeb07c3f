/*
 * Builds one tab view in code. A vertical icon-and-title stack fills a FrameLayout, and a badge
 * TextView is laid over it. The stack and its children duplicate the tab's state, so a
 * ColorStateList with a selected entry recolours the icon and title when the tab's selected state
 * changes. The badge starts hidden, and only setBadgeCount shows or hides it.
 */
package com.melvetix.widgets.iconicTabBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.widgets.material.Utils;

/**
 * One tab of an {@link IconicTabBar}: an icon over a title, with a red count badge at the top
 * right. Its view id is the id of the menu item it was made from.
 */
public class IconicTab extends FrameLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView badgeView;

    /**
     * Package-private, so tabs are made inside this package. A null tint keeps the icon's and
     * title's own colours; a null icon leaves the image empty.
     */
    IconicTab(Context context, int id, CharSequence title, Drawable icon, ColorStateList tint) {
        super(context);
        setId(id);
        setClickable(true);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Without duplicated parent state, the selected and pressed states set on the tab would
        // not reach the tinted children.
        content.setDuplicateParentStateEnabled(true);

        iconView = new ImageView(context);
        iconView.setDuplicateParentStateEnabled(true);
        if (icon != null) {
            if (tint != null) {
                // mutate() keeps the tint from changing the drawable shared by other users of the
                // same resource; wrap() lets the tint list apply through the support library.
                icon = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTintList(icon, tint);
            }
            iconView.setImageDrawable(icon);
        }
        content.addView(iconView, new LinearLayout.LayoutParams(dp(24), dp(24)));

        titleView = new TextView(context);
        titleView.setDuplicateParentStateEnabled(true);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(1);
        if (tint != null) {
            titleView.setTextColor(tint);
        }
        content.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth(dp(16));
        badgeView.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(0xFFE53935);
        badgeBg.setCornerRadius(dp(8));
        badgeView.setBackground(badgeBg);
        // The badge is first centred at the top, then the 22dp left margin moves it right, toward
        // the icon's right side; the 2dp top margin keeps it off the edge.
        LayoutParams badgeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeLp.leftMargin = dp(22);
        badgeLp.topMargin = dp(2);
        addView(badgeView, badgeLp);
        badgeView.setVisibility(GONE);
    }

    /**
     * Shows the count on the badge; 0 or less hides it, more than 99 shows "99+".
     */
    void setBadgeCount(int count) {
        if (count <= 0) {
            badgeView.setVisibility(GONE);
        } else {
            // For example, 5 shows "5" and 120 shows "99+".
            badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
            badgeView.setVisibility(VISIBLE);
        }
    }

    private int dp(float value) {
        return Utils.dpToPx(value, getResources());
    }
}
