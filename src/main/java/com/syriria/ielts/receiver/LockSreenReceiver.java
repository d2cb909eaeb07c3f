/*
 * Starts ShowLockActivity when the screen turns off or on, unless its static active flag shows it
 * is already up. Both events take the same launch path, so whichever arrives first brings the
 * activity up and the other is skipped while the flag stays set.
 */
package com.syriria.ielts.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.ui.activity.other.ShowLockActivity;

public class LockSreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            LFLogger.i("SCREEN_OFF");

            // 在这里启动锁屏activity
            if (!ShowLockActivity.active) {
                Intent i = new Intent(context, ShowLockActivity.class);
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            LFLogger.i("SCREEN_ON");

            if (!ShowLockActivity.active) {
                Intent i = new Intent(context, ShowLockActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }
}
