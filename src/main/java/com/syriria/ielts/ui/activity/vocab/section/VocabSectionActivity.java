/*
 * Shows the sections of one vocabulary level of a drama as a two-column grid, under a collapsing
 * toolbar that holds the drama's title and cover image. setDatas reads the level and the drama
 * from serializable intent extras, and onLoadPresenter uses the level to ask VocabSectionPresenter
 * for the sections. The presenter answers through getVocabSectionSucc or getFail. Tapping a
 * section opens VocabListActivity when the section is public or already bought, and PayActivity
 * when it is neither. The tapped section is kept in a field so that intoActivity can pass it on.
 */
package com.syriria.ielts.ui.activity.vocab.section;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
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
import com.syriria.ielts.data.model.DramaVocabLevel;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.ui.activity.other.pay.PayActivity;
import com.syriria.ielts.ui.activity.vocab.list.VocabListActivity;
import com.syriria.ielts.ui.adapter.VocabSetionAdapter;
import com.syriria.ielts.ui.base.IViewActivity;

import java.util.List;

/**
 * 章节内容
 */
public class VocabSectionActivity extends IViewActivity<VocabSectionContract.Presenter> implements VocabSectionContract.View, View.OnClickListener {

    /**
     * The activity itself, kept as a Context for intents, image loading and the presenter.
     */
    private Context ctx = this;

    @BindView(R.id.layout_view)
    CoordinatorLayout layoutView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.video_preview)
    ImageView mVideoPreview;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ImmersionBar mImmersionBar;

    private VocabSetionAdapter vocabAdapter;
    private Drama drama;
    private DramaVocabLevel dramaVocabLevel;       //所属的等级
    private VocabSectionContract.Presenter vocabPresenter;

    private CourseSection vocabSection;

    /**
     * Paging values sent with the section request; nothing in this class changes them, so every
     * request asks with index 1 and size 200.
     */
    private int currentIndex = 1;
    private int currentSize = 200;
    /**
     * Stays null when no user is stored, and the request then sends user id 0.
     */
    private UserInfo userInfo = null;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_vocab);

        // Must come after setContentView, because the @BindView fields are looked up in the layout
        // that was just set.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 0xffffffff is opaque white in ARGB, used for the title both when the toolbar is expanded
        // and when it is collapsed.
        mCollapsingToolbarLayout.setExpandedTitleColor(0xffffffff);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(0xffffffff);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Kept in a field so that onDestroy can release it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    protected void setDatas() {

        // May return null; onLoadPresenter handles that by sending user id 0.
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();

        dramaVocabLevel = (DramaVocabLevel) getIntent().getSerializableExtra("dramaVocabLevel");
        // The drama must be present, because the next lines call its getters without a null check.
        drama = (Drama) getIntent().getSerializableExtra("vocabTypeObj");

        mCollapsingToolbarLayout.setTitle(drama.getDramaCnTitle());
        ImageLoaderUtils.loadImg(ctx, drama.getDramaCoverUrl(), R.drawable.bga_pp_ic_holder_light, mVideoPreview);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected VocabSectionContract.Presenter onLoadPresenter() {
        // The request needs dramaVocabLevel to be set already, since getDramaLevelId is called on
        // it here.
        vocabPresenter = new VocabSectionPresenter(ctx, this);
        vocabPresenter.doGetVocabSectionList(dramaVocabLevel.getDramaLevelId(), userInfo == null ? 0 : userInfo.getUserId(), currentIndex, currentSize);
        return vocabPresenter;
    }

    @Override
    public void getVocabSectionSucc(final List<CourseSection> vocabSectionList) {

        // The grid, its spacing, the adapter and the click handling are all set up here, after the
        // list has arrived.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dimen_6dp), true));
        mRecyclerView.setHasFixedSize(true);
        vocabAdapter = new VocabSetionAdapter(this, vocabSectionList);
        mRecyclerView.setAdapter(vocabAdapter);

        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(ctx, mRecyclerView, new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored in the field rather than a local so that intoActivity can read it.
                vocabSection = vocabSectionList.get(position);
                // A public section (1) opens directly. A private one (0) opens only if it has been
                // bought (1), and goes to payment if not (0). Any other value does nothing.
                if (1 == vocabSection.getSectionIsPublic()) {
                    intoActivity();
                } else if (vocabSection.getSectionIsPublic() == 0) {
                    if (vocabSection.getSectionHasBuy() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(ctx, PayActivity.class);
                        // For example, a price of 2000 and an allowance of 80 give a fee of 2000 *
                        // 80 / 100 = 1600.
                        intent.putExtra("payTotalfee", vocabSection.getSectionPrice() * vocabSection.getSectionAllowance() / 100);
                        intent.putExtra("payType", AppConfig.PAY_BY_COURSE_SECTION);
                        intent.putExtra("payOrderBody", vocabSection.getSectionTitle() + " 服务");
                        intent.putExtra("courseSection", vocabSection);
                        startActivity(intent);
                    } else if (vocabSection.getSectionHasBuy() == 1) {
                        intoActivity();
                    }
                }
            }
        }));
    }

    @Override
    public void getFail(String  msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void onClick(View v) {
        // A fast repeated tap on the same view is ignored, so the dialog is not removed twice and
        // finish is not called twice.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.iv_panel_close:
                DialogUtils.removeDialog(ctx);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the drama, the tapped section, the level's type and the fixed type 2 to the word list
     * screen; it relies on vocabSection having been set by the click handler.
     */
    private void intoActivity() {
        Intent intent = new Intent(ctx, VocabListActivity.class);
        intent.putExtra("vocabTypeObj", drama);
        intent.putExtra("vocabSectionObj", vocabSection);
        intent.putExtra("level", dramaVocabLevel.getType());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x2:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the screen; repeated events from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds spacing around the cells of a grid that has spanCount columns. With includeEdge, the
     * outer edges get the full spacing and neighbouring cells share one spacing between them. For
     * example, with 2 columns and a spacing of 12 px, column 0 gets left 12 and right 6, and
     * column 1 gets left 6 and right 12. This leaves a 12 px gap on the outside and 6 + 6 = 12 px
     * between the two columns.
     */
    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column is taken from the adapter position, so this only holds when every item
            // spans a single column.
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every other row is spaced by the bottom
                // spacing of the row above it.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get 0 and the inner gap is still split between
                // the cells. For 2 columns and 12 px, column 0 gets right 6 and column 1 gets left
                // 6, and every row except the first gets top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
