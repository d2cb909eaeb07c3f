/*
 * Shows a drama's sections in a two-column grid under a collapsing toolbar header, and routes each
 * tap either to payment or to a level-choice panel. setDatas reads the current user and the Drama
 * from the Intent, and onLoadPresenter immediately asks CourseSectionPresenter for the list with
 * both of them, so both must be set first. The presenter answers through getCourseSectionSucc or
 * getCourseSectionFail. The tapped section is kept in courseSection, which onClick and
 * onActivityResult read later to open CourseFragmentDetailsActivity at level 1, 2 or 3.
 */
package com.syriria.ielts.ui.activity.course.section;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.widgets.RecyclerViewClickListener;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.ui.activity.course.fragment.CourseFragmentDetailsActivity;
import com.syriria.ielts.ui.activity.other.pay.PayActivity;
import com.syriria.ielts.ui.adapter.CourseSectionRecyclerAdapter;
import com.syriria.ielts.ui.base.IViewActivity;

import java.util.List;

/**
 * Describe 剧集列表
 */
public class CourseSectionActivity extends IViewActivity<CourseSectionContract.Presenter>
        implements CourseSectionContract.View, View.OnClickListener {

    private Context ctx;
    @BindView(R.id.layout_view) CoordinatorLayout layoutView;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.video_preview) ImageView mVideoPreview;

    /**
     * Created in onLoadPresenter, which also starts the first list request.
     */
    private CourseSectionContract.Presenter courseSectionPresenter;

    /**
     * Inflated again every time the level panel opens, so each panel gets fresh views and
     * listeners.
     */
    private View viewLearnLevel=null;
    //专辑对象类
    private Drama drama;
    //剧集适配器类
    private CourseSectionRecyclerAdapter courseSectionAdapter;
    /**
     * The section tapped most recently. The grid click writes it, and the level buttons and
     * onActivityResult read it, so they act on that last tap.
     */
    private CourseSection courseSection;
    //用户信息类
    private UserInfo userInfo;

    /**
     * Created in initViews; openViewLearnProcess uses it to inflate the panel.
     */
    private LayoutInflater mInflater;

    public CourseSectionActivity() {
        ctx=this;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_course_section);
        ButterKnife.bind(this);

        mInflater=LayoutInflater.from(this);

        // The toolbar becomes the action bar before getSupportActionBar is read, otherwise that
        // call would not return this toolbar.
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.btn_back_n);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        // The toolbar's back arrow closes the screen, like the back key handled in onKeyDown.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setDatas() {
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();

        // The Drama must come in the "CourseDramaObj" extra; the title, cover and list request all
        // read it.
        drama= (Drama) getIntent().getSerializableExtra("CourseDramaObj");

        // For a drama titled X with 12 sections, the title reads X共12集.
        mCollapsingToolbarLayout.setTitle(drama.getDramaCnTitle()+"共"+drama.getDramaCount()+"集");
        ImageLoaderUtils.loadImg(ctx,drama.getDramaCoverUrl(),R.drawable.img_default_course_land,mVideoPreview);

    }


    @Override
    protected void setListeners() {
    }


    @Override
    protected CourseSectionContract.Presenter onLoadPresenter() {
        courseSectionPresenter = new CourseSectionPresenter(ctx,this);
        // Type 1 is passed through, and the presenter hands it back unchanged in
        // getCourseSectionSucc.
        courseSectionPresenter.doGetCourseSectionList(1, userInfo.getUserId(), drama);

        return courseSectionPresenter;
    }

    @Override
    public void getCourseSectionSucc(int type, final List<CourseSection> courseSectionList) {

        mRecyclerView.setLayoutManager(new GridLayoutManager(ctx,2));
        courseSectionAdapter=new CourseSectionRecyclerAdapter(this,courseSectionList);
        mRecyclerView.setAdapter(courseSectionAdapter);

        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(ctx, mRecyclerView, new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                courseSection=courseSectionList.get(position);
                // A public section (1) opens the level panel directly. For a non-public section
                // (0), an unbought one (0) goes to PayActivity and a bought one (1) opens the
                // panel. Any other values do nothing.
                if (1==courseSection.getSectionIsPublic()) {
                    openViewLearnProcess(courseSection);
                }else
                    if (courseSection.getSectionIsPublic()==0){
                        if (courseSection.getSectionHasBuy()==0) {
                            //跳转到支付页面
                            Intent intent = new Intent();
                            intent.setClass(ctx, PayActivity.class);
                            // The allowance is a percentage of the price: 20 × 80 / 100 = 16.
                            intent.putExtra("payTotalfee", courseSection.getSectionPrice() * courseSection.getSectionAllowance() / 100);
                            // Along with the fee and an order body built from the section title,
                            // the pay screen receives the section itself.
                            intent.putExtra("payType", AppConfig.PAY_BY_COURSE_SECTION);
                            intent.putExtra("payOrderBody", courseSection.getSectionTitle() + " 英语学习服务");
                            intent.putExtra("courseSection", courseSection);
                            startActivity(intent);
                        }
                        else if (1==courseSection.getSectionHasBuy()){
                            openViewLearnProcess(courseSection);
                        }
                    }
            }
        }));

    }

    @Override
    public void getCourseSectionFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
    }


    /**
     * @Title openViewLearnProcess
     * @Description 弹出学习难度选择面板
     */
    private void openViewLearnProcess(final CourseSection courseSection) {
        // Builds the panel, loads the section cover, shows the drama and section titles, and sends
        // clicks on the close and three level buttons to this activity's onClick. It then shows
        // the panel through DialogUtils centred with the value 0.8.
        viewLearnLevel=mInflater.inflate(R.layout.panel_learn_level,null);
        ImageView ivSectionCover= (ImageView) viewLearnLevel.findViewById(R.id.iv_section_cover);
        ImageView ivPanelClose= (ImageView) viewLearnLevel.findViewById(R.id.iv_panel_close);

        TextView tvLearnDrama= (TextView) viewLearnLevel.findViewById(R.id.tv_learn_drama);
        TextView tvLearnSection= (TextView) viewLearnLevel.findViewById(R.id.tv_learn_section);

        Button btnLevelJunior= (Button) viewLearnLevel.findViewById(R.id.btn_level_junior);
        Button btnLevelMiddle= (Button) viewLearnLevel.findViewById(R.id.btn_level_middle);
        Button btnLevelSenior= (Button) viewLearnLevel.findViewById(R.id.btn_level_senior);

        ImageLoaderUtils.loadImg(ctx,courseSection.getSectionCoverUrl(),R.drawable.img_default_course_land,ivSectionCover);

        ivPanelClose.setOnClickListener(this);
        btnLevelJunior.setOnClickListener(this);
        btnLevelMiddle.setOnClickListener(this);
        btnLevelSenior.setOnClickListener(this);

        tvLearnDrama.setText(drama.getDramaCnTitle());
        tvLearnSection.setText(courseSection.getSectionTitle());

        DialogUtils.showDialog(viewLearnLevel,Gravity.CENTER,0.8);
    }

    @Override
    public void onClick(View v) {
        // The double-tap guard covers the panel buttons as well, so a fast second tap cannot open
        // the details screen twice.
        if (CommonUtils.isViewFastDoubelClicked(v))return;
        int id = v.getId();
        if (id == R.id.top_title_left_img) {
            finish();
        } else if (id == R.id.iv_panel_close) {
            DialogUtils.removeDialog(ctx);
        } else if (id == R.id.btn_level_junior) {//初级
            DialogUtils.removeDialog(ctx);
            Intent juniorIntent = new Intent(ctx, CourseFragmentDetailsActivity.class);
            juniorIntent.putExtra("courseSection",courseSection);
            juniorIntent.putExtra("level",1);
            startActivity(juniorIntent);
        } else if (id == R.id.btn_level_middle) {//中级
            DialogUtils.removeDialog(ctx);
            Intent middleIntent = new Intent(ctx, CourseFragmentDetailsActivity.class);
            middleIntent.putExtra("courseSection",courseSection);
            middleIntent.putExtra("level",2);
            startActivity(middleIntent);
        } else if (id == R.id.btn_level_senior) {//高级
            DialogUtils.removeDialog(ctx);
            Intent seniorIntent = new Intent(ctx, CourseFragmentDetailsActivity.class);
            seniorIntent.putExtra("courseSection",courseSection);
            seniorIntent.putExtra("level",3);
            startActivity(seniorIntent);
        } else if (id == R.id.iv_panel_close) {//关闭面板
            DialogUtils.removeDialog(ctx);
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            // For request code 2, the panel for the last tapped section opens again, but only if a
            // current user is now stored.
            case 2:
                // 登录成功更新UI 等操作
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo()!=null){
                    openViewLearnProcess(courseSection);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event closes the screen; repeated events from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
