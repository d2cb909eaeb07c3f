/*
 * Wraps one runtime BroadcastReceiver for screen-on and screen-off and forwards both events to a
 * single listener. A request registers the receiver at most once and swaps the listener; stop
 * unregisters the receiver and clears the listener.
 */
package com.syriria.ielts.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕开关：requestScreenStateUpdate 注册广播，stopScreenStateUpdate 注销。
 */
public class ScreenObserver {

    private Context mContext;
    private ScreenStateListener mScreenStateListener;
    private BroadcastReceiver mScreenReceiver;

    public ScreenObserver(Context context) {
        mContext = context;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }

    /**
     * Screen-on and screen-off broadcasts reach only receivers registered at runtime, as here.
     */
    public void requestScreenStateUpdate(ScreenStateListener listener) {
        mScreenStateListener = listener;
        // A second request only replaces the listener, so the receiver is never registered twice.
        if (mScreenReceiver != null) {
            return;
        }
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null listener, as request may be given, makes broadcasts no-ops.
                if (mScreenStateListener == null) {
                    return;
                }
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    mScreenStateListener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    mScreenStateListener.onScreenOff();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void stopScreenStateUpdate() {
        // Without a prior request this is a no-op. Nulling the receiver lets a later request
        // register anew, and unregistering twice would throw IllegalArgumentException.
        if (mScreenReceiver != null) {
            mContext.unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
        }
        mScreenStateListener = null;
    }
}
