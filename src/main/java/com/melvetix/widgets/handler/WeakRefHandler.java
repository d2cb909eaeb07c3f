/*
 * Handler that keeps its Context only through a weak reference, so pending messages do not keep
 * that Context reachable.
 */
package com.melvetix.widgets.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {
    WeakReference<Context> mWeakContext;

    /**
     * @param context 传递上下文用于标示，是哪个Activity 通过 isFinishing()来判断该Activity是否已经是被销毁状态
     */
    public WeakRefHandler(Context context) {
        mWeakContext = new WeakReference<Context>(context);
    }

    /*
     * Args: msg The Message to process
     */
    @Override
    public void handleMessage(Message msg) {
        // Messages are dropped once the referenced context is an Activity whose isFinishing() is
        // true; other contexts pass through.
        if (mWeakContext.get() instanceof Activity && (((Activity) mWeakContext.get()).isFinishing())) {
            return;
        }
        if (mWeakContext != null) {
            super.handleMessage(msg);
        }
    }
}
