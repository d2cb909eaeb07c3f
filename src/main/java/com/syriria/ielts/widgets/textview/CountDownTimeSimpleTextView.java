/*
 * Minutes-and-seconds countdown view. setTimes splits a millisecond total into minutes and seconds
 * and shows them as two-digit text. start schedules a one-second Timer whose ticks are posted to a
 * Handler; there computeTime decrements the count and the labels are redrawn. The run flag is
 * shared state: pause and stop clear it and drop the Timer, so ticks already queued do nothing.
 * Reaching 00:00 stops the countdown and calls onComplete.
 */
package com.syriria.ielts.widgets.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syriria.ielts.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class CountDownTimeSimpleTextView extends LinearLayout {

    /**
     * Receives onComplete at 00:00; start replaces it on every call.
     */
    private CountdownProgressListener countdownProgressListener;

    public CountDownTimeSimpleTextView(Context context) {
        super(context);
        iniUI(context);
    }

    public CountDownTimeSimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniUI(context);
    }

    @SuppressLint("NewApi")
    public CountDownTimeSimpleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        iniUI(context);
    }

    private TextView vmin;
    private TextView vseconds;
    private boolean run = false;
    /**
     * A Timer cannot be rescheduled after cancel, so pause and stop drop it and start creates a new
     * one with a fresh task.
     */
    private Timer timer = new Timer();

    /**
     * Bound to the looper of the thread that constructs the view, so posted ticks change the
     * labels on that thread, not on the Timer thread.
     */
    private Handler mHandler = new Handler() {

    };

    @SuppressLint("InflateParams")
    public void iniUI(Context context) {
        // Inflated without a parent, then added as this layout's only child.
        View myView = LayoutInflater.from(context).inflate(R.layout.view_countdown_time_simple, null);

        vmin = (TextView) myView.findViewById(R.id.tv_minutes);
        vseconds = (TextView) myView.findViewById(R.id.tv_seconds);

        addView(myView);

    }

    /**
     * Shared tick body. It is never scheduled itself: each start wraps it in a new TimerTask that
     * calls its run.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            mHandler.post(new Runnable() {

                public void run() {
                    // Ticks still queued after pause or stop are ignored.
                    if (!isRun()) {
                        return;
                    }
                    computeTime();
                    // At 00:00 the listener must be non-null; the countdown stops there, so a
                    // start for a new time (after setTimes) schedules it again.
                    if (msecond == 0 && mmin == 0) {
                        stop();
                        countdownProgressListener.onComplete();
                        vseconds.setText("00");
                        vmin.setText("00");
                    } else {
                        vseconds.setText(msecond < 10 ? "0" + msecond : "" + msecond);
                        vmin.setText(mmin < 10 ? "0" + mmin : "" + mmin);
                    }
                }
            });
        }
    };

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    /**
     * 开始倒计时
     */
    public void start(CountdownProgressListener listener) {
        countdownProgressListener = listener;
        // While already running, start only swaps the listener and schedules nothing, so repeated
        // calls never create two tick streams.
        if (!isRun()) {
            setRun(true);
            if (timer == null) {
                timer = new Timer();
            }
            // First tick after one second, then every second. A new wrapper is needed because a
            // TimerTask can be scheduled only once.
            timer.schedule(new TimerTask() {
                public void run() {
                    task.run();
                }
            }, 1000, 1000);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        setRun(false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 退出
     */
    public void stop() {
        // Same as pause plus cancelling the shared task object; the tick body calls this at 00:00.
        pause();
        task.cancel();
    }

    private long mmin;
    private long msecond;

    /**
     * 传入总时间
     */
    public void setTimes(long ms) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long second = 0;
        // 把毫秒转换成整形
        int msPerSecond = 1000;// 毫秒
        int msPerMinute = msPerSecond * 60;// 分钟
        int msPerHour = msPerMinute * 60;// 小时
        int msPerDay = msPerHour * 24;// 天

        // Hours and days are computed but not kept, so only the remainder under one hour is shown:
        // e.g. 5,400,000 ms gives hour 1, min 30 and the view reads 30:00.
        day = ms / msPerDay; // 得出剩余天数
        hour = (ms - day * msPerDay) / msPerHour;// 得出剩余小时
        min = (ms - day * msPerDay - hour * msPerHour) / msPerMinute;// 得出剩余分钟
        second = (ms - day * msPerDay - hour * msPerHour - min * msPerMinute) / msPerSecond;// 得出剩余秒钟

        mmin = min;
        msecond = second;
        vseconds.setText(msecond < 10 ? "0" + msecond : "" + msecond);
        vmin.setText(mmin < 10 ? "0" + mmin : "" + mmin);
    }

    /**
     * Decrements one second, borrowing from minutes: 03:00 becomes 02:59. From 00:00 both wrap to
     * 59, giving 59:59.
     */
    private void computeTime() {
        msecond--;

        if (msecond < 0) {
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                mmin = 59;
            }
        }
    }

    public void setCountdownProgressListener(CountdownProgressListener listener) {
        this.countdownProgressListener = listener;
    }

    public interface CountdownProgressListener {
        void onComplete();
    }
}
