/*
 * Shows the cities of one province, read from the local database and sorted by name, in a
 * pull-to-refresh list. The caller supplies type, tip (used as the title) and provinceCode in the
 * intent. initDatas builds the adapter and loads data immediately, and every later reload (a
 * swipe, or a tap on the empty view) goes through onRefresh and then getCityList. A tapped city is
 * either returned to the caller or, for type 3, used to open CollegeListActivity, whose chosen
 * college is passed back through onActivityResult.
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
import com.syriria.ielts.data.model.City;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("InflateParams")
public class CityListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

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

    /**
     * Alias for this activity, used wherever a Context is needed.
     */
    private Context ctx = this;
    private CityAdapter cityAdapter;
    /**
     * Replaced by each query result in getCityList, so it always refers to the list most recently
     * handed to the adapter.
     */
    private List<City> cityList = new ArrayList<City>();

    private UserInfo userInfo = null;
    private String Tip = "";
    /**
     * Chooses what a city tap does: 0 and 1 return the city, 3 opens the college list, and any
     * other value, including the default -1, makes taps do nothing.
     */
    private int type;
    /**
     * Province filter for the database query; it is -1 when the intent omits it.
     */
    private int provinceCode;
    /**
     * Placeholder shown when the query finds no cities; tapping it reloads the list.
     */
    private View notDataView;
    private View errorView;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_area_or_college);
        ButterKnife.bind(this);
        // The default values below apply when the intent has no such extra; tip stays null if it
        // is absent.
        type = getIntent().getIntExtra("type", -1);
        Tip = getIntent().getStringExtra("tip");
        provinceCode = getIntent().getIntExtra("provinceCode", -1);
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
        // Inflated against the list's parent without attaching it, so the adapter can later host
        // it as its empty view.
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
        cityAdapter = new CityAdapter(R.layout.item_area_college, cityList);
        cityAdapter.openLoadAnimation();
        // The adapter starts with no rows, so the item count check below finds nothing and
        // triggers the first load.
        cityAdapter.setNewData(null);
        cityAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircCollege.setAdapter(cityAdapter);
        // The query runs synchronously on this thread, so the list is filled before initDatas
        // returns.
        if (cityAdapter.getItemCount() <= 0) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // A loading layout fills the list while it reloads, and load-more is switched off because
        // every city for the province arrives in one query.
        cityAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircCollege.getParent());
        cityAdapter.setEnableLoadMore(false);
        getCityList();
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

            default:
                break;
        }
    }

    private void getCityList() {
        // Loads every city of the province at once; sorting runs before the size check, so this
        // relies on findCitys returning a list rather than null.
        cityList = DBUtil.findCitys(ctx, provinceCode);
        Collections.sort(cityList, mComparator);

        if (cityList.size() > 0) {
            cityAdapter.setNewData(cityList);
            cityAdapter.setEnableLoadMore(false);
        } else {
            // With no cities, the adapter is cleared and shows the tap-to-reload placeholder in
            // place of the loading view.
            cityAdapter.setNewData(null);
            cityAdapter.setEmptyView(notDataView);
        }

        // Stops the swipe spinner whatever the outcome, including on the first load, which did not
        // start it.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens are ignored, so this screen stays open.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 4002 matches the request code used for type 3 taps. The college is forwarded under
            // the same key, and this screen closes, so the original caller receives the college
            // directly.
            case 4002://从学校列表返回选中的学校
                Intent intent = new Intent();
                intent.putExtra("fromCollege", data.getSerializableExtra("fromCollege"));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * 定义排序规则，按城市名称升序排序
     */
    private Comparator mComparator = new Comparator<City>() {
        // String.compareTo orders by UTF-16 code units, so uppercase names sort before lowercase
        // ones; a null city name would throw.
        public int compare(City c1, City c2) {
            //按照城市名称进行升序排列
            return c1.getCityName().compareTo(c2.getCityName());
        }
    };

    /**
     * Binds each City to a row showing its name, with a click handler that depends on type.
     */
    class CityAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

        public CityAdapter(int layoutResId, List<City> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final City city) {
            helper.setText(R.id.tv_name, city.getCityName());

            // The handler is set again on every bind, so a recycled row acts on the city it
            // currently shows.
            helper.getView(R.id.layout_view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Types 0 and 1 both return the city and close, differing only in the result
                    // key, departureCity or fromCity.
                    if (type == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("departureCity", city);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (1 == type) {
                        Intent intent = new Intent();
                        intent.putExtra("fromCity", city);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (3 == type) {
                        // Type 3 passes the city's code as code, plus the same type and tip, so
                        // the college list selects colleges of this city and reuses this title.
                        Intent mIntent = new Intent(ctx, CollegeListActivity.class);
                        mIntent.putExtra("type", type);
                        mIntent.putExtra("tip", Tip);
                        mIntent.putExtra("code", city.getCityCode());
                        startActivityForResult(mIntent, 4002);
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the list last given to the adapter, because getCityList replaced the initial one.
        CollectionUtils.clearList(cityList);
    }
}
