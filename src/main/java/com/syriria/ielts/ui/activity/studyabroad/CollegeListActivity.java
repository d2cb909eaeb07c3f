/*
 * Lists the colleges for one city code, read from the local database and sorted by name spelling,
 * in a pull-to-refresh list. The caller supplies tip, code and type. initDatas builds the adapter
 * and loads the list at once, and reloads go through onRefresh and then setGetForeignList. Tapping
 * a college always finishes with RESULT_OK, storing the college under a key chosen by type.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.syriria.ielts.data.model.College;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("InflateParams")
public class CollegeListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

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

    private Context ctx = this;
    private CollegeAdapter collegeAdapter;
    /**
     * Replaced by each query result, so onDestroy clears the list last shown.
     */
    private List<College> collegeList = new ArrayList<College>();
    private String Tip;
    /**
     * Picks the result key: 0 gives toCollege, 3 gives fromCollege, and any other value returns
     * the intent with no college.
     */
    private int type;
    /**
     * City code from the intent, passed from CityListActivity; it is -1 when the extra is absent.
     */
    private int code;
    /**
     * Placeholder shown when no colleges match; tapping it reloads the list.
     */
    private View notDataView;
    private View errorView;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_area_or_college);
        ButterKnife.bind(this);

        Tip = getIntent().getStringExtra("tip");
        code = getIntent().getIntExtra("code", -1);
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected void setDatas() {
        leftButton.setVisibility(View.VISIBLE);
        topTitleTextview.setText(Tip);
        initDatas();
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
    }

    public void initDatas() {
        ircCollege.setLayoutManager(new LinearLayoutManager(ctx));
        notDataView = LayoutInflater.from(ctx).inflate(R.layout.empty_view, (ViewGroup) ircCollege.getParent(), false);

        notDataView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        errorView = LayoutInflater.from(ctx).inflate(R.layout.error_view, (ViewGroup) ircCollege.getParent(), false);

        errorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);

        ircCollege.setLayoutManager(new LinearLayoutManager(ctx));
        collegeAdapter = new CollegeAdapter(R.layout.item_area_college, collegeList);
        collegeAdapter.openLoadAnimation();
        // The adapter starts empty, so the check below always runs the first load.
        collegeAdapter.setNewData(null);
        collegeAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircCollege.setAdapter(collegeAdapter);

        if (collegeAdapter.getItemCount() <= 0) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // A loading layout is shown while the query runs, and load-more stays off because all
        // colleges come in one query.
        collegeAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircCollege.getParent());
        collegeAdapter.setEnableLoadMore(false);
        setGetForeignList();
    }

    @Override
    public void onClick(View v) {

        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }

        switch (v.getId()) {

            case R.id.top_title_left_img:
                finish();
                break;

            case R.id.lin_null_prompt:

                onRefresh();
                break;

            default:
                break;
        }
    }

    private void setGetForeignList() {
        // Synchronous query for every college of the city; sorting happens before the size check.
        collegeList = DBUtil.findColleges(ctx, code);
        Collections.sort(collegeList, mComparator);

        if (collegeList.size() > 0) {
            collegeAdapter.setNewData(collegeList);
            collegeAdapter.setEnableLoadMore(false);
        } else {
            // With no colleges, the adapter is cleared and shows the tap-to-reload placeholder.
            collegeAdapter.setNewData(null);
            collegeAdapter.setEmptyView(notDataView);
        }

        // Stops the swipe spinner on every path, whether or not rows were found.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 定义排序规则，按住拼音升序排序
     */
    private Comparator mComparator = new Comparator<College>() {
        // Sorts by the spelling field, not by the displayed name, so the order on screen follows
        // getCollegeNameSpell; a null spelling would throw.
        public int compare(College c1, College c2) {
            //按照学校的名称拼音进行升序排列
            return c1.getCollegeNameSpell().compareTo(c2.getCollegeNameSpell());
        }
    };

    /**
     * Binds each College to a row showing its display name, with a click that returns it.
     */
    class CollegeAdapter extends BaseQuickAdapter<College, BaseViewHolder> {
        public CollegeAdapter(int layoutResId, List<College> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final College college) {
            helper.setText(R.id.tv_name, college.getCollegeName());
            // The handler is rebound on every bind, so a recycled row returns the college it
            // currently shows.
            helper.getView(R.id.layout_view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The result intent is built for every type, so an unknown type still closes
                    // the screen with RESULT_OK.
                    Intent intent = new Intent();
                    if (type == 0) {
                        intent.putExtra("toCollege", college);
                    } else if (3 == type) {
                        // Under this key, CityListActivity's onActivityResult relays the college
                        // to its own caller.
                        intent.putExtra("fromCollege", college);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the list from the last query, which the adapter was given.
        CollectionUtils.clearList(collegeList);
    }
}
