/*
 * Shows a lock screen with the current date, time and weekday, plus an optional countdown whose
 * total and start time the application holds. onCreateView inflates and binds the layout once. It
 * then runs initViews, which registers this fragment on the event bus and a minute-tick receiver
 * on the host activity, and starts the countdown if time remains. Ticks refresh only the clock
 * text. CountdownEvent messages start the countdown or close the host activity. onDestroy stops
 * the animation and countdown, removes both registrations and releases the static instance.
 */
package com.syriria.ielts.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.AnimationUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.event.CountdownEvent;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.ui.base.BaseFragment;
import com.syriria.ielts.widgets.textview.CountDownTimeTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint({"InflateParams", "SimpleDateFormat"})
public class LockFragment extends BaseFragment {
    @BindView(R.id.time_countdown)
    CountDownTimeTextView countDownTime = null;
    @BindView(R.id.tip_image)
    ImageView lockImageView;
    @BindView(R.id.time)
    TextView timeTextView;
    @BindView(R.id.date)
    TextView dateTextView;
    @BindView(R.id.day)
    TextView dayTextView;
    // Taken from the lock image's background in initViews, so the view binding must run first;
    // onDestroy stops it.
    AnimationDrawable aniLoading;
    private View mMainView;
    // Shared instance handed out by newInstance.
    public static LockFragment fragment;
    private BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the HH:mm text is refreshed; setDate writes the date and weekday once, so ticks
            // never redraw them.
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                setTime();
            }
        }
    };

    // Returns the same instance on every call until that instance is destroyed.
    public static LockFragment newInstance() {
        if (fragment == null) {
            fragment = new LockFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and initialized only on the first call for this instance.
        // The registrations in initViews therefore happen once, matching the single unregistration
        // in onDestroy.
        if (mMainView == null) {
            mMainView = inflater.inflate(R.layout.fragment_lock_menu, container, false);
            ButterKnife.bind(this, mMainView);
            initViews();
            setDate();
        }
        return mMainView;
    }

    /**
     * 注册事件与时间广播，并在需要时启动倒计时
     */
    public void initViews() {
        EventBusUtils.register(this);
        // The cast requires the tip image's background to be an AnimationDrawable; any other
        // drawable throws ClassCastException.
        aniLoading = (AnimationDrawable) lockImageView.getBackground();

        IntentFilter mTimeFilter = new IntentFilter();
        mTimeFilter.addAction(Intent.ACTION_TIME_TICK);
        // Registered on the host activity, so onDestroy unregisters through getActivity() as well.
        getActivity().registerReceiver(mTimeReceiver, mTimeFilter);

        if (LFApplication.lfApplication.isTimeCountdown()) {
            LFLogger.e("笔试总时间:" + LFApplication.lfApplication.getTimeCountdownMockW());
            LFLogger.e("当前时间：" + System.currentTimeMillis());
            LFLogger.e("笔试开始时间：" + LFApplication.lfApplication.getTimeStartMockW());

            // Remaining time is the total minus the time elapsed since the recorded start, in
            // milliseconds to match System.currentTimeMillis. For example, a total of 3,600,000
            // started 1,000,000 ago leaves 2,600,000. Zero or less starts nothing.
            long duration = LFApplication.lfApplication.getTimeCountdownMockW() - (System.currentTimeMillis() - LFApplication.lfApplication.getTimeStartMockW());
            LFLogger.e("duration:" + duration);
            if (duration > 0) {
                startCountdown(duration);
            }
        }
    }

    private void setDate() {
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");

        Calendar lastDate = Calendar.getInstance();
        String str = sdfDate.format(lastDate.getTime());
        dateTextView.setText(str);

        str = sdfTime.format(lastDate.getTime());
        timeTextView.setText(str);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a Wednesday gives 4, which becomes
        // 星期三.
        String mWay = String.valueOf(lastDate.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "日";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        dayTextView.setText("星期" + mWay);
    }

    @SuppressLint("SimpleDateFormat")
    private void setTime() {
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");

        Calendar lastDate = Calendar.getInstance();

        String str = sdfTime.format(lastDate.getTime());
        timeTextView.setText(str);
    }

    @Override
    public void onDestroy() {
        AnimationUtils.stopAnimation(aniLoading);
        if (countDownTime.isRun()) {
            countDownTime.stop();
        }
        getActivity().unregisterReceiver(mTimeReceiver);
        EventBusUtils.unregister(this);
        // A newer instance may have replaced the static one, so it is cleared only while it still
        // refers to this fragment.
        if (fragment == this) {
            fragment = null;
        }
        super.onDestroy();
    }

    // Runs on the main thread because every branch touches views or the activity. Priority 1 puts
    // it ahead of default-priority subscribers. Type -1 starts the countdown with any non-zero
    // duration. Type 0 stops and hides it, then closes the activity. Type 1 closes the activity at
    // once, and other types are ignored.
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onCountdownEvent(CountdownEvent countdownEvent) {
        if (countdownEvent != null) {
            if (countdownEvent.getType() == -1) {
                if (0 != countdownEvent.getDuration()) {
                    startCountdown(countdownEvent.getDuration());
                }
            } else if (countdownEvent.getType() == 0) {
                if (countDownTime.isRun()) {
                    countDownTime.stop();
                }
                countDownTime.setVisibility(View.GONE);
                getActivity().finish();
            } else if (countdownEvent.getType() == 1) {
                getActivity().finish();
            }
        }
    }

    public void startCountdown(long duration) {
        countDownTime.setVisibility(View.VISIBLE);
        // The new time is always applied, but start runs only when no countdown is running, so a
        // running countdown keeps its first listener.
        countDownTime.setTimes(duration);
        if (!countDownTime.isRun()) {
            countDownTime.start(new CountDownTimeTextView.CountdownOverProgressListener() {
                @Override
                public void onCountdownOver() {
                    LFLogger.i("LockFragment.class", "倒计时完毕！");
                    getActivity().finish();
                }

                @Override
                public void onCountdownForty() {
                    LFLogger.i("LockFragment.class", "四十分钟倒计时！");
                }

                @Override
                public void onCountdownTwenty() {
                    LFLogger.i("LockFragment.class", "二十分钟倒计时！");
                }

                @Override
                public void onCountdownTen() {
                    LFLogger.i("LockFragment.class", "十分钟倒计时！");
                }

                @Override
                public void onCountdownFive() {
                    LFLogger.i("LockFragment.class", "五分钟倒计时！");
                }
            });
        }


    }
}
