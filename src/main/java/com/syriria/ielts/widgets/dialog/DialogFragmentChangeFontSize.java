/*
 * Shows a titleless dialog with a four-position seekbar for choosing text size. onCreateView
 * builds the view. The seekbar starts at the stored font-size index, and the preview TextView is
 * sized from the same stored value. Each touch reports the chosen index to the ResultListener and
 * resizes the preview, but nothing here writes the new value back to storage. onActivityCreated
 * and onStart then center the window and stretch it to the full screen width. Optional cancel and
 * dismiss listeners run before the framework's own handling.
 */
package com.syriria.ielts.widgets.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvetix.util.ViewUtils;
import com.melvetix.widgets.seekbar.CustomSeekbar;
import com.melvetix.widgets.seekbar.ResponseOnTouch;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;

import java.util.ArrayList;

/**
 * 这里继承DialogFragment
 * 此对话框采用Resource布局文件
 * 对话框的显示方式是没有标题
 */
@SuppressLint("NewApi")
public class DialogFragmentChangeFontSize extends DialogFragment {
    /**
     * Inflated and returned by onCreateView. setContentView replaces only this reference and does
     * not rebind the seekbar or preview TextView.
     */
    private View mContentView;
    private CustomSeekbar csChangeFontSize;
    private TextView tvChangeFontSize;


    /**
     * Both listeners are null by default, and onCancel and onDismiss call them only when they have
     * been set.
     */
    private DialogInterface.OnCancelListener mOnCancelListener = null;
    private DialogInterface.OnDismissListener mOnDismissListener = null;

    /**
     * The listener is kept only in a field, not in the fragment's arguments Bundle, so a fragment
     * the framework recreates through the no-argument constructor starts with none.
     */
    public static DialogFragmentChangeFontSize newInstance(ResultListener resultListener) {
        DialogFragmentChangeFontSize fragment = new DialogFragmentChangeFontSize();
        fragment.setResultListener(resultListener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area, and the Holo light dialog theme styles
        // the window.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }


    private ResultListener resultListener;

    public interface ResultListener {
        /**
         * Receives the value the seekbar passes on each touch. The preview code below handles only
         * 0 to 3.
         */
        void onResult(int volume);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The caller's listener runs before the superclass handling.
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout root's XML layout params are not applied.
        // onActivityCreated and onStart size the window instead.
        mContentView = layoutInflater.inflate(R.layout.panel_change_font_size, null);
        csChangeFontSize = (CustomSeekbar) mContentView.findViewById(R.id.cs_change_font_size);
        tvChangeFontSize = (TextView) mContentView.findViewById(R.id.tv_change_font_size);
        // onCreateView runs on the UI thread, and Activity.runOnUiThread runs the Runnable
        // immediately in that case.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.changeTVFontSize(tvChangeFontSize,LFApplication.lfApplication.getsPReinstall().getIntValue(SPReinstall.THE_CURRENT_FONT_SIZE));
            }
        });

        // Four labels make four positions: small, two blank middle steps, then large. Their
        // indices 0 to 3 match the cases in the switch below.
        ArrayList<String> volumeSections =new ArrayList<>();
        volumeSections.add("小");
        volumeSections.add("  ");
        volumeSections.add("  ");
        volumeSections.add("大");
        csChangeFontSize.initData(volumeSections);
        // Reads the same stored key as the preview above, so the thumb and the preview text start
        // in agreement.
        csChangeFontSize.setProgress(LFApplication.lfApplication.getsPReinstall().getIntValue(SPReinstall.THE_CURRENT_FONT_SIZE));

        csChangeFontSize.setResponseOnTouch(new ResponseOnTouch() {
            @Override
            public void onTouchResponse(final int volume) {
                // resultListener is set only through newInstance or setResultListener; if it is
                // still null, no result is reported.
                if (resultListener != null) {
                    resultListener.onResult(volume);
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Maps the index to raw pixel sizes in steps of 8, from 0 giving 28 px up
                        // to 3 giving 52 px. Pixels are not scaled by screen density, and any
                        // other index leaves the size unchanged.
                        switch (volume) {
                            case 0:
                                tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28.0F);
                                break;
                            case 1:
                                tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36.0F);
                                break;
                            case 2:
                                tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44.0F);
                                break;
                            case 3:
                                tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 52.0F);
                                break;
                        }
                    }
                });
            }
        });



        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 设置点击外部区域可以消失
        getDialog().setCanceledOnTouchOutside(true);

        // Centers the dialog window. The layout below makes it full width with height following
        // its content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // A null background removes the default dialog frame, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(null);
        super.onActivityCreated(savedInstanceState);
    }

    public View getContentView() {
        return mContentView;
    }


    public void setContentView(View mContentView) {
        this.mContentView = mContentView;
    }


    public DialogInterface.OnCancelListener getOnCancelListener() {
        return mOnCancelListener;
    }


    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }


    public DialogInterface.OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }


    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * Passes straight through to the superclass, so no custom animation is supplied.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 宽度设置为屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's size in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 重新设置窗口大小
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 1.0),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }



}
