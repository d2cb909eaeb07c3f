/*
 * Lists provinces from the local database, sorted by name, and on a tap opens CityListActivity for
 * that province, then relays the city or college picked there back to its own caller. The caller
 * supplies "type", which picks the result key, and "tip", shown as the title and forwarded.
 * initDatas sets up the adapter and refresh control, onRefresh shows a loading view and calls
 * setGetForeignList, which fills the rows or shows the empty view. Picks come back through
 * onActivityResult with request code 4001.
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
import com.syriria.ielts.data.model.Province;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 省份列表界面（区分出发地、到达地）
 */
@SuppressLint("InflateParams")
public class ProvinceListActivity extends BaseActivity implements OnClickListener, OnRefreshListener {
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
    private ProvinceAdapter provinceAdapter;

    private Context ctx = this;
    private List<Province> provinceList = new ArrayList<>();
    /**
     * Replaced by the "tip" extra in initViews; getStringExtra returns null when it is absent,
     * overwriting this empty default.
     */
    private String tip = "";
    /**
     * Read from the "type" extra with -1 when absent; forwarded to CityListActivity and used in
     * onActivityResult to choose which extra to relay.
     */
    private int type;//0表示出发地，1表示到达地，3表示意向的院校
    /**
     * Sorts by province name with String.compareTo, so the order follows UTF-16 code units rather
     * than any locale collation, and a null name throws NullPointerException.
     */
    private Comparator mComparator = new Comparator<Province>() {
        @Override
        public int compare(Province provinceFirst, Province provinceSecond) {
            return provinceFirst.getProvinceName().compareTo(provinceSecond.getProvinceName());
        }
    };

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_area_or_college);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", -1);
        tip = getIntent().getStringExtra("tip");
    }

    @Override
    protected void setDatas() {
        leftButton.setVisibility(View.VISIBLE);
        // Uses views bound in initViews, so this must run after it.
        topTitleTextview.setText(tip);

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
        provinceAdapter = new ProvinceAdapter(R.layout.item_area_college, provinceList);
        provinceAdapter.openLoadAnimation();
        // Starts with no rows so the item count check below triggers the first load.
        provinceAdapter.setNewData(null);
        provinceAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircCollege.setAdapter(provinceAdapter);
        if (provinceAdapter.getItemCount() <= 0) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Shows the loading layout in place of rows while the read runs; load-more stays off
        // because every province arrives in one read.
        provinceAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircCollege.getParent());
        provinceAdapter.setEnableLoadMore(false);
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

                case R.id.lin_null_prompt:
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    //省份集合
    private void setGetForeignList() {
        provinceList = DBUtil.findProvinces(ctx);
        // The list is sorted only when non-empty; an empty result clears the rows and shows
        // notDataView, whose tap retries.
        if (provinceList.size() > 0) {
            Collections.sort(provinceList, mComparator);
            provinceAdapter.setNewData(provinceList);
            provinceAdapter.setEnableLoadMore(false);
        } else {
            provinceAdapter.setNewData(null);
            provinceAdapter.setEmptyView(notDataView);
        }
        // Runs on both branches so a spinner started by a pull stops whatever the result.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    class ProvinceAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {

        public ProvinceAdapter(int layoutResId, List<Province> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Province province) {

            helper.setText(R.id.tv_name, province.getProvinceName());
            // Set in convert, so a recycled row is rebound each time and opens the province it
            // currently shows.
            helper.getView(R.id.layout_view).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards type and tip unchanged plus the tapped province's code; the answer
                    // returns to onActivityResult under request code 4001.
                    Intent intent = new Intent(ctx, CityListActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("tip", tip);
                    intent.putExtra("provinceCode", province.getProvinceCode());
                    startActivityForResult(intent, 4001);
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled city pick leaves this list open; only an OK result for request 4001 is
        // relayed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4001:
                    Intent intent = new Intent();
                    // Copies the single extra that matches type; for example type 1 reads
                    // "fromCity" from the city result and puts it back under the same key, while
                    // any other value, such as the -1 default, sends an Intent with no extra.
                    if (type == 0) {
                        intent.putExtra("departureCity", data.getSerializableExtra("departureCity"));
                    } else if (1 == type) {
                        intent.putExtra("fromCity", data.getSerializableExtra("fromCity"));
                    } else if (3 == type) {
                        intent.putExtra("fromCollege", data.getSerializableExtra("fromCollege"));
                    }
                    // Finishing here closes the province list too, so the caller receives the
                    // choice straight after the city pick.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the list last loaded from the database to CollectionUtils.clearList after the
        // superclass teardown.
        CollectionUtils.clearList(provinceList);
    }
}
