/*
 * Shows a paged, pull-to-refresh list of MockOShare items for the user whose id comes in the
 * "userId" intent extra, with a presenter that fetches each page and answers through
 * getMockOShareListSucc or getMockOShareListFail. A refresh resets the page to 1 and shows a
 * loading view. Each success advances the page, and load-more asks for the next page until an
 * empty page ends paging. The add button shows only when the list belongs to the signed-in user,
 * and tapping it goes through login before opening the add screen. A share-added event on the
 * event bus reloads the list.
 */
package com.syriria.ielts.ui.activity.mocko.share;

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
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CollectionUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.TimeUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockOShare;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.MockOEvent;
import com.syriria.ielts.ui.activity.mocko.MockOShareAddActivity;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.widgets.CustomLoadMoreView;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("InlinedApi")
public class MockOShareListActivity extends IViewActivity<MockOShareListContract.Presenter> implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        MockOShareListContract.View {

    private Context context = this;

    /**
     * Owner whose shares are listed. It stays 0 when the intent has no "userId" extra, and it is
     * compared with the signed-in user's id to decide whether the add button shows.
     */
    private int userId = 0;
    /**
     * Next page to request, counted from 1. Every refresh resets it to 1 and every successful
     * response increments it, so after the first page arrives it is 2 and load-more asks for page
     * 2.
     */
    private int currentIndex = 1;
    /**
     * Page size sent with every request.
     */
    private int currentSize = 20;
    private View notDataView;
    private View errorView;
    private MockOShareAdapter mockOShareAdapter;
    /**
     * List the adapter starts on. Each success replaces this field with the page just received, so
     * it holds the latest page rather than every loaded item.
     */
    private List<MockOShare> mockOShareList = new ArrayList<>();

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.fabbutton_share_add)
    FloatingActionBtn floatButton;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView ircMockoShare;
    private LayoutInflater mInflater;
    /**
     * Tip text inside notDataView; only getMockOShareListFail sets it.
     */
    TextView tvNoDataTip;

    @SuppressLint("NewApi")
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mocko_share);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        // Pairs with the unregister in onDestroy and lets onMockOAddSuccEvent receive events.
        EventBusUtils.register(this);
        mInflater = LayoutInflater.from(this);
        topTitleTextview.setText("口试分享");

        // setListeners uses userId and mInflater, so this setup must run before it.
        if (getIntent() != null) {
            userId = getIntent()
                    .getIntExtra("userId", 0);
        }
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        floatButton.setOnClickListener(this);

        // Hides the add button unless a user is signed in and owns this list. With no extra,
        // userId is 0, so the button shows only if the signed-in id is also 0.
        if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() == null
                || userId != LFApplication
                .lfApplication
                .getsPReinstall()
                .getCurrentUserInfo()
                .getUserId()) {
            floatButton.setVisibility(View.GONE);
        } else {
            floatButton.setVisibility(View.VISIBLE);
        }

        floatButton.attachToRecyclerView(ircMockoShare);

        ircMockoShare.setLayoutManager(new LinearLayoutManager(context));

        //1.先设置没有数据的View
        notDataView = mInflater.inflate(R.layout.empty_view, (ViewGroup) ircMockoShare.getParent(), false);

        tvNoDataTip = (TextView) notDataView.findViewById(R.id.tv_no_data_tip);

        // Tapping the empty view or the error view retries through onRefresh, which shows the
        // loading view again.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = mInflater.inflate(R.layout.error_view, (ViewGroup) ircMockoShare.getParent(), false);

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);

        ircMockoShare.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is built on mockOShareList, then setNewData(null) clears it so that the
        // first page comes from onRefresh.
        mockOShareAdapter = new MockOShareAdapter(R.layout.item_mocko_share, mockOShareList);
        // Load-more stays off until a refresh succeeds, because onRefresh disables it and only a
        // non-empty page turns it back on.
        mockOShareAdapter.setOnLoadMoreListener((this), ircMockoShare);
        mockOShareAdapter.openLoadAnimation();
        mockOShareAdapter.setNewData(null);
        mockOShareAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircMockoShare.setAdapter(mockOShareAdapter);

        // With no data yet, this starts the first load as soon as the screen is set up.
        if (mockOShareAdapter.getItemCount() <= 0) {
            //自动刷新
            onRefresh();
        }
    }

    @Override
    protected MockOShareListContract.Presenter onLoadPresenter() {
        if (mockOShareListPresenter == null)
            mockOShareListPresenter = new MockOShareListPresenter(context, this);

        return mockOShareListPresenter;
    }

    MockOShareListContract.Presenter mockOShareListPresenter;

    @Override
    public void onRefresh() {

        // The loading view stands in for the list until the response replaces it with data,
        // notDataView or errorView.
        mockOShareAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircMockoShare.getParent());
        currentIndex = 1;
        // Turning load-more off during a refresh stops a later-page request from running alongside
        // the page-1 reload.
        mockOShareAdapter.setEnableLoadMore(false);

        // Creates the presenter if onLoadPresenter has not already set it, because setListeners
        // calls onRefresh.
        if (mockOShareListPresenter == null)
            mockOShareListPresenter = new MockOShareListPresenter(context, this);

        // The 4 is passed through unchanged as the presenter's flag argument.
        mockOShareListPresenter.doGetMockOShareList(true, userId, 4, currentIndex, currentSize);
    }

    @Override
    public void onLoadMoreRequested() {

        // Uses currentIndex as the last success left it, for example page 3 after a refresh and
        // one load-more.
        mockOShareListPresenter.doGetMockOShareList(false, userId, 4, currentIndex, currentSize);
    }

    @Override
    public void onClick(View view) {
        // Ignores a repeated tap on the same view that comes too soon after the last one.
        if (CommonUtils.isViewFastDoubelClicked(view))
            return;
        switch (view.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.fabbutton_share_add:

                // Request code 1 matches the onActivityResult case that opens the add screen once
                // a user is signed in.
                LoginController.login(MockOShareListActivity.this, 1);
                break;

        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void getMockOShareListSucc(boolean isRefresh, List<MockOShare> mockOShareList) {
        this.mockOShareList = mockOShareList;
        // Increments on every success, refresh included: a refresh asks for page 1 and leaves 2
        // for the next load-more.
        currentIndex++;
        if (isRefresh) {
            // An empty first page clears the adapter and shows notDataView, and load-more stays
            // off.
            if (mockOShareList.size() > 0) {
                mockOShareAdapter.setNewData(mockOShareList);
                mockOShareAdapter.setEnableLoadMore(true);
             } else {
                mockOShareAdapter.setNewData(null);
                mockOShareAdapter.setEmptyView(notDataView);
            }

        } else {
            if (mockOShareList.size() > 0) {
                mockOShareAdapter.addData(mockOShareList);
                mockOShareAdapter.setEnableLoadMore(true);
            } else {
                // An empty page ends paging, and load-more is switched off so that no further page
                // is requested.
                mockOShareAdapter.loadMoreEnd(true);
                mockOShareAdapter.setEnableLoadMore(false);
            }
            mockOShareAdapter.loadMoreComplete();
        }
        // Stops the pull-to-refresh spinner on both the refresh path and the load-more path.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getMockOShareListFail(boolean isRefresh, String msg) {
        // A failed refresh shows errorView in place of the list, and a failed load-more marks the
        // footer as failed.
        if (isRefresh)
            mockOShareAdapter.setEmptyView(errorView);
        else
            mockOShareAdapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
        // Picks the empty-view tip by whether the list belongs to the signed-in user.
        if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null
                && userId == LFApplication
                .lfApplication
                .getsPReinstall()
                .getCurrentUserInfo()
                .getUserId()) {
            tvNoDataTip.setText(R.string.text_prompt_no_mocko_share_1);
        } else {
            tvNoDataTip.setText(R.string.text_prompt_no_mocko_share_2);
        }

        // Shows the server or network message in a snackbar on the root layout, passing 3 as
        // given.
        SnackbarUtils
                .ShortSnackbar(layoutView, msg, 3)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Follows the login started from the add button, and opens the add screen only if a
            // user is signed in afterwards.
            case 1:
                if (LFApplication
                        .lfApplication
                        .getsPReinstall()
                        .getCurrentUserInfo() != null) {
                    Intent shareIntent = new Intent(MockOShareListActivity.this, MockOShareAddActivity.class);
                    startActivity(shareIntent);
                }

                break;
            // Opens the signed-in user's personal page and passes their id as "otherUserId".
            case 2: {
                if (LFApplication
                        .lfApplication
                        .getsPReinstall()
                        .getCurrentUserInfo() != null) {
                    Intent intent = new Intent(context, PersonalCenterOtherActivity.class);
                    intent.putExtra("otherUserId", LFApplication
                            .lfApplication
                            .getsPReinstall()
                            .getCurrentUserInfo()
                            .getUserId());
                    context.startActivity(intent);
                }

                break;
            }
            // Reloads from page 1 without the loading view and without the load-more disabling
            // that onRefresh applies.
            case 99: {
                currentIndex = 1;
                mockOShareListPresenter.doGetMockOShareList(true, userId, 4, currentIndex, currentSize);
            }
            break;
        }
    }

    /**
     * Runs on the main thread because onRefresh changes views.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMockOAddSuccEvent(MockOEvent mockOEvent) {
        if (mockOEvent != null) {
            int currentType = mockOEvent.getCurrentType();
            switch (currentType) {
                // Only a successful add triggers a reload; other event types are ignored.
                case MockOEvent.MOCKO_SHARE_ADD_SUCC:

                    onRefresh();
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Binds each MockOShare to an item_mocko_share row.
     */
    class MockOShareAdapter extends BaseQuickAdapter<MockOShare, BaseViewHolder> {

        public MockOShareAdapter(int layoutResId, List<MockOShare> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MockOShare mockOShare) {
            ImageLoaderUtils.loadRoundImg(mContext, mockOShare.getPhoto(), R.drawable.img_default_head, ((ImageView) helper.getView(R.id.img_share_user_pic)));
            // Gender 0 shows the female icon; any other value shows the male icon.
            if (mockOShare.getGender() == 0) {
                helper.setBackgroundRes(R.id.img_share_user_sex, R.drawable.sex_female);
            } else {
                helper.setBackgroundRes(R.id.img_share_user_sex, R.drawable.sex_male);
            }
            helper.setText(R.id.text_share_user_name, mockOShare.getNickName());
            // TimeUtils converts the creation time, and the result goes into the text_publish_time
            // format string.
            helper.setText(R.id.text_share_time, String.format(getResources().getString(R.string.text_publish_time), TimeUtils.milliSecondToTime(mockOShare.getCreateTime())));
            helper.setText(R.id.text_share_part_one, mockOShare.getPartOneContent());
            helper.setText(R.id.text_share_part_two, mockOShare.getPartTwoContent());
            helper.setText(R.id.text_share_part_three, mockOShare.getPartThreeContent());
            helper.setText(R.id.text_share_room_num, "Room:" + mockOShare.getRoomNum());
            helper.setText(R.id.text_share_add_school, mockOShare.getUniversityName());
            // Appending "" turns the counts into strings, so they are shown as text.
            helper.setText(R.id.text_share_punlun_num, mockOShare.getCommentCount() + "");
            helper.setText(R.id.text_share_good, mockOShare.getLikeCount() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list from the last success and unregisters from the bus, matching the
        // register in setDatas.
        CollectionUtils.clearList(mockOShareList);
        EventBusUtils.unregister(this);
    }
}
