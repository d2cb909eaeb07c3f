// Stand-in for the outside library com.gyf.barlibrary (ImmersionBar), written for this project
// from its callers: status bar colour and content fitting on the host activity's window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Collects the status bar settings of one screen and applies them to its window in {@link #init()}.
 * A fragment's settings go to the window of the activity that holds it.
 *
 * On API 21 and above the status bar gets the chosen colour (transparent when none is chosen, or when
 * {@link #transparentStatusBar()} or {@link #titleBar(View)} is used) and, unless the content fits the
 * system windows, the layout is drawn behind the status bar. Below API 21 only the content's
 * fitsSystemWindows is set.
 */
public class ImmersionBar {

    private Activity activity;
    private boolean fitsSystemWindows;
    private int statusBarColorRes;
    private boolean transparentStatusBar;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Whether the content view is laid out below the status bar (true) or behind it (false). */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /** The status bar colour, as a colour resource. */
    public ImmersionBar statusBarColor(@ColorRes int colorRes) {
        this.statusBarColorRes = colorRes;
        this.transparentStatusBar = false;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        this.transparentStatusBar = true;
        this.statusBarColorRes = 0;
        return this;
    }

    /**
     * A title bar that reaches under a transparent status bar: it is given the status bar's height as
     * extra top padding (and extra height when its height is fixed), so its content stays visible.
     */
    public ImmersionBar titleBar(View view) {
        this.titleBar = view;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View content = window.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            ((ViewGroup) content).getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        // Below API 21 nothing more is done here, unlike ImmersionBar, which on API 19 and 20 also
        // makes the status bar translucent and colours it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int color = Color.TRANSPARENT;
        if (!transparentStatusBar && titleBar == null && statusBarColorRes != 0) {
            color = ContextCompat.getColor(activity, statusBarColorRes);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (fitsSystemWindows) {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(flags);

        if (titleBar != null && !fitsSystemWindows) {
            padTitleBar(titleBar);
        }
    }

    /** Releases the screen this bar was made for; the bar does nothing after this. */
    public void destroy() {
        activity = null;
        titleBar = null;
    }

    private void padTitleBar(View view) {
        int statusBarHeight = statusBarHeight();
        if (statusBarHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
