/*
 * Shows a paged, pull-to-refresh list of course dramas and opens the section screen for a tapped
 * item, sending the user to login first when no user is stored. onRefresh and onLoadMoreRequested
 * ask the presenter for a page, and showCourseTypeListSucc or showCourseTypeListFail update the
 * adapter, the page counter and the refresh spinner. UserInfoEvent posts replace the user info
 * read at start. The drama tapped before login is kept so that the section screen can open once
 * the login result arrives.
 */
package com.syriria.ielts.ui.fragment.study.course;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.LoginResEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.ui.activity.course.section.CourseSectionActivity;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.ui.base.IViewFragment;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDramaFragment extends IViewFragment<CourseDramaContract.Presenter> implements CourseDramaContract.View,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView ircCourseDrama;

    @BindView(R.id.layout_view)
    LinearLayout layoutView;

    private View mMainView;

    CourseDramaContract.Presenter presenter;
    /**
     * One shared instance; newInstance only creates it when this field is null, so later calls
     * reuse the same fragment until it is destroyed.
     */
    public static CourseDramaFragment fragment;
    private View notDataView;
    private View errorView;
    private CourseDramaAdapter dramaAdapter;
    /**
     * Drama last tapped in the list; it is kept across a login round trip so intoActivityForResult
     * can still pass it after UserInfoEvent arrives.
     */
    private Drama courseDrama;

    /**
     * Fallback user id, sent only when no user info is stored.
     */
    private int userId = 0;
    /**
     * Next page to request, starting at 1. onRefresh resets it, and every successful reply
     * advances it, even when the page is empty.
     */
    private int currentIndex = 1;
    /**
     * Page size sent with every request.
     */
    private int currentSize = 15;
    private ArrayList<Drama> courseDramaList = new ArrayList<>();

    private UserInfo userInfo = null;

    public static CourseDramaFragment newInstance() {
        if (fragment == null) {
            fragment = new CourseDramaFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the views must be bound before initViews and setDatas use them, and
        // setDatas may already start the first load.
        mMainView = inflater.inflate(R.layout.fragment_course, container, false);
        ButterKnife.bind(this, mMainView);
        initViews();
        setDatas();
        setListeners();
        return mMainView;
    }

    public void initViews() {
        EventBusUtils.register(this);
        // Null means no user is logged in; the list still loads with the fallback userId, but
        // tapping a row goes to login.
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();

        // Both placeholders are inflated against the list's parent for layout params without being
        // attached; tapping either one reloads from page 1.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) (ircCourseDrama.getParent()), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) (ircCourseDrama.getParent()), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }


    public void setDatas() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);
        ircCourseDrama.setLayoutManager(new LinearLayoutManager(getActivity()));
        dramaAdapter = new CourseDramaAdapter(R.layout.item_drama_base, courseDramaList);
        dramaAdapter.setOnLoadMoreListener(this, ircCourseDrama);
        dramaAdapter.openLoadAnimation();
        // Starts from no data; the check below then loads page 1 only when the adapter reports no
        // rows.
        dramaAdapter.setNewData(null);
        dramaAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircCourseDrama.setAdapter(dramaAdapter);
        if (dramaAdapter.getItemCount() <= 0) {
            onRefresh();
        }
    }

    public void setListeners() {
    }

    @Override
    protected CourseDramaContract.Presenter onLoadPresenter() {
        presenter = new CourseDramaPresenter(getActivity(), this);
        return presenter;
    }

    @Override
    public void onRefresh() {
        // Shows a loading placeholder until the reply replaces it with rows, the no-data view or
        // the error view.
        dramaAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircCourseDrama.getParent());
        currentIndex = 1;
        // Load-more is off during a refresh so scrolling can't request a later page while page 1
        // loads; only a non-empty page turns it back on.
        dramaAdapter.setEnableLoadMore(false);
        presenter.doQueryCourseTypeList(true, userInfo != null ? userInfo.getUserId() : userId, currentIndex, currentSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses currentIndex as already advanced by the last success, so pages come in order: after
        // page 1 succeeds, this asks for page 2.
        presenter.doQueryCourseTypeList(false, userInfo != null ? userInfo.getUserId() : userId, currentIndex, currentSize);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
    }

    /**
     * Starts the given screen with plain startActivity, with no result requested, and passes
     * courseDrama under the key CourseDramaObj.
     */
    private void intoActivityForResult(Class activityClass) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("CourseDramaObj", courseDrama);
        startActivity(intent);
    }

    /**
     * Keeps the newest user info. Only a login that was started from a course tap, typed
     * LOGIN_RES_COURSE, goes on to open the section screen for the remembered drama.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        userInfo = event.getUserInfo();
        if (userInfo != null) {
            if (LoginResEvent.LOGIN_RES_COURSE == event.getType()) {
                intoActivityForResult(CourseSectionActivity.class);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that the helper judges to come too fast after the previous one on the same
        // view.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.lin_null_prompt: {

                break;
            }

        }
    }

    @Override
    public void showMsg(String msg) {
        // Messages appear as a short snackbar on the root layout.
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showCourseTypeListSucc(boolean isRefresh, List<Drama> courseDramaList) {
        // Advanced before any branch, so an empty page also moves the index: a refresh that
        // returns page 1 empty still leaves the index at 2.
        currentIndex++;
        if (isRefresh) {
            // On refresh, a non-empty page replaces all rows. An empty page shows the no-data
            // view, and load-more stays off as onRefresh left it.
            if (courseDramaList.size() > 0) {
                dramaAdapter.setNewData(courseDramaList);
                dramaAdapter.setEnableLoadMore(true);
            } else {
                dramaAdapter.setEmptyView(notDataView);
            }
        } else {
            if (courseDramaList.size() > 0) {
                dramaAdapter.addData(courseDramaList);
                dramaAdapter.setEnableLoadMore(true);
            } else {
                // An empty later page ends paging: loading is marked finished and no further pages
                // are requested.
                dramaAdapter.loadMoreEnd(true);
                dramaAdapter.setEnableLoadMore(false);
            }
            // Runs after every load-more reply, whichever branch was taken above.
            dramaAdapter.loadMoreComplete();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showCourseTypeListFail(boolean isRefresh, String msg) {
        // A failed refresh shows the error view, whose tap retries. A failed later page shows the
        // adapter's load-more failure state, and currentIndex is unchanged, so a retry asks for
        // the same page.
        if (isRefresh) {
            dramaAdapter.setEmptyView(errorView);
        } else {
            dramaAdapter.loadMoreFail();
        }
        // Stops the pull spinner after both success and failure.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds each Drama to a row: title, rounded cover with a placeholder, episode count, and a
     * click handler on the row container.
     */
    class CourseDramaAdapter extends BaseQuickAdapter<Drama, BaseViewHolder> {

        public CourseDramaAdapter(int layoutResId, List<Drama> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Drama drama) {
            helper.setText(R.id.tv_drama_title, drama.getDramaCnTitle());
            ImageLoaderUtils.loadRoundedCornersImg(mContext, drama.getDramaCoverUrl(),
                    R.drawable.bga_pp_ic_holder_light, (ImageView) helper.getView(R.id.iv_drama_url));
            helper.setText(R.id.tv_drama_conut, "共 " + drama.getDramaCount() + " 集");
            // Each bind makes a new listener that captures this row's drama and records it, so the
            // section screen opens with it either at once or after login.
            helper.getView(R.id.cl_drama).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    courseDrama = drama;
                    if (userInfo != null) {
                        intoActivityForResult(CourseSectionActivity.class);
                    } else {
                        LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_COURSE);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Clears the shared instance only when it is this one, leaving alone any other instance
        // already stored there.
        if (fragment == this) {
            fragment = null;
        }
    }

}
