package com.melvetix.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Launcher icon badge count, announced with the generic
 * {@link #ACTION_BADGE_COUNT_UPDATE} broadcast that launchers supporting badges listen for.
 */
public final class ShortcutBadger {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
    public static final String EXTRA_BADGE_COUNT = "badge_count";
    public static final String EXTRA_BADGE_COUNT_PACKAGE_NAME = "badge_count_package_name";
    public static final String EXTRA_BADGE_COUNT_CLASS_NAME = "badge_count_class_name";

    private ShortcutBadger() {
    }

    /**
     * Sets the badge of the app's launcher icon to badgeCount (0 or less removes it).
     */
    public static void applyCount(Context context, int badgeCount) {
        // A negative count becomes 0.
        int count = Math.max(0, badgeCount);
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra(EXTRA_BADGE_COUNT, count);
        intent.putExtra(EXTRA_BADGE_COUNT_PACKAGE_NAME, context.getPackageName());
        // The class name is added only when the app has a launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component != null) {
            intent.putExtra(EXTRA_BADGE_COUNT_CLASS_NAME, component.getClassName());
        }
        // This is a plain broadcast. A launcher that does not listen ignores it, and nothing
        // reports whether a badge changed.
        context.sendBroadcast(intent);
    }

    /**
     * Removes the badge.
     */
    public static void removeCount(Context context) {
        applyCount(context, 0);
    }
}
