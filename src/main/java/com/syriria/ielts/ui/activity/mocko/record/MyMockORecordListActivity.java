/*
 * Shows a user's recorded speaking answers as a pull-to-refresh list, filtered by a radio group of
 * three buttons. Setup first fetches the user, and only when that returns does onRefresh ask the
 * list presenter for records, so userInfo must be set before any list request. The presenter
 * answers through getMockORecordListSucc or getMockORecordListFail, which swap the adapter's data,
 * empty view and footer state and stop the refresh spinner. Tapping a row copies the user's
 * details into that record and opens it in SquareDetailsActivity.
 */
package com.syriria.ielts.ui.activity.mocko.record;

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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.util.CollectionUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.TimeUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockORecord;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.ui.activity.mocko.SquareDetailsActivity;
import com.syriria.ielts.ui.activity.user.base.UserInfoBaseContract;
import com.syriria.ielts.ui.activity.user.base.UserInfoBasePresenter;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MyMockORecordListActivity extends IViewActivity<MockORecordContract.Presenter> implements
        MockORecordContract.View,UserInfoBaseContract.View,View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
    private Context context = this;

    @BindView(R.id.rv_list)
    RecyclerView ircMockORecord;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.sort_mocko_group)
    RadioGroup sortMockoGroup;

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;

    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;

    @BindView(R.id.layout_view)
    RelativeLayout layoutView;

    private MockORecordAdapter mockORecordAdapter;
    MockORecordContract.Presenter mockORecordListPresenter;
    UserInfoBaseContract.Presenter userInfoBasePresenter;

    private LayoutInflater inflater;
    private int userId;
    private UserInfo userInfo;
    private List<MockORecord> mockORecordList = new ArrayList<>();
    private View notDataView;
    private View errorView;

    /**
     * Holds the checked radio id, not a record type; the listener and onRefresh map it to 1, 2 or
     * 0. Starts on the part 1 button.
     */
    private int type = R.id.radio_btn_mocko_fast_part1;
    /**
     * Reset to 1 whenever a new list is requested and incremented on each successful response.
     */
    private int currentIndex = 1;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mocko_record_list);
        ButterKnife.bind(this);
        // Whose records to show; 0 when the intent carries no such extra.
        userId = getIntent().getIntExtra("userId", 0);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("口语录音");
        inflater = LayoutInflater.from(context);

        // Starts as the stored current user; getUserInfoSucc replaces it with the fetched user,
        // and list requests use that user's id rather than the raw userId.
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        userInfoBasePresenter = new UserInfoBasePresenter(context, this);
        // No list request is made here; the first one follows from getUserInfoSucc.
        userInfoBasePresenter.doGetUserInfo(userId);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);


        sortMockoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case clears the activity's list and notifies the adapter before requesting,
                // so the old filter's rows go at once; the buttons map to types 1, 2 and 0 as in
                // onRefresh.
                switch (checkedId){
                    case R.id.radio_btn_mocko_fast_part1:
                        type = R.id.radio_btn_mocko_fast_part1;
                        mockORecordList.clear();
                        mockORecordAdapter.notifyDataSetChanged();
                        currentIndex = 1;
                        mockORecordListPresenter.doGetMockORecordList(true, userInfo.getUserId(), 1);
                        break;
                    case R.id.radio_btn_mocko_fast_part2_and_3:
                        type = R.id.radio_btn_mocko_fast_part2_and_3;
                        mockORecordList.clear();
                        mockORecordAdapter.notifyDataSetChanged();
                        currentIndex = 1;
                        mockORecordListPresenter.doGetMockORecordList(true, userInfo.getUserId(), 2);
                        break;
                    case R.id.radio_btn_mocko_all:
                        type = R.id.radio_btn_mocko_all;
                        mockORecordList.clear();
                        mockORecordAdapter.notifyDataSetChanged();
                        currentIndex = 1;
                        mockORecordListPresenter.doGetMockORecordList(true, userInfo.getUserId(), 0);
                        break;
                    default:
                        break;
                }
            }
        });

        // Inflated against the list's parent for its layout params but not attached; the adapter
        // shows it when a refresh returns no rows, and tapping it retries.
        notDataView = inflater.inflate(R.layout.empty_view, (ViewGroup) ircMockORecord.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // Shown in place of the list when a refresh fails; tapping it retries the same filter.
        errorView = inflater.inflate(R.layout.error_view, (ViewGroup) ircMockORecord.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);

        ircMockORecord.setLayoutManager(new LinearLayoutManager(context));
        mockORecordAdapter = new MockORecordAdapter(R.layout.item_fast_mocko_record, mockORecordList);
        // Tying the listener to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the last row comes into view while load more is enabled.
        mockORecordAdapter.setOnLoadMoreListener(this, ircMockORecord);
        mockORecordAdapter.openLoadAnimation();
        // In BaseQuickAdapter, setNewData(null) swaps in a fresh empty list, so the adapter stops
        // sharing mockORecordList until a non-empty refresh hands it a list.
        mockORecordAdapter.setNewData(null);
        mockORecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircMockORecord.setAdapter(mockORecordAdapter);
    }

    @Override
    protected MockORecordContract.Presenter onLoadPresenter() {
        mockORecordListPresenter = new MockORecordListPresenter(context, this);
        return mockORecordListPresenter;
    }

    @Override
    public void onClick(View v) {
        // Drops a second tap that comes too soon after the first on the same view.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // The loading layout stands in as empty view until a response replaces it; load more stays
        // off so no footer request starts during the refresh.
        mockORecordAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircMockORecord.getParent());
        currentIndex = 1;
        mockORecordAdapter.setEnableLoadMore(false);

        // Example: with the part 2 and 3 button checked, this sends record type 2 for the fetched
        // user.
        if (type == R.id.radio_btn_mocko_fast_part1){
            mockORecordListPresenter.doGetMockORecordList(true, userInfo.getUserId(), 1);
        }else if (type == R.id.radio_btn_mocko_fast_part2_and_3){
            mockORecordListPresenter.doGetMockORecordList(true, userInfo.getUserId(), 2);
        }else if(type == R.id.radio_btn_mocko_all){
            mockORecordListPresenter.doGetMockORecordList(true, userInfo.getUserId(), 0);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The request has no page: a refresh already brings every record of the checked type.
        mockORecordAdapter.loadMoreEnd(true);
    }

    @Override
    public void getUserInfoSucc(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Only now is userInfo the fetched user, so the first list request is made here.
        onRefresh();
    }

    @Override
    public void getUserInfoFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView,msg, 3).show();
    }

    @Override
    public void getMockORecordListSucc(boolean isRefresh, int type, List<MockORecord> mockORecordList) {
        // The field now points at the response list, which the adapter also holds after a
        // non-empty refresh; the type argument shadows the field and is not read.
        this.mockORecordList=mockORecordList;
        currentIndex++;
        if (isRefresh) {
            // Example: a refresh returning 3 records shows those 3 rows; one returning 0 clears
            // the data and shows notDataView.
            if (mockORecordList.size() > 0) {
                mockORecordAdapter.setNewData(mockORecordList);
                mockORecordAdapter.setEnableLoadMore(true);
            } else {
                //数据为空
                mockORecordAdapter.setNewData(null);
                mockORecordAdapter.setEmptyView(notDataView);
            }
        } else {
            // Non-refresh path: rows are appended and paging stays on, or load more ends with the
            // footer hidden; loadMoreComplete then resets the footer's loading state.
            if (mockORecordList.size() > 0) {
                mockORecordAdapter.addData(mockORecordList);
                mockORecordAdapter.setEnableLoadMore(true);
            } else {
                mockORecordAdapter.loadMoreEnd(true);
                mockORecordAdapter.setEnableLoadMore(false);
            }
            mockORecordAdapter.loadMoreComplete();
        }
        // Stops the pull spinner on both paths.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getMockORecordListFail(boolean isRefresh, String msg) {
        // An error view replaces the list only on refresh; a failed load-more marks the footer
        // as failed and shows the message.
        if (isRefresh) {
            mockORecordAdapter.setEmptyView(errorView);
        } else {
            mockORecordAdapter.loadMoreFail();
        }
        mSwipeRefreshLayout.setRefreshing(false);
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties whatever list the field holds at this point, which after a successful response
        // is the list the presenter delivered.
        CollectionUtils.clearList(mockORecordList);
    }

    @Override
    public void showMsg(String msg) {

    }


    /**
     * Inner class so the row listener can read userInfo and start activities.
     */
    class MockORecordAdapter extends BaseQuickAdapter<MockORecord,BaseViewHolder> {

        public MockORecordAdapter(int layoutResId, List<MockORecord> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MockORecord mockORecord) {
            helper.setText(R.id.text_record_title,mockORecord.getTopicName());
            // createTime is parsed with Long.valueOf, which throws NumberFormatException unless it
            // is a whole number, before TimeUtils formats it.
            helper.setText(R.id.text_record_time,TimeUtils.timeTran(Long.valueOf(mockORecord.getCreateTime())));
            helper.getView(R.id.layout_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mor is the same object as the list item, so these setters change that row's
                    // record too; the user fields are read at tap time.
                    final MockORecord mor = mockORecord;
                    mor.setUserId(userInfo.getUserId());
                    mor.setPhoto(userInfo.getPhoto());
                    mor.setNickname(userInfo.getNickname());
                    mor.setGender(userInfo.getGender());
                    Intent intent = new Intent(context, SquareDetailsActivity.class);
                    // Sent under the key "square"; putExtra takes it as an object only because
                    // MockORecord is Serializable or Parcelable.
                    intent.putExtra("square", mor);
                    startActivity(intent);
                }
            });

        }
    }
}
