/*
 * Shows the vocabulary study tab: a pull-to-refresh, paged list of dramas, plus entry rows for the
 * mistake and collected word lists. Pull-down and load-more both go through the presenter, which
 * calls back showVocabTypeSucc or showVocabTypeFail; those callbacks advance the page counter and
 * switch the adapter between data, empty, error and load-more states. Tapping a drama stores it in
 * vocabType and opens a centred level panel; tapping a level either opens the section screen with
 * that drama and level or goes to payment. Without a logged-in user, taps go to login instead, and
 * a UserInfoEvent refreshes the stored user.
 */
package com.syriria.ielts.ui.fragment.study.vocab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.DramaVocabLevel;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.ui.activity.other.pay.PayActivity;
import com.syriria.ielts.ui.activity.vocab.list.VocabListActivity;
import com.syriria.ielts.ui.activity.vocab.section.VocabSectionActivity;
import com.syriria.ielts.ui.base.IViewFragment;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：词汇学习模块
 */

public class VocabFragment extends IViewFragment<VocabContract.Presenter> implements VocabContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set only in onLoadPresenter; onRefresh and onLoadMoreRequested call it without a null check,
     * so it must exist before setDatas runs.
     */
    VocabContract.Presenter presenter;
    /**
     * Single shared instance handed out by newInstance and cleared in onDestroy.
     */
    public static VocabFragment fragment = null;
    private View mMainView;
    private LayoutInflater mInflater;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView ircCourseDrama;
    /********************** 以上为公共视图控件 ***********************/
    @BindView(R.id.ll_vocab)
    LinearLayout llVocab;
    @BindView(R.id.rl_mistake_vocab)
    RelativeLayout rlMistakeVocab;
    @BindView(R.id.rl_collect_vocab)
    RelativeLayout rlCollectVocab;

    /**
     * Backing list given to the main adapter at construction.
     */
    private ArrayList<Drama> courseDramaList = new ArrayList<>();
    private CourseDramaAdapter vocabTypeAdapter;
    private View notDataView;
    private View errorView;
    /**
     * Holds the most recently opened level panel; each open inflates a new one.
     */
    private View viewLearnLevel = null;

    /**
     * Current user, or null when logged out; a null user sends every drama, level-list and
     * word-list tap to login.
     */
    private UserInfo userInfo = null;
    /**
     * One-based page number for the next request: reset to 1 by onRefresh and raised by one after
     * each successful response.
     */
    private int currentIndex = 1;
    /**
     * Page size sent with every request.
     */
    private int currentSize = 20;
    /**
     * Drama last tapped in the list; intoActivity sends it along, so it must be set before a level
     * in the panel is chosen.
     */
    private Drama vocabType;


    public VocabFragment() {
    }

    /**
     * 生成fragment实例
     *
     * @return
     */
    public static VocabFragment newInstance() {
        // Reuses the existing instance until onDestroy clears it.
        if (fragment == null) {
            fragment = new VocabFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMainView = inflater.inflate(R.layout.fragment_vocab, container, false);
        // Binding has to happen before initViews and setDatas, which use the bound views.
        ButterKnife.bind(this, mMainView);
        mInflater = LayoutInflater.from(getActivity());
        initViews();
        setDatas();
        setListeners();
        return mMainView;
    }

    public void initViews() {
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this);
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        // 初始化状态显示布局
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) ircCourseDrama.getParent(), false);
        // Tapping the empty view retries the first page.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // Tapping the error view retries the first page as well.
        errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) ircCourseDrama.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    public void setDatas() {
        rlMistakeVocab.setOnClickListener(this);
        rlCollectVocab.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);


        ircCourseDrama.setLayoutManager(new LinearLayoutManager(getActivity()));

        vocabTypeAdapter = new CourseDramaAdapter(R.layout.item_drama_base, courseDramaList);
        vocabTypeAdapter.setOnLoadMoreListener(this, ircCourseDrama);
        vocabTypeAdapter.openLoadAnimation();
        // Starts with no rows, so the item-count check below sees an empty adapter and triggers
        // the first load.
        vocabTypeAdapter.setNewData(null);
        vocabTypeAdapter.setLoadMoreView(new CustomLoadMoreView());

        ircCourseDrama.setAdapter(vocabTypeAdapter);
        // Only an empty adapter starts a load here, so the initial fetch comes from this call, not
        // from the swipe gesture.
        if (vocabTypeAdapter.getItemCount() <= 0) {
            onRefresh();
        }
    }

    public void setListeners() {
    }

    @Override
    protected VocabContract.Presenter onLoadPresenter() {
        presenter = new VocabPresenter(getActivity(), this);
        return presenter;
    }

    @Override
    public void onRefresh() {
        // Shows the loading layout in place of the list until a result arrives.
        vocabTypeAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircCourseDrama.getParent());
        currentIndex = 1;
        vocabTypeAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Re-reads the user so a login since the last load is picked up; a missing user is sent as
        // id 0.
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        presenter.doQueryVocabTypeList(true, null == userInfo ? 0 : userInfo.getUserId(), currentIndex, currentSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the stored user and the currentIndex left by the last success; after a refresh that
        // loaded page 1, this asks for page 2.
        presenter.doQueryVocabTypeList(false, null == userInfo ? 0 : userInfo.getUserId(), currentIndex, currentSize);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
    }

    /**
     * 打开学习进度选择层
     *
     * @param drama
     */
    private void openViewLearnProcess(Drama drama) {

        // Builds the panel from the tapped drama: its cover, Chinese and English titles, and a
        // list of its vocabulary levels.
        viewLearnLevel = mInflater.inflate(R.layout.panel_vocab_level, null);
        ImageView ivSectionCover = (ImageView) viewLearnLevel.findViewById(R.id.iv_section_cover);
        ImageView ivPanelClose = (ImageView) viewLearnLevel.findViewById(R.id.iv_panel_close);
        TextView tvLearnDrama = (TextView) viewLearnLevel.findViewById(R.id.tv_learn_drama);
        TextView tvLearnSection = (TextView) viewLearnLevel.findViewById(R.id.tv_learn_section);
        RecyclerView ircVocabLevel = (RecyclerView) viewLearnLevel.findViewById(R.id.rv_list);
        ircVocabLevel.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<DramaVocabLevel> dramaVocabLevelList = drama.getDramaVocabLevelList();
        VocabLevelAdapter vocabLevelAdapter = new VocabLevelAdapter(R.layout.item_vocab_level_panel, dramaVocabLevelList);
        ircVocabLevel.setAdapter(vocabLevelAdapter);
        ImageLoaderUtils.loadRoundedCornersImg(getActivity(), drama.getDramaCoverUrl(), R.drawable.img_default_course_land, ivSectionCover);
        // The close button is handled by this fragment's onClick, which removes the dialog.
        ivPanelClose.setOnClickListener(this);
        tvLearnDrama.setText(drama.getDramaCnTitle());
        tvLearnSection.setText(drama.getDramaEnTitle());

        DialogUtils.showDialog(viewLearnLevel, Gravity.CENTER, 0.8);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        userInfo = event.getUserInfo();
        // Shows the vocabulary block only when a user is present and the event type equals 3006,
        // the same value this class passes to LoginController.login.
        if (null != userInfo && 3006 == event.getType()) {

            llVocab.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a repeat tap on the same view that comes too fast.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_mistake_vocab) {        //错词本
            if (null != userInfo) {
                Intent intent = new Intent(getActivity(), VocabListActivity.class);
                // The word-list screen gets type 0 here and type 1 for the collected list below;
                // both need a user, otherwise login is opened.
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                LoginController.login(getActivity(), 3006);
            }
        } else if (id == R.id.rl_collect_vocab) {
            if (null != userInfo) {
                Intent intent = new Intent(getActivity(), VocabListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                LoginController.login(getActivity(), 3006);
            }
        } else if (id == R.id.iv_panel_close) {
            DialogUtils.removeDialog(getActivity());
        }
    }

    /**
     * 点击层级跳转 初级中级高级
     *
     * @param vocabLevel
     * @param cla
     */
    private void intoActivity(DramaVocabLevel vocabLevel, Class cla) {
        // Sends both the chosen level and the drama saved in vocabType, so the target screen gets
        // the pair picked in the panel.
        Intent intent = new Intent(getActivity(), cla);
        intent.putExtra("dramaVocabLevel", vocabLevel);
        intent.putExtra("vocabTypeObj", vocabType);
        startActivity(intent);
    }

    @Override
    public void showVocabTypeSucc(boolean isRefresh, List<Drama> writingTypeList) {
        // Raised on every success, including an empty one; for example a refresh sets the page to
        // 1, its success makes it 2, and a load-more that returns rows makes it 3.
        currentIndex = currentIndex + 1;
        if (isRefresh) {
            // A refresh with rows replaces the list and turns load-more back on after onRefresh
            // switched it off; an empty refresh shows the no-data view and leaves load-more off.
            if (writingTypeList.size() > 0) {
                vocabTypeAdapter.setNewData(writingTypeList);
                vocabTypeAdapter.setEnableLoadMore(true);
            } else {
                vocabTypeAdapter.setEmptyView(notDataView);
            }
        } else {
            // A load-more with rows appends them; an empty page ends paging with loadMoreEnd and
            // turns load-more off until the next refresh.
            if (writingTypeList.size() > 0) {
                vocabTypeAdapter.addData(writingTypeList);
                vocabTypeAdapter.setEnableLoadMore(true);
            } else {
                vocabTypeAdapter.loadMoreEnd(true);
                vocabTypeAdapter.setEnableLoadMore(false);
            }
            vocabTypeAdapter.loadMoreComplete();
        }
        // Stops the pull-down spinner in every success case.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showVocabTypeFail(boolean isRefresh, String msg) {
        // A failed refresh shows the error view, which retries on tap; a failed extra page marks
        // only the load-more footer as failed.
        if (isRefresh) {
            vocabTypeAdapter.setEmptyView(errorView);
        } else {
            vocabTypeAdapter.loadMoreFail();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only when it still points to this fragment, so a newer
        // instance is not lost.
        if (fragment == this) {
            fragment = null;
        }
        EventBusUtils.unregister(this);
    }

    /**
     * Lists the levels of one drama inside the panel; each row labels the level and decides where
     * a tap goes.
     */
    class VocabLevelAdapter extends BaseQuickAdapter<DramaVocabLevel, BaseViewHolder> {

        public VocabLevelAdapter(int layoutResId, List<DramaVocabLevel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DramaVocabLevel vocabLevel) {
            // Types 0, 1 and 2 get their own labels; any other type keeps the row's label as it
            // is.
            if (vocabLevel.getType() == 0) {     //类型(0:初级 1:中级 2:高级)
                ((SuperTextView) helper.getView(R.id.stv_level)).setText("初级");
                // The not-bought icon is set only for a level that is not public and not bought.
                if (0 == vocabLevel.getIsPublic() && 0 == vocabLevel.getHasBuy()) {
                    //当需要付费，又没有购买时，需要显示“没有购买的图片”
                    ((SuperTextView) helper.getView(R.id.stv_level)).setDrawable2(R.drawable.img_not_buy);
                }

            } else if (vocabLevel.getType() == 1) {
                ((SuperTextView) helper.getView(R.id.stv_level)).setText("中级");
                if (0 == vocabLevel.getIsPublic() && 0 == vocabLevel.getHasBuy()) {
                    ((SuperTextView) helper.getView(R.id.stv_level)).setDrawable2(R.drawable.img_not_buy);
                }

            } else if (vocabLevel.getType() == 2) {
                ((SuperTextView) helper.getView(R.id.stv_level)).setText("高级");
                if (0 == vocabLevel.getIsPublic() && 0 == vocabLevel.getHasBuy()) {
                    ((SuperTextView) helper.getView(R.id.stv_level)).setDrawable2(R.drawable.img_not_buy);
                }
            }

            // The panel is closed before any navigation. A public level opens the section screen.
            // A non-public level opens payment if not bought, or the section screen if bought. Any
            // other flag value only closes the panel.
            helper.getView(R.id.stv_level).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LFLogger.obj(vocabLevel);
                    DialogUtils.removeDialog(getActivity());
                    if (1 == vocabLevel.getIsPublic()) {
                        intoActivity(vocabLevel, VocabSectionActivity.class);
                    } else if (0 == vocabLevel.getIsPublic()) {
                        //跳转去支付
                        if (0 == vocabLevel.getHasBuy()) {
                            Intent intent = new Intent();
                            // The fee is price times allowance over 100 with any fraction dropped,
                            // for example a price of 2000 with allowance 50 gives 1000.
                            intent.setClass(getActivity(), PayActivity.class);
                            // The fee is in fen, an int as the pay screen reads it; the allowance is a percentage.
                            intent.putExtra("payTotalfee", (int) (vocabLevel.getPrice() * vocabLevel.getAllowance() / 100));
                            intent.putExtra("payType", AppConfig.PAY_BY_COURSE_SECTION);
                            intent.putExtra("payOrderBody", vocabLevel.getLevelTitle() + " 服务");
                            // Sends the level along with the fee, pay type and order text.
                            intent.putExtra("vocabLevel", vocabLevel);
                            startActivity(intent);
                        } else if (1 == vocabLevel.getHasBuy()) {
                            intoActivity(vocabLevel, VocabSectionActivity.class);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rows of the main drama list: title, cover, an episode count shown as "共 N 集", and a tap
     * handler.
     */
    class CourseDramaAdapter extends BaseQuickAdapter<Drama, BaseViewHolder> {

        public CourseDramaAdapter(int layoutResId, List<Drama> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Drama drama) {
            helper.setText(R.id.tv_drama_title, drama.getDramaCnTitle());
            ImageLoaderUtils.loadRoundedCornersImg(mContext, drama.getDramaCoverUrl(), R.drawable.bga_pp_ic_holder_light, (ImageView) helper.getView(R.id.iv_drama_url));
            helper.setText(R.id.tv_drama_conut, "共 " + drama.getDramaCount() + " 集");
            helper.getView(R.id.cl_drama).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LFLogger.obj(drama);
                    // Saved before the login check, so the last tapped drama is kept even when
                    // login is shown.
                    vocabType = drama;
                    if (null != userInfo) {
                        openViewLearnProcess(drama);
                    } else {
                        LoginController.login(getActivity(), 3006);
                    }
                }
            });
        }
    }
}
