/*
 * Shows a pull-to-refresh list of foreign regions read from the local database and hands the one
 * the user taps back to the calling screen. initViews inflates and binds the layout, and setDatas
 * sets the title and calls initDatas, which wires the refresh control and adapter and starts the
 * first load. onRefresh puts a loading view in place and calls setGetForeignList, which reads
 * every region, sorts it by name and either shows the rows or the empty view. A row tap returns
 * the chosen Foreign under the "toForeign" extra and finishes.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.util.CollectionUtils;
import com.melvetix.util.CommonUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.data.db.DBUtil;
import com.syriria.ielts.data.model.Foreign;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 国外地区目录界面
 */
@SuppressLint("InflateParams")
public class ForeignListActivity extends BaseActivity implements OnClickListener, OnRefreshListener {

    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.irc_area_or_college)
    RecyclerView ircCollege;

    private View notDataView;
    private View errorView;
    private ForeignAdapter foreignAdapter;

    private Context ctx = this;
    /**
     * Replaced by the list DBUtil returns on each load, and that same list becomes the adapter's
     * data, so it is also what onDestroy clears.
     */
    private List<Foreign> foreignList = new ArrayList<>();
    /**
     * Orders regions by name with String.compareTo, which compares UTF-16 code units, so "Zambia"
     * sorts before "austria" because uppercase letters have lower codes; a null name throws
     * NullPointerException.
     */
    private Comparator mComparator = new Comparator<Foreign>() {
        @Override
        public int compare(Foreign foreignFirst, Foreign foreignSecond) {
            return foreignFirst.getForeignName().compareTo(foreignSecond.getForeignName());
        }
    };

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_area_or_college);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        leftButton.setVisibility(View.VISIBLE);
        topTitleTextview.setText(R.string.laber_foreign);

        // Uses views bound in initViews, so this must run after it.
        initDatas();

    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
    }

    public void initDatas() {
        ircCollege.setLayoutManager(new LinearLayoutManager(ctx));

        // Inflated against the list's parent with attachToRoot false so layout params resolve
        // without adding the view; tapping it retries the load.
        notDataView = LayoutInflater.from(ctx).inflate(R.layout.empty_view, (ViewGroup) ircCollege.getParent(), false);
        notDataView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(ctx).inflate(R.layout.error_view, (ViewGroup) ircCollege.getParent(), false);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);
        ircCollege.setLayoutManager(new LinearLayoutManager(ctx));
        foreignAdapter = new ForeignAdapter(R.layout.item_area_college, foreignList);
        foreignAdapter.openLoadAnimation();
        // Starts with no rows so the item count check below triggers the first load.
        foreignAdapter.setNewData(null);
        foreignAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircCollege.setAdapter(foreignAdapter);
        if (foreignAdapter.getItemCount() <= 0) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Shows the loading layout in place of rows while the read runs; load-more stays off
        // because the whole list arrives in one read.
        foreignAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircCollege.getParent());
        foreignAdapter.setEnableLoadMore(false);
        setGetForeignList();
    }

    @Override
    public void onClick(View v) {
        // The click is handled only when CommonUtils.isViewFastDoubelClicked returns false for
        // this view.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            switch (v.getId()) {
                case R.id.top_title_left_img://返回
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    //国外地区集合
    private void setGetForeignList() {
        // The read returns its list directly, so the loading view and refresh spinner are settled
        // before this method returns.
        foreignList = DBUtil.findForeigns(ctx);
        Collections.sort(foreignList, mComparator);
        // A non-empty list replaces the adapter data; an empty one clears the rows and shows
        // notDataView, whose tap retries.
        if (foreignList.size() > 0) {
            foreignAdapter.setNewData(foreignList);
            foreignAdapter.setEnableLoadMore(false);
        } else {
            foreignAdapter.setNewData(null);
            foreignAdapter.setEmptyView(notDataView);
        }
        // Runs on both branches so a spinner started by a pull stops whatever the result.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    class ForeignAdapter extends BaseQuickAdapter<Foreign, BaseViewHolder> {

        public ForeignAdapter(int layoutResId, List<Foreign> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Foreign foreign) {

            helper.setText(R.id.tv_name, foreign.getForeignName());
            // Set in convert, so a recycled row is rebound each time and returns the item it
            // currently shows.
            helper.getView(R.id.layout_view).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("toForeign", foreign);
                    // The caller reads the chosen region from the "toForeign" extra in its
                    // onActivityResult.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CollectionUtils.clearList(foreignList);
    }
}
