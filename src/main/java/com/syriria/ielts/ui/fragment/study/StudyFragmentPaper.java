/*
 * A tab page that titles itself "学习" and hosts three child pages (course, vocabulary and writing)
 * in a ViewPager linked to a TabLayout. newInstance hands back one shared instance held in a
 * static field, and onDestroy clears that field only when the destroyed fragment is the one stored
 * there. ButterKnife binds the views in onCreateView before initView uses them.
 */
package com.syriria.ielts.ui.fragment.study;

import android.annotation.SuppressLint;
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

import com.syriria.ielts.R;
import com.syriria.ielts.ui.base.BaseFragment;
import com.syriria.ielts.ui.fragment.study.course.CourseDramaFragment;
import com.syriria.ielts.ui.fragment.study.vocab.VocabFragment;
import com.syriria.ielts.ui.fragment.study.writing.WritingFragment;

/**
 * 学习：课程、词汇、写作三个分页
 */
@SuppressLint("InflateParams")
public class StudyFragmentPaper extends BaseFragment {

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Shared instance returned by newInstance. It stays set until that same instance is destroyed.
     */
    public static StudyFragmentPaper fragment;

    /**
     * Creates the fragment only when none is stored. Any later call returns the same object.
     */
    public static StudyFragmentPaper newInstance() {
        if (fragment == null) {
            fragment = new StudyFragmentPaper();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check stops a different, older instance from clearing a newer stored one when it is
        // destroyed.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_study_pager, container, false);
        // Must run before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // INVISIBLE hides the left image while keeping its space in the title bar.
        leftButton.setVisibility(View.INVISIBLE);
        topTitleTextview.setText("学习");

        // The child fragment manager ties the pages to this fragment's lifecycle; the three pages
        // stay alive so switching tabs does not reload them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new StudyPagerFragmentAdapter(getChildFragmentManager()));
        // Called after setAdapter, so the tabs are built from the adapter's page titles.
        mTab.setupWithViewPager(mViewPager);
    }

    class StudyPagerFragmentAdapter extends FragmentPagerAdapter {

        /**
         * This array sets both the page count and the tab titles, so a page added to getItem needs
         * a title here too.
         */
        private String[] mTab = {"课程", "词汇", "写作"};

        public StudyPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 2, and any other position not 0 or 1, yields the writing page.
            switch (position) {
                case 0:
                    return CourseDramaFragment.newInstance();
                case 1:
                    return VocabFragment.newInstance();
                default:
                    return WritingFragment.newInstance();
            }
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
