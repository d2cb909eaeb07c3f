package com.syriria.ielts.ui.activity.writing.section;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.widgets.RecyclerViewClickListener;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.Writing;
import com.syriria.ielts.ui.activity.writing.WritingDetailsActivity;
import com.syriria.ielts.ui.adapter.WritingAdapter;
import com.syriria.ielts.ui.base.IViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 写作分类下的范文列表；WritingFragment 以 "writingTypeObj" 传入所选的写作分类（Drama）。
 */
public class WritingSectionActivity extends IViewActivity<WritingSectionContract.Presenter> implements WritingSectionContract.View {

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

    private WritingSectionContract.Presenter writingPresenter;
    private Drama writingType;
    private List<Writing> writingList = new ArrayList<>();
    private WritingAdapter writingAdapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_writing_section);
        ButterKnife.bind(this);

        mCollapsingToolbarLayout.setExpandedTitleColor(0xffffffff);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(0xffffffff);
        mToolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setDatas() {
        writingType = (Drama) getIntent().getSerializableExtra("writingTypeObj");

        mCollapsingToolbarLayout.setTitle(writingType.getDramaCnTitle());
        ImageLoaderUtils.loadImg(ctx, writingType.getDramaCoverUrl(), R.drawable.bga_pp_ic_holder_light, mVideoPreview);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        writingAdapter = new WritingAdapter(ctx, writingList);
        mRecyclerView.setAdapter(writingAdapter);
    }

    @Override
    protected void setListeners() {
        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(ctx, mRecyclerView, new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ctx, WritingDetailsActivity.class);
                intent.putExtra("writing", writingList.get(position));
                startActivity(intent);
            }
        }));
    }

    @Override
    protected WritingSectionContract.Presenter onLoadPresenter() {
        writingPresenter = new WritingSectionPresenter(ctx, this);
        // The list request is keyed by the category's drama id.
        writingPresenter.doGetWritingList(writingType.getDramaId());
        return writingPresenter;
    }

    @Override
    public void getWritingSucc(int limit, List<Writing> writingList) {
        this.writingList.clear();
        if (writingList != null) {
            this.writingList.addAll(writingList);
        }
        writingAdapter.notifyDataSetChanged();
        if (this.writingList.isEmpty()) {
            SnackbarUtils.ShortSnackbar(layoutView, "暂无内容", 1).show();
        }
    }

    @Override
    public void getWritingFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }
}
