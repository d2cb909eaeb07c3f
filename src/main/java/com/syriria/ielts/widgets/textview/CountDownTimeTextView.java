/*
 * Hours, minutes and seconds countdown view with calls at fixed minute marks. setTimes splits a
 * millisecond total into day, hour, minute and second fields and shows the last three. start
 * creates a new Timer and a wrapper task that fire every second and post the shared tick body to
 * mHandler. Each tick decrements the fields through computeTime, calls the listener at 40, 20, 10
 * and 5 minutes left, and at zero calls onCountdownOver, cancels the timer and clears the run
 * flag. The listener is used unchecked on each of these calls, so it must be set through start or
 * the setter before the first tick.
 */
package com.syriria.ielts.widgets.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.handler.WeakRefHandler;
import com.syriria.ielts.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("InflateParams")
public class CountDownTimeTextView extends LinearLayout {
    public CountDownTimeTextView(Context context) {
        super(context);
        iniUI(context);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniUI(context);
    }

    @SuppressLint("NewApi")
    public CountDownTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        iniUI(context);
    }

    private TextView vHour;
    private TextView vSeconds;
    private TextView vMin;
    private boolean run = false;
    /**
     * Replaced on every start; the instance created here is only cancelled by the first start.
     */
    private Timer timer = new Timer();
    private CountdownOverProgressListener countdownOverProgressListener;
    private WeakRefHandler mHandler;

    public void iniUI(Context context) {
        mHandler = new WeakRefHandler(context);
        View myView = LayoutInflater.from(context).inflate(R.layout.view_countdown_time, null);
        vHour = (TextView) myView.findViewById(R.id.tv_hours);
        vMin = (TextView) myView.findViewById(R.id.tv_minutes);
        vSeconds = (TextView) myView.findViewById(R.id.tv_seconds);
        addView(myView);
    }

    /**
     * Tick body, run from the wrapper tasks that start schedules. It posts all work to mHandler,
     * so fields and labels change on that handler's thread.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            mHandler.post(new Runnable() {

                public void run() {
                    setRun(true);
                    computeTime();
                    // Marks are checked after the decrement and only when days and hours are zero.
                    // Starting at 41:00, the sixtieth tick reaches 40:00 and calls
                    // onCountdownForty. Starting at exactly 40:00, the first tick gives 39:59 and
                    // that call never happens.
                    if (mDay == 0 && mHour == 0 && mMin == 40 && mSecond == 0) {
                        LFLogger.i("CountDownTime.class", "四十分钟倒计时！");
                        countdownOverProgressListener.onCountdownForty();
                    }
                    if (mDay == 0 && mHour == 0 && mMin == 20 && mSecond == 0) {
                        LFLogger.i("CountDownTime.class", "二十分钟倒计时！");
                        countdownOverProgressListener.onCountdownTwenty();
                    }
                    if (mDay == 0 && mHour == 0 && mMin == 10 && mSecond == 0) {
                        LFLogger.i("CountDownTime.class", "十分钟倒计时！");
                        countdownOverProgressListener.onCountdownTen();
                    }
                    if (mDay == 0 && mHour == 0 && mMin == 5 && mSecond == 0) {
                        LFLogger.i("CountDownTime.class", "五分钟倒计时！");
                        countdownOverProgressListener.onCountdownFive();
                    }
                    // At zero the timer and task are cancelled; a later start makes new ones.
                    if (mDay == 0 && mHour == 0 && mSecond == 0 && mMin == 0) {
                        countdownOverProgressListener.onCountdownOver();
                        setRun(false);
                        timer.cancel();
                        task.cancel();
                        vHour.setText("00");
                        vSeconds.setText("00");
                        vMin.setText("00");
                    } else {
                        // Days are not shown, so a total of a day or more shows only the hour
                        // remainder.
                        vHour.setText(mHour < 10 ? "0" + mHour : "" + mHour);
                        vSeconds.setText(mSecond < 10 ? "0" + mSecond : "" + mSecond);
                        vMin.setText(mMin < 10 ? "0" + mMin : "" + mMin);
                    }
                }
            });
        }
    };

    /**
     * Keeps the original tick body. start reassigns task to a wrapper, and a wrapper calling
     * task.run() would call itself. This field must stay declared after task, since field
     * initializers run in order.
     */
    private final TimerTask tick = task;

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    /**
     * 开始倒计时
     */
    public void start(CountdownOverProgressListener listener) {
        countdownOverProgressListener = listener;
        // While running, start only swaps the listener; no second timer is created.
        if (!isRun()) {
            setRun(true);
            // A fresh timer and task are made on each start, since cancelled ones cannot be
            // scheduled again.
            timer.cancel();
            timer = new Timer();
            task = new TimerTask() {
                public void run() {
                    tick.run();
                }
            };
            // First tick one second after start, then once per second.
            timer.schedule(task, 1000, 1000);
        }
    }

    /**
     * 退出
     */
    public void stop() {
        // Cancels the current timer and wrapper. The fields keep their values, so a later start
        // builds new ones and continues from where the count stopped.
        setRun(false);
        timer.cancel();
        task.cancel();
    }

    private long mDay;
    private long mHour;
    private long mMin;
    private long mSecond;

    /**
     * 传入总时间
     */
    public void setTimes(long ms) {
        // 把毫秒转换成整形
        int msPerSecond = 1000;//毫秒
        int msPerMinute = msPerSecond * 60;//分钟
        int msPerHour = msPerMinute * 60;//小时
        int msPerDay = msPerHour * 24;//天

        // e.g. 3,723,000 ms gives day 0, hour 1, min 2, second 3, shown as 01:02:03. A remainder
        // under one second is dropped, so 1,999 ms shows 00:00:01.
        long day = ms / msPerDay; //得出剩余天数
        long hour = (ms - day * msPerDay) / msPerHour;//得出剩余小时
        long min = (ms - day * msPerDay - hour * msPerHour) / msPerMinute;//得出剩余分钟
        long second = (ms - day * msPerDay - hour * msPerHour - min * msPerMinute) / msPerSecond;//得出剩余秒钟

        mDay = day;
        mHour = hour;
        mMin = min;
        mSecond = second;
        LFLogger.i("CountDownTime.class", "mDay:" + mDay + ",mHour:" + mHour + ",mMin:" + mMin + ",mSecond:" + mSecond);
        vHour.setText(mHour < 10 ? "0" + mHour : "" + mHour);
        vSeconds.setText(mSecond < 10 ? "0" + mSecond : "" + mSecond);
        vMin.setText(mMin < 10 ? "0" + mMin : "" + mMin);
    }

    /**
     * 转换时间
     *
     */
    public String formatTime(long ms) {
        int msPerSecond = 1000;
        int msPerMinute = msPerSecond * 60;
        int msPerHour = msPerMinute * 60;
        int msPerDay = msPerHour * 24;
        // The returned text holds only minutes and seconds, each padded to two digits. Days and
        // hours are left out, e.g. 3,723,000 ms gives "02 分钟 03 秒".
        long day = ms / msPerDay;
        long hour = (ms - day * msPerDay) / msPerHour;
        long minute = (ms - day * msPerDay - hour * msPerHour) / msPerMinute;
        long second = (ms - day * msPerDay - hour * msPerHour - minute * msPerMinute) / msPerSecond;
        long milliSecond = ms - day * msPerDay - hour * msPerHour - minute * msPerMinute - second * msPerSecond;
        String strDay = day < 10 ? "0" + day : "" + day; //天
        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : "" + milliSecond;//毫秒
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : "" + strMilliSecond;
        return strMinute + " 分钟 " + strSecond + " 秒";
    }

    /**
     * Decrements one second with borrowing: 01:00:00 becomes 00:59:59. When hours go below zero
     * they are reset to 24, not 23, so a total of exactly one day ticks to day 0 and 24:59:59.
     */
    private void computeTime() {
        mSecond--;

        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;

                if (mHour < 0) {
                    mHour = 24;
                    mDay--;
                }
            }
        }
    }

    public void setCountdownOverProgressListener(CountdownOverProgressListener listener) {
        this.countdownOverProgressListener = listener;
    }

    /**
     * All five callbacks are invoked from the tick on mHandler's thread, so an implementation must
     * provide each.
     */
    public interface CountdownOverProgressListener {
        void onCountdownOver();

        void onCountdownForty();

        void onCountdownTwenty();

        void onCountdownTen();

        void onCountdownFive();
    }
}
