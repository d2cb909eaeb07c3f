/*
 * Builds a rounded white confirm dialog entirely in code. The Builder only stores texts and
 * listeners, so its setters can be called in any order. create() then lays out an optional title,
 * an optional message and a row of up to two buttons in a vertical LinearLayout. That layout
 * becomes the content of a new ExitDialog, four fifths of the screen wide. The String and
 * resource-id overloads write the same field, so the later call wins, and each create() call makes
 * a new dialog from the current values.
 */
package com.melvetix.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.widgets.material.Utils;

/**
 * A confirm dialog with a title, a message and two buttons, built with {@link Builder}.
 * Each button calls its listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; the
 * listener dismisses the dialog itself.
 */
public class ExitDialog extends Dialog {

    public ExitDialog(Context context) {
        super(context);
    }

    /**
     * Every field stays null until its setter runs; create() leaves out the title, message or
     * button whose text is still null.
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveButtonText;
        private CharSequence negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // getText keeps any styling in the string resource; an unknown id throws
            // Resources.NotFoundException.
            this.message = context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Setting a button again replaces both its text and its listener; a null listener gives a
         * button whose tap only dismisses the dialog.
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public ExitDialog create() {
            final ExitDialog dialog = new ExitDialog(context);
            // Must run before setContentView below, because the platform rejects window feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(20);
            // The bottom padding is smaller than the other sides because the buttons already bring
            // their own inner spacing.
            root.setPadding(pad, pad, pad, dp(12));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            // This rounded drawable is the visible card; its corners only show because the window
            // background is made transparent further down.
            root.setBackground(bg);

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.parseColor("#212121"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextColor(Color.parseColor("#616161"));
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = dp(12);
                lp.bottomMargin = dp(16);
                root.addView(messageView, lp);
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The negative button is added first so it sits on the left and the positive one on
            // the right. Width 0 with weight 1 makes the buttons split the row evenly, so a single
            // button fills it.
            if (negativeButtonText != null) {
                buttons.addView(button(negativeButtonText, dialog, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (positiveButtonText != null) {
                buttons.addView(button(positiveButtonText, dialog, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The width is integer arithmetic with the multiply first: a 1080 px wide screen gives
            // 1080 * 4 / 5 = 864 px.
            dialog.setContentView(root, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (dialog.getWindow() != null) {
                // Replaces the default window frame, so only the rounded card is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        private Button button(CharSequence text, final ExitDialog dialog, final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            // Only BUTTON_POSITIVE gets the blue text; any other value of which gets grey.
            button.setTextColor(Color.parseColor(which == DialogInterface.BUTTON_POSITIVE ? "#1E88E5" : "#616161"));
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button only closes the dialog.
                    if (listener != null) {
                        // The listener receives this same dialog and the BUTTON_ constant, so one
                        // listener can serve both buttons.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }

        private int dp(float dp) {
            return Utils.dpToPx(dp, context.getResources());
        }
    }
}
