package com.melvetix.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows one dialog at a time: a progress dialog with a message, or a panel built from a view.
 * Showing a new one closes the one before; {@link #removeDialog(Context)} closes the current one.
 */
public final class DialogUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * There is a single slot, used only on the main thread. It keeps the last dialog, and so its
     * activity, referenced until it is closed.
     */
    private static Dialog currentDialog;

    private DialogUtils() {
    }

    /**
     * Shows a progress dialog with message. titleResId is a string resource for the title, or 0
     * for none. Back cancels it; a touch outside does not.
     */
    public static void showProgressDialog(final Context context, final int titleResId, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = findActivity(context);
                // A dialog needs a live activity window, so nothing is shown for a finishing or
                // missing activity.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The previous dialog is closed first, so at most one is ever up.
                dismissCurrent();
                ProgressDialog progressDialog = new ProgressDialog(activity);
                if (titleResId != 0) {
                    progressDialog.setTitle(titleResId);
                }
                progressDialog.setMessage(message);
                progressDialog.setIndeterminate(true);
                // Cancelling with back does not clear currentDialog. dismissCurrent later finds it
                // not showing and just drops it.
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                currentDialog = progressDialog;
            }
        });
    }

    /**
     * Shows view as a full-width panel placed by gravity (a {@link android.view.Gravity} value).
     */
    public static void showDialog(View view, int gravity) {
        showDialog(view, gravity, 1);
    }

    /**
     * Shows view as a panel placed by gravity, widthRatio of the screen width wide (1 = full
     * width). The dialog belongs to the activity the view was inflated with; a tap outside or
     * back closes it.
     */
    public static void showDialog(final View view, final int gravity, final double widthRatio) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = findActivity(view.getContext());
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                dismissCurrent();
                // A view can have only one parent. Detaching it from an earlier dialog lets the
                // same view be shown again.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                Dialog dialog = new Dialog(activity);
                // The window feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The transparent background removes the default dialog frame, so only the
                    // view's own background shows.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(gravity);
                    WindowManager.LayoutParams params = window.getAttributes();
                    // For example, a 1080 px wide screen with a ratio of 0.8 gives a width of 864
                    // px.
                    params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * widthRatio);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                }
                dialog.show();
                currentDialog = dialog;
            }
        });
    }

    /**
     * Closes the dialog shown last, if it is still up. May be called from any thread.
     */
    public static void removeDialog(Context context) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissCurrent();
            }
        });
    }

    private static void dismissCurrent() {
        Dialog dialog = currentDialog;
        // The slot is cleared before dismissing, so a failed dismiss leaves no stale reference
        // behind.
        currentDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
        }
    }

    /** Runs the action on the main thread: now if this is it, else posted to it. */
    public static void runOnMain(Runnable action) {
        // On the main thread the action runs at once, so its effect is visible as soon as the call
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN_HANDLER.post(action);
        }
    }

    /** The activity that a context belongs to, or null. */
    public static Activity findActivity(Context context) {
        // Walks the wrapper chain down to an Activity. An application context ends the walk at a
        // non-wrapper base and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
