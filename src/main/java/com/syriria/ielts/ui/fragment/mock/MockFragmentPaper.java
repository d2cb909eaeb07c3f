/*
 * Hosts the mock-test screen: a title bar, a status bar styled through ImmersionBar, and a
 * two-page ViewPager linked to a TabLayout. The pages come from the inner adapter, with
 * MockWFragment first and MockOFragment second. The right title icon opens DownloadingActivity. A
 * static instance is handed out by newInstance and released in onDestroy, together with the
 * ImmersionBar.
 */
package com.syriria.ielts.ui.fragment.mock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.melvetix.util.StringUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.ui.base.BaseFragment;
import com.syriria.ielts.ui.fragment.mock.mockw.DownloadingActivity;

@SuppressLint("InflateParams")
public class MockFragmentPaper extends BaseFragment {

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.top_title_right_textview)
    TextView topTitleRightTextview;

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public ImmersionBar mImmersionBar;
    public static MockFragmentPaper fragment;

    public static MockFragmentPaper newInstance() {
        if (fragment == null) {
            fragment = new MockFragmentPaper();
        }
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mock_pager, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Only the middle title stays visible; the left button, right icon and right text are
        // hidden.
        leftButton.setVisibility(View.INVISIBLE);
        topTitleTextview.setText(R.string.laber_mock);
        ivTitleRight.setVisibility(View.INVISIBLE);
        topTitleRightTextview.setVisibility(View.GONE);
        ivTitleRight.setBackgroundResource(R.drawable.svg_ic_file_download);

        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());

        // Child fragment manager, because the pages are fragments nested in this one.
        mViewPager.setAdapter(new MockPagerFragmentAdapter(getChildFragmentManager()));
        // Links tabs to the pager, so tab labels come from getPageTitle and the selected tab
        // follows page swipes.
        mTab.setupWithViewPager(mViewPager);

        // Content fits system windows and the status bar takes colorPrimary; onDestroy releases
        // this bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).init();

        ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DownloadingActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points at this fragment, so a newer instance is kept.
        if (fragment == this) {
            fragment = null;
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    class MockPagerFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Titles are read when the adapter is built, which needs the fragment attached to an
         * activity. The array's two entries also fix the page count.
         */
        private String[] mTab = {StringUtils.getStrByResources(getActivity(), R.string.laber_mockw),
                StringUtils.getStrByResources(getActivity(), R.string.laber_mocko)
        };

        public MockPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives MockWFragment; every other position gives MockOFragment.
            return position == 0 ? MockWFragment.newInstance() : MockOFragment.newInstance();
        }

        @Override
        public int getCount() {
            return mTab.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTab[position];
        }
    }
}
