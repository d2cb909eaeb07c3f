package com.melvetix.widgets.iconicTabBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v7.view.menu.MenuBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.melvetix.R;
import com.melvetix.widgets.material.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar whose tabs come from a menu resource (the tabFromMenu attribute): one
 * {@link IconicTab} per menu item, with the item's id, title and icon, in menu order. The first
 * tab starts selected. Tapping another tab tells the listener which tab was left and which was
 * chosen. tabDefaultColor and tabSelectedColor, when given, colour the icons and titles.
 */
public class IconicTabBar extends LinearLayout {

    private final List<IconicTab> tabs = new ArrayList<>();
    /**
     * -1 means nothing is selected; it only holds while the bar has no tabs.
     */
    private int selectedPosition = -1;
    private OnTabSelectedListener onTabSelectedListener;

    public interface OnTabSelectedListener {
        void onSelected(IconicTab tab, int position);

        void onUnselected(IconicTab tab, int position);
    }

    public IconicTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(56));

        int menuRes = 0;
        ColorStateList tint = null;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconicTabBar);
            menuRes = ta.getResourceId(R.styleable.IconicTabBar_tabFromMenu, 0);
            // Both colours are required. If either is missing there is no tint, and icons and
            // titles keep their own colours.
            if (ta.hasValue(R.styleable.IconicTabBar_tabDefaultColor) && ta.hasValue(R.styleable.IconicTabBar_tabSelectedColor)) {
                int defaultColor = ta.getColor(R.styleable.IconicTabBar_tabDefaultColor, 0);
                int selectedColor = ta.getColor(R.styleable.IconicTabBar_tabSelectedColor, 0);
                // Order matters: the first matching state set wins, and the empty set matches
                // everything, so it must come last.
                tint = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                        new int[]{selectedColor, defaultColor});
            }
            ta.recycle();
        }
        if (menuRes != 0) {
            Menu menu = new MenuBuilder(context);
            new MenuInflater(context).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                addTab(new IconicTab(context, item.getItemId(), item.getTitle(), item.getIcon(), tint));
            }
        }
        if (!tabs.isEmpty()) {
            // Selects the first tab without calling the listener, which cannot be set yet at this
            // point.
            setSelectedPosition(0);
        }
    }

    private void addTab(final IconicTab tab) {
        // The position is fixed when the tab is added; tabs are never removed, so it stays valid.
        final int position = tabs.size();
        tabs.add(tab);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing and reports nothing.
                if (position == selectedPosition) {
                    return;
                }
                // Selection changes before the callbacks, so listeners see the new state.
                // onUnselected always comes before onSelected.
                int old = selectedPosition;
                setSelectedPosition(position);
                if (onTabSelectedListener != null) {
                    if (old >= 0) {
                        onTabSelectedListener.onUnselected(tabs.get(old), old);
                    }
                    onTabSelectedListener.onSelected(tab, position);
                }
            }
        });
        // Width 0 with weight 1 gives every tab the same width.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    /**
     * Sets the badge count of the tab at the given position; 0 hides the badge. A position with
     * no tab is ignored.
     */
    public void setTabBadge(int position, int count) {
        // Positions outside 0 to tabs.size() - 1 are ignored rather than throwing.
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).setBadgeCount(count);
        }
    }

    private int dp(float value) {
        return Utils.dpToPx(value, getResources());
    }
}
