/*
 * Drives the first-run guide. initViews binds the layout and publishes instance, setDatas attaches
 * an adapter that builds one TextView per guides entry, and setListeners shows the enter button
 * only on the last page. setDatas and setListeners use views bound in initViews, so initViews has
 * to run first. Tapping the button records that the guide was seen and opens HomeActivity, leaving
 * this screen open.
 */
package com.syriria.ielts.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.ui.base.BaseActivity;

/**
 * 首次进入应用的引导页：几页介绍，最后一页的按钮进入首页。
 * HomeActivity finishes this screen through instance once it is up.
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The running guide screen, or null once it is destroyed.
     */
    public static WelcomeActivity instance = null;

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.btn_enter_home)
    Button btnEnterHome;

    /**
     * 引导页文字，一页一条
     */
    private final String[] guides = {
            "雅思笔试、口语全真模考\n随时随地开始练习",
            "课程、词汇、写作\n系统学习，稳步提分",
            "口语分享、结伴留学\n和同路人一起进步"
    };

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_welcome);
        ButterKnife.bind(this);
        // Published so another screen can finish this one; onDestroy clears it.
        instance = this;
    }

    @Override
    protected void setDatas() {
        // The pager starts at page 0 and onPageSelected is not called for it, so the button is
        // hidden here rather than by the listener.
        vpGuide.setAdapter(new GuidePagerAdapter());
        // The enter button shows only on the last guide page.
        btnEnterHome.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setListeners() {
        btnEnterHome.setOnClickListener(this);
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three guides, only position 2 shows the button.
                btnEnterHome.setVisibility(position == guides.length - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored so HomeActivity is not started twice.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        if (v.getId() == R.id.btn_enter_home) {
            // The guide has been seen: the next launch goes straight to the home screen.
            LFApplication.lfApplication.getsPReinstall().setBooleanValue(SPReinstall.FIRST_INTO_APP, false);
            // This screen is finished by HomeActivity, not here.
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears instance only if no newer WelcomeActivity has replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guides.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(WelcomeActivity.this);
            page.setGravity(Gravity.CENTER);
            // Text size is in sp, the TextView default unit.
            page.setTextSize(22);
            page.setTextColor(0xFF212121);
            page.setText(guides[position]);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so the pager holds only its current
            // pages.
            container.removeView((View) object);
        }
    }
}
