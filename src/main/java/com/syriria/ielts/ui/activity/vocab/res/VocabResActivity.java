/*
 * Shows the result of a vocabulary test: a score, the user's name and photo, the section and drama
 * titles, a level label and a list of the words answered wrong. Its inputs come from the launching
 * intent and the stored current user, and setListeners then wires the wrong-word list into a
 * RecyclerView. Each exit path handled here (toolbar navigation, the floating button, the top-left
 * image click and the first Back press) first sends the wrong word ids to the presenter in one
 * batch. It then finishes without waiting for the reply. The activity also subscribes to user info
 * events while it is alive.
 */
package com.syriria.ielts.ui.activity.vocab.res;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.data.model.Vocabulary;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.ui.adapter.VocabuListAdapter;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VocabResActivity extends IViewActivity<VocabResContract.Presenter> implements VocabResContract.View, View.OnClickListener {
    private Context ctx = this;

    @BindView(R.id.layout_view)
    CoordinatorLayout layoutView;
    //=========================顶部栏设置========================
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rl_my_bg)
    RelativeLayout rlMyBg;
    @BindView(R.id.rv_mistake_vocab)
    RecyclerView rvWrongVocab;
    @BindView(R.id.fab_to_over)
    FloatingActionBtn fabToOver;

    @BindView(R.id.iv_my_bg)
    ImageView ivMyBg;
    @BindView(R.id.iv_user_pic)
    ImageView ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    private View viewHeadVocabRes;
    @BindView(R.id.tv_vocab_score)
    TextView tvVocabScore;
    @BindView(R.id.tv_vocab_type)
    TextView tvVocabType;
    @BindView(R.id.tv_vocab_level)
    TextView tvVocabLevel;
    @BindView(R.id.tv_drama_cn_title)
    TextView tvDramaCnTitle;
    @BindView(R.id.tv_drama_en_title)
    TextView tvDramaEnTitle;
    private VocabuListAdapter vocabAdapter;

    /**
     * Total number of words tested, read from the intent; it is -1 when the extra is absent.
     */
    private int count;
    VocabResContract.Presenter presenter;
    private UserInfo userInfo = null;
    private CourseSection vocabSection = null;
    private int sectionId = -1;
    private int level = -1;
    private int type = -1;
    /**
     * Starts empty and is replaced in setDatas by the list the caller passed. setListeners and
     * saveBatchWrongVocab both read whatever list this field holds at the time they run.
     */
    private List<Vocabulary> wrongVocabList = new ArrayList<Vocabulary>();
    private Drama vocabDrame = null;

    @Override
    protected VocabResContract.Presenter onLoadPresenter() {
        presenter = new VocabResPresenter(ctx, this);
        return presenter;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_vocab_res);
        ButterKnife.bind(this);
        // The parameterless overload registers with the event bus, which onDestroy undoes. It also
        // installs the toolbar, the collapse listener and the immersive status bar.
        initViews();
    }

    private ImmersionBar mImmersionBar;

    public void initViews() {

        EventBusUtils.register(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBatchWrongVocab();
                finish();
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // verticalOffset is 0 when the bar is fully expanded and grows negative as
                        // it collapses. With a 600px background the title appears once the offset
                        // reaches -300, and it is cleared when the bar scrolls back above that
                        // point.
                        if (verticalOffset <= -rlMyBg.getHeight() / 2) {
                            mCollapsingToolbarLayout.setTitle("测试结果");
                            //展开状态折叠颜色
                            mCollapsingToolbarLayout.setExpandedTitleColor(0x00000000);
                            //合拢状态折叠颜色
                            mCollapsingToolbarLayout.setCollapsedTitleTextColor(0xFFFFFFFF);
                        } else {
                            mCollapsingToolbarLayout.setTitle("");
                        }
                    }
                });

        mImmersionBar = ImmersionBar.with(this);
        // The ImmersionBar instance is kept in a field so onDestroy can destroy it.
        mImmersionBar.titleBar(mToolbar).init();

        viewHeadVocabRes = LayoutInflater.from(ctx).inflate(R.layout.view_head_vocab_res, null, false);

    }

    @Override
    public void setDatas() {
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        wrongVocabList = (List<Vocabulary>) getIntent().getSerializableExtra("vocabListObj");
        count = getIntent().getIntExtra("count", -1);

        tvUserName.setText(userInfo.getNickname());
        ImageLoaderUtils.loadBlurTransformationImg(ctx, userInfo.getPhoto(), R.drawable.img_default_my_bg, ivMyBg);
        ImageLoaderUtils.loadRoundImg(ctx, userInfo.getPhoto(), R.drawable.img_default_head, ivUserPic);

        vocabDrame = (Drama) getIntent().getSerializableExtra("vocabTypeObj");
        vocabSection = (CourseSection) getIntent().getSerializableExtra("vocabSectionObj");
        sectionId = vocabSection.getSectionId();
        level = getIntent().getIntExtra("level", -1);

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);

        // The score is the share of words answered right, shown as a whole percentage. For
        // example, count 20 with 5 wrong gives 15/20 × 100 = 75, displayed as 75 followed by the
        // mark 分. The float casts keep the division from truncating to 0.
        tvVocabScore.setText(numberFormat.format(((float) (count - wrongVocabList.size()) / (float) count) * 100) + "分");
        tvDramaCnTitle.setText("雅思" + vocabSection.getSectionTitle());
        tvDramaEnTitle.setText(vocabDrame.getDramaEnTitle());
        // Checks the Chinese title for listening, then reading, then writing, and takes the first
        // match. A title with none of them leaves the label as the layout set it.
        if (vocabDrame.getDramaCnTitle().contains("听力")) {
            tvVocabType.setText("听力");
        } else if (vocabDrame.getDramaCnTitle().contains("阅读")) {
            tvVocabType.setText("阅读");
        } else if (vocabDrame.getDramaCnTitle().contains("写作")) {
            tvVocabType.setText("写作");
        }
        // Levels 0, 1 and 2 map to beginner, intermediate and advanced labels. Any other value,
        // including the -1 default, leaves the label unchanged.
        if (level == 0) {
            tvVocabLevel.setText("<初级>");
        } else if (1 == level) {
            tvVocabLevel.setText("<中级>");
        } else if (2 == level) {
            tvVocabLevel.setText("<高级>");
        }

    }

    @Override
    public void setListeners() {
        fabToOver.setOnClickListener(this);
        fabToOver.attachToRecyclerView(rvWrongVocab);
        rvWrongVocab.setLayoutManager(new LinearLayoutManager(ctx));
        // The adapter receives the list that setDatas stored, so this must run after setDatas for
        // the wrong words to appear.
        vocabAdapter = new VocabuListAdapter(ctx, wrongVocabList);
        rvWrongVocab.setAdapter(vocabAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus no longer delivers events to a
        // finished activity.
        EventBusUtils.unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }


    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent user) {

    }

    /**
     * 更新用户信息
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent user) {
        UserInfo newUserInfo = user.getUserInfo();
        // A null user info ends the handler early. The field keeps its previous value.
        if (newUserInfo == null) {
            return;
        }
        userInfo = newUserInfo;
        if (3006 == user.getType()) {

        }

    }

    @Override
    public void onClick(View v) {
        // Returns early when a tap is reported as a fast repeat, so one double tap cannot send the
        // batch twice.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                saveBatchWrongVocab();
                finish();
                break;
            case R.id.fab_to_over:
                saveBatchWrongVocab();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is handled; key repeats from a held button fall through to the
        // default handling. Returning true consumes the press, so the default back action does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            saveBatchWrongVocab();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void saveBatchWrongVocab() {
        // An empty list sends nothing. Ids are joined with a trailing comma, so words 3 and 7 give
        // "3,7,". The request is only sent here, and its result goes to the empty showBatchSave
        // callbacks.
        if(wrongVocabList.size() != 0) {
            String vocIds = "";
            for (int i = 0; i < wrongVocabList.size(); i++) {
                vocIds = vocIds + wrongVocabList.get(i).getId()+",";
            }
            presenter.doSaveBatchWrongVocab(userInfo.getUserId(), vocIds);
        }
    }

    @Override
    public void showBatchSaveSucc() {

    }

    @Override
    public void showMsg(String msg) {
        // Shows the message in a short snackbar anchored to the root coordinator layout.
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showBatchSaveFail(String msg) {

    }
}
