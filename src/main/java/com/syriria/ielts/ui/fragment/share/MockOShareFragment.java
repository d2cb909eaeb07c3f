/*
 * Shows a paged list of MockOShare items in a pull-to-refresh, load-more RecyclerView, and lets a
 * logged-in user add a share or filter the list by test center. Each fetch goes to the presenter
 * with the current userId, flag, testCenterId, page index and page size. The presenter answers
 * through showQueryMockOShareListSucc or showQueryMockOShareListFail, which swap the adapter's
 * data and its empty, error and footer states. A refresh resets the page index to 1 and each
 * successful answer advances it, so load-more asks for the next page. Actions that need a login
 * are resumed by the UserInfoEvent subscriber, and a MockOEvent or a test-center pick triggers a
 * fresh refresh.
 */
package com.syriria.ielts.ui.fragment.share;

import android.annotation.SuppressLint;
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
import com.gyf.barlibrary.ImmersionBar;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.TimeUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockOShare;
import com.syriria.ielts.data.model.TestCenter;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.LoginResEvent;
import com.syriria.ielts.event.MockOEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.ui.activity.mocko.MockOShareAddActivity;
import com.syriria.ielts.ui.activity.mocko.MockOShareDetailsActivity;
import com.syriria.ielts.ui.activity.mocko.SelectTestCenterActivity;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.base.IViewFragment;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.widgets.CustomLoadMoreView;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 作用：全站分享
 */
@SuppressLint("InflateParams")
public class MockOShareFragment extends IViewFragment<MockOShareContract.Presenter> implements MockOShareContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_right_textview)
    TextView topTitleRightTextview;

    @BindView(R.id.fabbutton_share_add)
    FloatingActionBtn floatButton;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView ircMockoShare;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;

    /**
     * Initial, empty list handed to the adapter; fetched results are applied through adapter
     * calls, not by editing this field.
     */
    private List<MockOShare> mockOShareList = new ArrayList<>();
    private MockOShareAdapter mockOShareAdapter;

    /**
     * Last test center chosen in the selector, read from the request 999 result.
     */
    private  TestCenter testCenter;
    private int userId = 0 ;
    /**
     * Test center filter sent with each query; it stays -1 until a center whose id is not -1 is
     * picked.
     */
    private int testCenterId = -1 ;
    /**
     * Query mode sent with each request: 4 while no test center is chosen, 2 once a center whose
     * id is not -1 is picked.
     */
    private int flag = 4 ;

    /**
     * Page number of the next request, starting at 1: onRefresh resets it to 1 and every
     * successful answer adds one, so after the first page loads, load-more asks for page 2.
     */
    private int currentIndex = 1 ;
    /**
     * Page size sent with every request.
     */
    private int currentSize = 30 ;


    /**
     * Presenter created in onLoadPresenter and used directly by onRefresh and onLoadMoreRequested.
     */
    MockOShareContract.Presenter presenter;
    @SuppressLint("StaticFieldLeak")
    public static MockOShareFragment fragment;

    private View mMainView;
    public ImmersionBar mImmersionBar;
    private View errorView;
    private View notDataView;


    /**
     * Returns the cached instance when one exists, so repeated calls give the same fragment until
     * it is destroyed.
     */
    public static MockOShareFragment newInstance() {
        if (fragment == null) {
            fragment = new MockOShareFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_mocko_share, container, false);
        // Binding must come before initViews, setDatas and setListeners, because all three use the
        // bound views.
        ButterKnife.bind(this, mMainView);
        initViews();
        setDatas();
        setListeners();
        return mMainView;
    }

    public void initViews() {
        // Registered here and unregistered in onDestroy, so the UserInfoEvent and MockOEvent
        // subscribers below receive events while the fragment exists.
        EventBusUtils.register(this);
        leftButton.setVisibility(View.INVISIBLE);
        topTitleTextview.setText(R.string.laber_mocko_share);

        topTitleRightTextview.setVisibility(View.VISIBLE);
        topTitleRightTextview.setBackgroundResource(R.drawable.svg_ic_place);
        // Caps the width for the test center name that replaces the place icon after a pick.
        topTitleRightTextview.setMaxEms(6);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).init();

        // The empty and error placeholders are inflated against the list's parent, and tapping
        // either runs onRefresh to retry.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) ircMockoShare.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) ircMockoShare.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    public void setDatas() {
        ircMockoShare.setLayoutManager(new LinearLayoutManager(getActivity()));
        floatButton.attachToRecyclerView(ircMockoShare);
    }

    public void setListeners() {
        topTitleRightTextview.setOnClickListener(this);
        floatButton.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);
        ircMockoShare.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the still-empty list; when it reports no items, the first page
        // is loaded at once.
        mockOShareAdapter = new MockOShareAdapter(R.layout.item_mocko_share, mockOShareList);
        mockOShareAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests from the list are delivered to onLoadMoreRequested.
        mockOShareAdapter.setOnLoadMoreListener(this, ircMockoShare);
        mockOShareAdapter.openLoadAnimation();
        ircMockoShare.setAdapter(mockOShareAdapter);
        if (mockOShareAdapter.getItemCount() <= 0) {
            onRefresh();
        }
    }


    @Override
    public void onRefresh() {
        // Shows the loading placeholder until a success or failure callback replaces it.
        mockOShareAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircMockoShare.getParent());
        currentIndex = 1 ;
        // Load-more stays off during a refresh so it cannot request a page while the index is
        // being reset; a non-empty first page turns it back on.
        mockOShareAdapter.setEnableLoadMore(false);
        presenter.doQueryMockOShareList(true, userId, flag, testCenterId, currentIndex, currentSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for currentIndex, which the last success already advanced past the loaded page;
        // isRefresh false makes the answer append rather than replace.
        presenter.doQueryMockOShareList(false, userId, flag, testCenterId, currentIndex, currentSize);
    }

    @Override
    protected MockOShareContract.Presenter onLoadPresenter() {
        // Stores the presenter in the field as well as returning it, because the paging methods
        // call the field directly.
        return presenter = new MockOSharePresenter(getActivity(), this);
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that follows too quickly on the same view.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fabbutton_share_add:
                // A blacklisted user (getIsInBlackList 1) only gets a message. Without a logged-in
                // user, login starts with a type that onUserInfoEvent later matches to resume this
                // action.
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getIsInBlackList() == 1){
                        SnackbarUtils.ShortSnackbar(layoutView, getString(R.string.tip_blacklist), 3).show();
                    }else {
                        startActivity(new Intent().setClass(getActivity(), MockOShareAddActivity.class));
                    }
                } else {
                    LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_MOCKO_SHARE_ADD);
                }
                break;
            case R.id.top_title_right_textview :
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getIsInBlackList() == 1){
                        SnackbarUtils.ShortSnackbar(layoutView, getString(R.string.tip_blacklist), 3).show();
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("isShow",true);
                        intent.setClass(getActivity(), SelectTestCenterActivity.class);
                        // The result comes back in onActivityResult under 999, which applies the
                        // chosen test center.
                        startActivityForResult(intent, 999);
                    }
                } else {
                    LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_MOCKO_SHARE_LACTION);
                }
                break;
        }
    }

    /**
     * After a login delivers user info, reopens whichever screen matches the LoginResEvent type
     * that onClick passed to LoginController.login.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        if (event.getUserInfo() != null) {
            if (LoginResEvent.LOGIN_RES_MOCKO_SHARE_ADD == event.getType()) {
                startActivity(new Intent().setClass(getActivity(), MockOShareAddActivity.class));
            }else  if (LoginResEvent.LOGIN_RES_MOCKO_SHARE_LACTION == event.getType()) {
                Intent intent = new Intent();
                intent.putExtra("isShow",true);
                intent.setClass(getActivity(), SelectTestCenterActivity.class);
                startActivityForResult(intent, 999);
            }
        }
    }

    /**
     * Reloads from page 1 when a new share has been added.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMockOAddSuccEvent(MockOEvent mockOEvent) {
        if (mockOEvent != null) {
            int type = mockOEvent.getCurrentType();
            if (type == MockOEvent.MOCKO_SHARE_ADD_SUCC) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only if it still points to this fragment, so a newer instance
        // is kept.
        if (fragment == this) {
            fragment = null;
        }
        EventBusUtils.unregister(this);
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }


    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showQueryMockOShareListSucc(boolean isRefresh, List<MockOShare> mockOShareList) {
        // Advances on every success, including an empty later page: after a refresh (page 1) it
        // becomes 2, and a load-more for page 2 makes it 3.
        currentIndex ++ ;
        if (isRefresh) {
            if (mockOShareList.size() > 0) {
                // A non-empty first page replaces the list and re-enables the load-more that
                // onRefresh turned off.
                mockOShareAdapter.setNewData(mockOShareList);
                mockOShareAdapter.setEnableLoadMore(true);
            } else {
                // An empty first page clears the list and shows the tap-to-retry empty view, and
                // load-more stays off.
                mockOShareAdapter.setNewData(mockOShareList);
                mockOShareAdapter.setEmptyView(notDataView);
            }
        } else {
            // An empty later page ends the load-more state, so the footer shows there is no more
            // data.
            if (mockOShareList.size() > 0) {
                mockOShareAdapter.addData(mockOShareList);
                mockOShareAdapter.setEnableLoadMore(true);
                mockOShareAdapter.loadMoreComplete();
            } else {
                mockOShareAdapter.loadMoreEnd(false);
            }
        }
        // Stops the pull-to-refresh spinner whichever branch ran.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showQueryMockOShareListFail(boolean isRefresh, String msg) {
        if (isRefresh) {
            // A failed refresh shows the error view, which retries on tap. A failed page marks the
            // load-more footer as failed. currentIndex is not advanced here, so a retry asks for
            // the same page.
            mockOShareAdapter.setEmptyView(errorView);
        } else {
            mockOShareAdapter.loadMoreFail();
        }
        mSwipeRefreshLayout.setRefreshing(false);

        SnackbarUtils.ShortSnackbar( layoutView, msg, 3).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://登录返回
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    // Once the user is logged in, opens the add screen under request 99, so that
                    // returning from it refreshes the list.
                    startActivityForResult( new Intent(getActivity(), MockOShareAddActivity.class), 99);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case 99://从MockOShareAddActivity页面返回
                onRefresh();
                break;
            case 999 :
                try {
                    // The picker returns a TestCenter under this key; an id of -1 resets flag to 4
                    // and brings back the place icon.
                    testCenter = data.getParcelableExtra("lngCityName");
                    if ( -1 == testCenter.getTestCenterId()  ){
                        flag = 4 ;
                        topTitleRightTextview.setBackgroundResource(R.drawable.svg_ic_place);
                        topTitleRightTextview.setText("");
                    }else {
                        topTitleRightTextview.setBackground(null);
                        // Shows the center's name in place of the icon and switches to flag 2 with
                        // that id; either branch then reloads from page 1.
                        topTitleRightTextview.setText(""+testCenter.getName());
                        flag = 2 ;
                        testCenterId = testCenter.getTestCenterId() ;
                    }
                    onRefresh();
                } catch (Exception e) {
                    // no test center returned, keep current filter
                }
                break;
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
        protected void convert(BaseViewHolder helper, final MockOShare mockOShare) {
            // The avatar, gender icon, texts and click handlers are all set on every bind because
            // row views are recycled.
            ImageLoaderUtils.loadRoundImg(mContext, mockOShare.getPhoto(), (ImageView) helper.getView(R.id.img_share_user_pic));

            if ( mockOShare.getGender()==0){//0:female
                helper.setImageResource(R.id.img_share_user_sex, R.drawable.sex_female);
            }else {
                helper.setImageResource(R.id.img_share_user_sex, R.drawable.sex_male);
            }
            helper.setText(R.id.text_share_user_name, mockOShare.getNickName());
            // The creation time in milliseconds is formatted by TimeUtils and inserted into the
            // text_publish_time template.
            helper.setText(R.id.text_share_time, String.format(getResources().getString(R.string.text_publish_time), TimeUtils.milliSecondToTime(mockOShare.getCreateTime())));
            helper.setText(R.id.text_share_part_one, mockOShare.getPartOneContent());
            helper.setText(R.id.text_share_part_two, mockOShare.getPartTwoContent());
            helper.setText(R.id.text_share_part_three, mockOShare.getPartThreeContent());
            helper.setText(R.id.text_share_room_num,  "Room:"  + mockOShare.getRoomNum());
            helper.setText(R.id.text_share_add_school, mockOShare.getUniversityName());
            helper.getView(R.id.img_share_user_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens the author's profile only for a logged-in user; otherwise
                    // the tap does nothing.
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                        Intent intent = new Intent(MockOShareFragment.this.getActivity(), PersonalCenterOtherActivity.class);
                        intent.putExtra("otherUserId", mockOShare.getUserId());
                        MockOShareFragment.this.getActivity().startActivity(intent);
                    }
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MockOShareDetailsActivity.class);
                    // The whole MockOShare is passed to the details screen as an extra.
                    intent.putExtra("mockOShare", mockOShare);
                    startActivity(intent);
                }
            });

        }
    }


}
