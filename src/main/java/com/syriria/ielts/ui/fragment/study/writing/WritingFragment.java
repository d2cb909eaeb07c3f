/*
 * Shows a paged, pull-to-refresh list of writing dramas and opens a drama's section screen when a
 * row is tapped. onRefresh resets to page 1 and asks the presenter for data, and the adapter's
 * load-more hook asks for the next page. The presenter answers through showWritingTypeSucc or
 * showWritingTypeFail, which replace or append items, swap in the empty or error view, and stop
 * the refresh spinner. currentIndex is reset on refresh and advanced after each successful reply.
 * The user read on refresh, or set by a UserInfoEvent, decides whether a tap opens the section
 * screen or starts login.
 */
package com.syriria.ielts.ui.fragment.study.writing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.ui.activity.writing.section.WritingSectionActivity;
import com.syriria.ielts.ui.base.IViewFragment;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WritingFragment extends IViewFragment<WritingContract.Presenter> implements WritingContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView ircCourseDrama;

    private View mMainView;
    /**
     * onRefresh and onLoadMoreRequested dereference this, so onLoadPresenter must have set it
     * before onCreateView calls setDatas.
     */
    WritingContract.Presenter presenter;

    private CourseDramaAdapter writingTypeAdapter;
    private ArrayList<Drama> courseDramaList = new ArrayList<>();
    /**
     * Last tapped row; it is set in the row click handler before intoActivityForResult reads it as
     * the 'writingTypeObj' extra.
     */
    private Drama writingType;
    private View notDataView;
    private View errorView;

    /**
     * Null means logged out: requests then send user id 0, and a row tap starts login instead of
     * opening the section screen.
     */
    private UserInfo userInfo = null;

    /**
     * Shared single instance; newInstance hands back the same fragment until it is destroyed.
     */
    public static WritingFragment fragment = null;

    /**
     * Next page to request, counted from 1. A refresh asks for page 1 and its success sets 2, so
     * the first load-more asks for page 2 and its success sets 3.
     */
    private int currentIndex = 1;
    private int currentSize = 20;

    public WritingFragment() {
    }

    /**
     * Returns the shared instance while one exists; onDestroy clears it so the next call builds a
     * fresh fragment.
     */
    public static WritingFragment newInstance() {
        if (fragment == null) {
            fragment = new WritingFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_writing, container, false);
        // Binding must come first, because initViews and setDatas read the bound RecyclerView and
        // SwipeRefreshLayout.
        ButterKnife.bind(this, mMainView);
        // Runs before setDatas so the empty and error views already exist when the first reply,
        // started from setDatas, arrives.
        initViews();
        setDatas();
        setListeners();
        return mMainView;
    }

    public void initViews() {
        EventBusUtils.register(this);

        // Inflated against the list's parent for its layout params without being attached; tapping
        // either view reloads the first page.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) ircCourseDrama.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) ircCourseDrama.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    public void setDatas() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);

        ircCourseDrama.setLayoutManager(new LinearLayoutManager(getActivity()));
        writingTypeAdapter = new CourseDramaAdapter(R.layout.item_drama_base, courseDramaList);
        writingTypeAdapter.setOnLoadMoreListener(this, ircCourseDrama);
        writingTypeAdapter.openLoadAnimation();
        writingTypeAdapter.setNewData(null);
        writingTypeAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircCourseDrama.setAdapter(writingTypeAdapter);

        // Starts the first page right away when the adapter has nothing to show.
        if (writingTypeAdapter.getItemCount() <= 0) {
            onRefresh();
        }
    }

    public void setListeners() {

    }

    @Override
    protected WritingContract.Presenter onLoadPresenter() {
        presenter = new WritingPresenter(getActivity(), this);
        return presenter;
    }

    @Override
    public void onRefresh() {
        // Shows the loading view while waiting, and switches load-more off so the footer cannot
        // ask for another page while page 1 is pending.
        writingTypeAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircCourseDrama.getParent());
        currentIndex = 1;
        writingTypeAdapter.setEnableLoadMore(false);
        // Re-reads the current user on every refresh, so a login made since the last load is used
        // for this request.
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        presenter.doQueryWritingTypeList(true, userInfo == null ? 0 : userInfo.getUserId(), currentIndex, currentSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the user cached by the last refresh or event, not a fresh read, and the page set by
        // the last success.
        presenter.doQueryWritingTypeList(false, userInfo == null ? 0 : userInfo.getUserId(), currentIndex, currentSize);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showWritingTypeFail(boolean isRefresh, String msg) {
        // Only a failed first page swaps in the error view; a failed load-more keeps the shown
        // items and marks the load-more as failed so it can be retried.
        if (isRefresh) {
            writingTypeAdapter.setEmptyView(errorView);
        } else {
            writingTypeAdapter.loadMoreFail();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showWritingTypeSucc(boolean isRefresh, List<Drama> writingTypeList) {
        // Advances on every success, including an empty one, so the next load-more asks for the
        // following page.
        currentIndex++;
        if (isRefresh) {
            // A non-empty first page replaces the items and turns load-more back on after
            // onRefresh switched it off; an empty one shows notDataView, whose tap retries.
            if (writingTypeList != null && writingTypeList.size() > 0) {
                writingTypeAdapter.setNewData(writingTypeList);
                writingTypeAdapter.setEnableLoadMore(true);
            } else {
                writingTypeAdapter.setEmptyView(notDataView);
            }
        } else {
            if (writingTypeList != null && writingTypeList.size() > 0) {
                writingTypeAdapter.addData(writingTypeList);
                writingTypeAdapter.setEnableLoadMore(true);
            } else {
                // An empty later page ends paging; load-more stays off until a refresh succeeds
                // with data.
                writingTypeAdapter.loadMoreEnd(true);
                writingTypeAdapter.setEnableLoadMore(false);
            }
            writingTypeAdapter.loadMoreComplete();
        }
        // The spinner is stopped in every branch, whichever list state was shown.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        // Drops the click when CommonUtils reports a fast repeat on the same view.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.lin_null_prompt:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Clears the shared instance only if it still points here, so a newer fragment is not
        // dropped.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent userInfoEvent) {

    }

    /**
     * Replaces the cached user with the event's user, which may be null; the next load-more and
     * row taps use it.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        this.userInfo = event.getUserInfo();
        if (userInfo != null) {
            if (3006 == event.getType()) {
            }
        }
    }

    private void intoActivityForResult(Class cla) {
        Intent intent = new Intent(getActivity(), cla);
        intent.putExtra("writingTypeObj", writingType);
        startActivity(intent);
    }

    /**
     * Binds each row: title, rounded cover with a placeholder, an episode-count label, and a
     * not-bought badge shown only when getHasBuy is 0.
     */
    class CourseDramaAdapter extends BaseQuickAdapter<Drama, BaseViewHolder> {

        public CourseDramaAdapter(int layoutResId, List<Drama> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Drama wt) {
            helper.setText(R.id.tv_drama_title, wt.getDramaCnTitle());
            ImageLoaderUtils.loadRoundedCornersImg(mContext, wt.getDramaCoverUrl(), R.drawable.bga_pp_ic_holder_light, (ImageView) helper.getView(R.id.iv_drama_url));
            helper.setText(R.id.tv_drama_conut, "共" + wt.getDramaCount() + "集");
            if (wt.getHasBuy() == 0) {
                helper.getView(R.id.stv_drama_not_buy).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.stv_drama_not_buy).setVisibility(View.GONE);
            }

            // The listener is set again on every bind because row views are recycled; it captures
            // this row's item, not the view's position.
            helper.getView(R.id.cl_drama).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LFLogger.obj(wt);
                    // Stored in the field before starting the activity, since
                    // intoActivityForResult reads writingType rather than taking the item.
                    writingType = wt;
                    if (userInfo != null) {
                        intoActivityForResult(WritingSectionActivity.class);
                    } else {
                        // Passes 3006, the same type value that onUserInfoEvent compares against.
                        LoginController.login(getActivity(), 3006);
                    }
                }
            });
        }
    }
}
