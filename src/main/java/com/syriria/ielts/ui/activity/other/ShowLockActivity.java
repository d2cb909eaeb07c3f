/*
 * Shows a lock-screen page as an activity over the keyguard, using a two-page pager that opens on
 * its second page. Swiping back to the first page finishes the activity and releases the partial
 * wake lock taken in initViews. A static active flag is set in onStart and cleared in onStop. A
 * runnable checks that flag and reposts itself every 100 ms while the keyguard stays locked.
 * onDestroy removes the pending runnable and releases the wake lock if it is still held.
 */
package com.syriria.ielts.ui.activity.other;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.handler.WeakRefHandler;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.ui.fragment.LockFragment;
import com.syriria.ielts.ui.fragment.TransparentFragment;

import java.util.ArrayList;

/**
 * 以弹出一个Activity的方式来显示锁屏页面
 */
public class ShowLockActivity extends BaseActivity {
    /**
     * Set to this at construction so the handler below can be created from it in the same field
     * initialisation.
     */
    private Context context = this;
    // 是否是active状态
    public static boolean active = false;

    /**
     * Runs myRunnable; its queued callbacks are removed in onDestroy.
     */
    private WeakRefHandler handler = new WeakRefHandler(context);
    /**
     * Null means no wake lock is held; acquireWakeLock and releaseWakeLock keep that rule.
     */
    private PowerManager.WakeLock mWakeLock;

    private ViewPager viewPager;
    private TabFragmentPagerAdapter tabFragmentPagerAdapter;

    /**
     * Order matters: index 0 is the page whose selection closes the activity, and index 1 is the
     * starting page.
     */
    private ArrayList<Fragment> fragmentList;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 在锁屏之上显示，并解除键盘锁
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        LFLogger.i("onCreate()");

        setContentView(R.layout.act_lock);

        // Taken before the pager exists, so the lock is held even while the layout is still being
        // set up.
        acquireWakeLock();

        // 初始化
        init();
        // Must follow init(), because viewPager is assigned there and would still be null before
        // it.
        setBackground();

        LFApplication.lfApplication.addActivity(this);

        // 开始定时检测锁屏状态
        handler.post(myRunnable);
    }


    private void setBackground() {
        viewPager.setBackgroundColor(ContextCompat.getColor(context,R.color.bg_app_base));
    }

    private void init() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(TransparentFragment.newInstance());
        fragmentList.add(LockFragment.newInstance());

        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabFragmentPagerAdapter);
        // Opens on page 1, so reaching page 0 needs a swipe and is what onPageSelected treats as
        // closing.
        viewPager.setCurrentItem(1);

        viewPager.addOnPageChangeListener(new TabOnPageChangeListener());

        LFLogger.i("init()");
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setDatas() {

    }

    // 检测是否是锁住状态，锁住时每100毫秒再次检测
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling continues only while both the flag and the keyguard check hold; once either
            // fails, the runnable is not reposted and stops for good.
            if (active) {
                LFLogger.i("active:" + active);
                KeyguardManager km = (KeyguardManager) getSystemService
                        (Context.KEYGUARD_SERVICE);
                // 开始检测锁屏状态
                if (km.inKeyguardRestrictedInputMode()) {
                    // Re-queues this same runnable, giving one check roughly every 100 ms while
                    // the device stays locked.
                    handler.postDelayed(this, 100);
                }
            } else {
                LFLogger.i("active:" + active);
            }
        }
    };

    /**
     * 保持唤醒
     */
    private void acquireWakeLock() {
        // Stops a second call from creating and acquiring another lock and losing the first one.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The tag is this class's name, and the lock is held until releaseWakeLock.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getName());
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }
    }

    /**
     * 释放WakeLock
     */
    private void releaseWakeLock() {
        // Release followed by null makes repeat calls harmless, for example a call from
        // onPageSelected and then another from onDestroy.
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Reads the activity's fragmentList directly, so the pager shows exactly the two fragments
     * added in init().
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {


        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only called by the adapter for positions below getCount(), so 0 and 1 here.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    protected void onStart() {
        // The flag is static, so it is shared by every instance of this activity and read by
        // myRunnable.
        active = true;
        LFLogger.i("onStart(),active = true");
        super.onStart();
    }

    @Override
    protected void onStop() {
        active = false;
        LFLogger.i("onStop(),active = false");
        super.onStop();
    }

    private class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Selecting page 0 finishes the activity and frees the wake lock right away instead of
            // waiting for onDestroy.
            if (arg0 == 0) {
                ShowLockActivity.this.finish();
                releaseWakeLock();
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    @Override
    protected void onDestroy() {
        LFLogger.i("onDestroy()");
        // Drops any check still queued so the runnable does not fire after the activity is gone.
        handler.removeCallbacks(myRunnable);
        releaseWakeLock();
        super.onDestroy();
    }

}
