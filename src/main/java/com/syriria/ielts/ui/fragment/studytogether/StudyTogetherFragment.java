/*
 * Shows a paged, filterable list of study-together posts with pull-to-refresh and load-more, and
 * routes user actions to the presenter. onRefresh and onLoadMoreRequested both ask the presenter
 * for a page using the shared fields queryType, currentIndex and currentSize. The presenter
 * replies through the show callbacks, which fill the adapter and advance currentIndex. Filter
 * choices, returns from the search screen, login results and add or update events all lead back
 * into onRefresh. Publishing, editing and following need a logged-in user, and each of those paths
 * first sends a logged-out user to login.
 */
package com.syriria.ielts.ui.fragment.studytogether;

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
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.StudyTogether;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.IMNotifyEvent;
import com.syriria.ielts.event.LoginResEvent;
import com.syriria.ielts.event.StudyTogetherEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.ui.activity.mocko.MockOShareAddActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadAddActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadModifyActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadSearchActivity;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.base.IViewFragment;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.widgets.CustomLoadMoreView;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("InflateParams")
public class StudyTogetherFragment extends IViewFragment<StudyTogetherContract.Presenter> implements
        StudyTogetherContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The view fields below are assigned by the binding class when ButterKnife.bind runs in
     * onCreateView, so they are null before that and after unbind; ButterKnife needs them
     * non-private to assign them.
     */
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;//标题
    @BindView(R.id.top_title_right_textview)
    TextView tvTitleRight;//顶部筛选按钮
    @BindView(R.id.fabbutton_share_add)
    FloatingActionBtn floatButton;//添加浮动按钮
    /**
     * Handed to the presenter together with the filter button whenever the filter menu is opened.
     */
    @BindView(R.id.gray_layout)
    View mGrayLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新控件
    @BindView(R.id.rv_list)
    RecyclerView ircStudyTogether;

    private View mMainView;

    public ImmersionBar mImmersionBar;

    private int userId = 0;
    private View notDataView;//空数据视图
    private View errorView;//错误展示视图
    StudyTogetherContract.Presenter presenter;
    /**
     * Page to request next: onRefresh resets it to 1 and each successful query increments it, so a
     * page that failed is requested again on retry.
     */
    private int currentIndex = 1;//查询初始页面
    private int currentSize = 10;//查询页面条数
    private StudyTogetherAdapter studyTogetherAdapter;
    /**
     * Given to the adapter constructor, but setDatas then calls setNewData(null), and later
     * refreshes call setNewData with the list received from the presenter.
     */
    private ArrayList<StudyTogether> studyTogetherList = new ArrayList<>();
    /**
     * Filter sent with every list query; showSelectedTopRightMenu sets it to 0, 1 or 2, and it is
     * also passed along with follow requests.
     */
    private int queryType = 0;

    /**
     * Backs newInstance; onDestroy clears it only when it still points to the instance being
     * destroyed.
     */
    public static StudyTogetherFragment fragment;

    /**
     * Returns one shared instance held in a static field, so every caller gets the same fragment
     * and its list state until that fragment is destroyed.
     */
    public static StudyTogetherFragment newInstance() {
        if (fragment == null) {
            fragment = new StudyTogetherFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_study_together, container, false);
        // Binding must come before initViews, setDatas and setListeners, because all three
        // dereference the bound views.
        ButterKnife.bind(this, mMainView);
        initViews();
        setDatas();
        setListeners();
        return mMainView;
    }

    public void initViews() {
        // Subscribes this fragment to the @Subscribe handlers below; onDestroy unregisters it.
        EventBusUtils.register(this);
        leftButton.setVisibility(View.INVISIBLE);
        topTitleTextview.setText(R.string.laber_study_abroad_together);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.text_filter);
        // Colors the status bar and fits the content below it; the helper is released in
        // onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).init();
    }

    public void setDatas() {
        mGrayLayout.setOnClickListener(this);
        floatButton.attachToRecyclerView(ircStudyTogether);
        //页面为空视图
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) ircStudyTogether.getParent(), false);
        // Tapping the empty view, or the error view below, retries from page 1.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyTogetherFragment.this.onRefresh();
            }
        });
        //错误页面
        errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) ircStudyTogether.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyTogetherFragment.this.onRefresh();
            }
        });
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);
        ircStudyTogether.setLayoutManager(new LinearLayoutManager(getActivity()));
        studyTogetherAdapter = new StudyTogetherAdapter(R.layout.item_study_together, studyTogetherList);
        // Scrolling near the bottom of the list triggers onLoadMoreRequested, and
        // CustomLoadMoreView supplies the footer.
        studyTogetherAdapter.setOnLoadMoreListener(this, ircStudyTogether);
        studyTogetherAdapter.openLoadAnimation();
        studyTogetherAdapter.setNewData(null);
        studyTogetherAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircStudyTogether.setAdapter(studyTogetherAdapter);
        // Requests the first page as soon as the adapter, just emptied by setNewData(null),
        // reports no items.
        if (studyTogetherAdapter.getItemCount() <= 0) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The loading layout is shown only while the adapter holds no rows; it gives way to
        // notDataView or errorView if the reply is empty or fails.
        studyTogetherAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircStudyTogether.getParent());
        currentIndex = 1;
        // Load-more stays off during a refresh so that no page request runs alongside it; only a
        // successful, non-empty page turns it back on.
        studyTogetherAdapter.setEnableLoadMore(false);
        presenter.doQueryStudyTogetherList(true, queryType, currentIndex, currentSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests currentIndex as it stands, and the success callback advances it. Example: after
        // a refresh of page 1 succeeds, currentIndex is 2, so this asks for page 2, and on success
        // it becomes 3.
        presenter.doQueryStudyTogetherList(false, queryType, currentIndex, currentSize);
    }

    @Override
    protected StudyTogetherContract.Presenter onLoadPresenter() {
        // Keeps its own reference to the presenter it returns; every request path in this class
        // goes through this field.
        presenter = new StudyTogetherPresenter(getActivity(), this);
        return presenter;
    }

    public void setListeners() {
        tvTitleRight.setOnClickListener(this);//顶部筛选按钮
        floatButton.setOnClickListener(this);//添加按钮
    }

    @Override
    public void onClick(View v) {
        // Ignores a second tap that arrives too quickly on the same view.
        if (CommonUtils.isViewFastDoubelClicked(v))
            return;
        switch (v.getId()) {
            case R.id.top_title_right_textview://筛选按钮
                // The filter needs a logged-in user; after login, onUserInfoEvent with
                // LOGIN_STUDY_TOGETHER reloads the list.
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() == null) {
                    LoginController.login(getActivity(), LoginResEvent.LOGIN_STUDY_TOGETHER);
                    return;
                }
                presenter.doOpenTopRightMenu(mGrayLayout, tvTitleRight);
                break;
            case R.id.fabbutton_share_add:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    // Accounts whose getIsAgency() equals 1 are refused before any request is
                    // made.
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getIsAgency() == 1) {
                        SnackbarUtils.ShortSnackbar(layoutView, "机构用户暂不能发布结伴留学信息", 1).show();
                        return;
                    }
                    // The presenter checks whether this user already has a post and replies with
                    // showCheckStudyTogetherHasAdd (message only) or showCheckStudyTogetherNotAdd
                    // (opens the add screen).
                    presenter.doCheckStudyTogetherHasAdd(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId());
                } else {
                    // After login, this type makes onUserInfoEvent open the add screen directly,
                    // without the presenter check made above.
                    LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_STUDY_TOGETHER_ADD);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread so the handler can start activities and touch the list. Only
     * events that carry user info are acted on, and the branch is picked by the login type given
     * when login was started.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        if (event.getUserInfo() != null) {
            if (LoginResEvent.LOGIN_RES_STUDY_TOGETHER_ADD == event.getType()) {
                startActivity(new Intent().setClass(getActivity(), StudyAbroadAddActivity.class));
            } else if (LoginResEvent.LOGIN_RES_STUDY_TOGETHER == event.getType()) {

            } else if (LoginResEvent.LOGIN_RES_STUDY_TOGETHER_MY == event.getType()) {
                this.onRefresh();
            } else if (LoginResEvent.LOGIN_STUDY_TOGETHER == event.getType()) {
                this.onRefresh();
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onrefreshStudyTogetherEvent(StudyTogetherEvent event) {
        if (event != null) {
            int type = event.getCurrentType();
            // A new post and an edited post both reload the list from page 1, so the change shows
            // up.
            switch (type) {
                case StudyTogetherEvent.STUDY_TOGETHER_ADD_SUCC:
                    onRefresh();
                    break;
                case StudyTogetherEvent.STUDY_TOGETHER_UPDATE_SUCC:
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showQueryStudyTogetherListSucc(boolean isRefresh, List<StudyTogether> studyTogetherList) {
        topTitleTextview.setText(R.string.laber_study_abroad_together);
        // Advanced on every success, an empty page included, before the isRefresh branch.
        this.currentIndex++;
        if (isRefresh) {
            // A refresh replaces all rows. When the first page is empty, load-more stays disabled,
            // because onRefresh turned it off.
            if (studyTogetherList.size() > 0) {
                studyTogetherAdapter.setNewData(studyTogetherList);
                studyTogetherAdapter.setEnableLoadMore(true);
            } else {
                //第一页没有数据时显示空视图
                studyTogetherAdapter.setNewData(null);
                studyTogetherAdapter.setEmptyView(notDataView);
            }
        } else {
            // Load-more appends rows. An empty page ends paging, and loadMoreEnd(true) keeps the
            // end footer hidden until a later refresh returns rows.
            if (studyTogetherList.size() > 0) {
                studyTogetherAdapter.addData(studyTogetherList);
                studyTogetherAdapter.setEnableLoadMore(true);
            } else {
                studyTogetherAdapter.loadMoreEnd(true);
                studyTogetherAdapter.setEnableLoadMore(false);
            }
            // Clears the footer's loading state after every load-more reply.
            studyTogetherAdapter.loadMoreComplete();
        }
        // Stops the pull-to-refresh spinner for both kinds of request.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showQueryStudyTogetherListFail(boolean isRefresh, String msg) {
        if (isRefresh) {
            // Only a failed refresh swaps in the error view; a failed load-more keeps the list and
            // shows the load-more failure footer.
            studyTogetherAdapter.setEmptyView(errorView);
        } else {
            studyTogetherAdapter.loadMoreFail();
        }
        mSwipeRefreshLayout.setRefreshing(false);
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showCheckStudyTogetherHasAdd(String msg) {
        // Shown in place of opening the add screen; the presenter supplies the text.
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
    }

    @Override
    public void showCheckStudyTogetherNotAdd() {
        startActivity(new Intent().setClass(getActivity(), StudyAbroadAddActivity.class));
    }

    @Override
    public void showFollowStudyTogetherSucc(BaseViewHolder helper, int type, int operType) {
        // operType 0 draws the row as not followed and 1 as followed; any other value changes
        // nothing. type is the queryType sent with doFollowStudyTogether, so an unfollow reloads
        // the list only under filter 2.
        if (operType == 0) {
            helper.setText(R.id.tv_is_follow, "关注TA");
            helper.setImageResource(R.id.iv_is_follow, R.drawable.svg_ic_attention);
            if (type == 2) {
                //取消关注要刷新列表
                onRefresh();
            }
        } else if (operType == 1) {
            helper.setText(R.id.tv_is_follow, "已关注");
            helper.setImageResource(R.id.iv_is_follow, R.drawable.svg_ic_attention_h);

        }
    }

    @Override
    public void showSelectedTopRightMenu(int position) {
        // Menu positions 0 to 2 become the query filter and reload from page 1. Position 3 opens
        // search, and its return under request code 1001 reloads in onActivityResult; other
        // positions are ignored.
        if (position == 0) {
            queryType = 0;
            onRefresh();
        } else if (position == 1) {
            queryType = 1;
            onRefresh();
        } else if (position == 2) {
            queryType = 2;
            onRefresh();
        } else if (position == 3) {//搜索页面
            startActivityForResult(new Intent().setClass(getActivity(), StudyAbroadSearchActivity.class), 1001);
        }
    }

    /**
     * Binds one post per row and wires its click handlers; each handler reads the current user
     * when it is tapped, not when the row is bound.
     */
    class StudyTogetherAdapter extends BaseQuickAdapter<StudyTogether, BaseViewHolder> {

        public StudyTogetherAdapter(int layoutResId, List<StudyTogether> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final StudyTogether studyTogether) {
            ImageLoaderUtils.loadRoundImg(mContext, studyTogether.getUserPic(), (ImageView) helper.getView(R.id.img_user_pic));
            helper.setText(R.id.text_user_name, studyTogether.getUserName());
            // Keeps only the text before the first space of the creation time, so "a b" shows "a";
            // a value with no space is shown whole.
            helper.setText(R.id.text_add_time, String.format(getResources().getString(R.string.text_publish_time), studyTogether.getCreateTime().split(" ")[0]));
            helper.setText(R.id.tv_to_foreign, studyTogether.getToForeignName());
            helper.setText(R.id.tv_to_college, studyTogether.getToCollegeName());
            helper.setText(R.id.tv_discipline, studyTogether.getDiscipline());
            helper.setText(R.id.tv_departure_time, studyTogether.getDepartureTime());
            // Appending an empty string turns a null name into the text "null" rather than passing
            // null.
            helper.setText(R.id.tv_departure_city, studyTogether.getDepartureCityName() + "");
            helper.setText(R.id.tv_from_city, studyTogether.getFromCityName() + "");
            helper.setText(R.id.tv_from_college, studyTogether.getFromCollegeName() + "");
            // Gender 0 shows the female icon, and any other value shows the male icon.
            if (studyTogether.getUserGender() == 0) {
                helper.setImageResource(R.id.img_user_sex, R.drawable.sex_female);
            } else {
                helper.setImageResource(R.id.img_user_sex, R.drawable.sex_male);
            }
            // Any isFollow above 0 counts as followed.
            if (studyTogether.getIsFollow() > 0) {
                helper.setText(R.id.tv_is_follow, getResources().getString(R.string.text_follow));
                helper.setImageResource(R.id.iv_is_follow, R.drawable.svg_ic_attention_h);
            } else {
                helper.setText(R.id.tv_is_follow, getResources().getString(R.string.text_no_follow));
                helper.setImageResource(R.id.iv_is_follow, R.drawable.svg_ic_attention);
            }
            helper.getView(R.id.layout_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user's own post opens the edit screen with the post as the studyTogether
                    // extra. For another user's post, a blacklisted current user gets a notice;
                    // otherwise the tap does nothing.
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                        if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() == studyTogether.getUserId()) {
                            Intent intent = new Intent(StudyTogetherFragment.this.getActivity(), StudyAbroadModifyActivity.class);
                            intent.putExtra("studyTogether", studyTogether);
                            startActivity(intent);
                        } else if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getIsInBlackList() == 1) {
                            SnackbarUtils.ShortSnackbar(layoutView, getString(R.string.tip_blacklist), 3).show();
                        }
                    } else {//没登录直接去登录
                        LoginController.login(StudyTogetherFragment.this.getActivity(), LoginResEvent.LOGIN_RES_STUDY_TOGETHER);
                    }
                }
            });
            //自己的信息不显示关注按钮
            if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                // Follow controls are hidden on the user's own posts; when nobody is logged in,
                // their visibility is left as it was.
                if (studyTogether.getUserId() == LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId()) {
                    helper.setVisible(R.id.tv_is_follow, false);
                    helper.setVisible(R.id.iv_is_follow, false);
                } else {
                    helper.setVisible(R.id.tv_is_follow, true);
                    helper.setVisible(R.id.iv_is_follow, true);
                }
            }
            helper.getView(R.id.img_user_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens another user's profile by id; a tap on one's own avatar, or while
                    // logged out, does nothing.
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                        if (studyTogether.getUserId() != LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId()) {
                            Intent intent = new Intent(StudyTogetherFragment.this.getActivity(), PersonalCenterOtherActivity.class);
                            intent.putExtra("otherUserId", studyTogether.getUserId());
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });
            helper.getView(R.id.iv_is_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() == null) {
                        LoginController.login(StudyTogetherFragment.this.getActivity(), LoginResEvent.LOGIN_STUDY_TOGETHER);
                    } else {
                        if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() == studyTogether.getUserId()) {
                            SnackbarUtils.ShortSnackbar(layoutView, "不能关注自己哦", 3).show();
                        } else {
                            // Passing helper lets showFollowStudyTogetherSucc redraw this row
                            // without rebinding the whole list.
                            presenter.doFollowStudyTogether(queryType, LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId(), helper, studyTogether);
                        }
                    }
                }
            });
            // Binding already runs on the main thread, so runOnUiThread runs this at once. The
            // call repeats each time a row is bound, including when a row scrolls back into view.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.doAddUserInfoForEM(studyTogether);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initViews, then releases the status bar helper.
        EventBusUtils.unregister(this);
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // Clears the shared instance only if it is still this one, so newInstance builds a fresh
        // fragment next time.
        if (fragment == this)
            fragment = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so each case runs whether the started screen finished
        // normally or was cancelled.
        switch (requestCode) {
            case 1:
                // Request 1 leads on to the share-add screen under request 99, whose return posts
                // an IM notify event.
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    Intent intent = new Intent(getActivity(), MockOShareAddActivity.class);
                    this.startActivityForResult(intent, 99);//调用提交页面
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case 99:
                EventBusUtils.post(new IMNotifyEvent(IMNotifyEvent.IM_NOTIFY_EVENT));
                break;
            case 2:
                // Request 2 opens the profile screen with the current user's own id.
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    Intent intent = new Intent(getActivity(), PersonalCenterOtherActivity.class);
                    intent.putExtra("otherUserId", LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId());
                    getActivity().startActivity(intent);
                }
                break;
            case 1001:
                // A return from the search screen reloads the list, but only when someone is
                // logged in.
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    onRefresh();
                }
                break;
        }
    }
}
