/*
 * Shows a paged, pull-to-refresh list of study-abroad-together entries, fetched from the server
 * for the email passed in the starting intent. setDatas reads that email and calls initDatas,
 * which builds the adapter and the empty and error views and then starts the first refresh.
 * onRefresh and onLoadMoreRequested both go through getStudyTogetherList, and they share
 * currentIndex as the next page number. Each response either replaces the rows (refresh) or
 * appends them (load-more), and moves the adapter between its loading, empty, error and
 * end-of-list states. Tapping an avatar opens another user's profile, and tapping a row opens the
 * modify screen for that entry.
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
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CollectionUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.StudyTogether;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.network.protocol.api.GetStudyTogetherList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams"})
public class StudyAbroadListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    private Context ctx = this;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView ircStudyTogether;

    private int userId = 0;
    private View notDataView, errorView;

    private StudyTogetherAdapter studyTogetherAdapter;
    // Next page to request, counting from 1. It is reset to 1 on refresh and goes up by one after
    // each successful response.
    private int currentIndex = 1;
    // Number of rows asked for in each page request.
    private int currentSize = 10;
    private GetStudyTogetherList getStudyTogetherList;
    // List handed to the adapter when the adapter is built; each successful response later points
    // this field at that page's result.
    private ArrayList<StudyTogether> studyTogetherList = new ArrayList<>();
    private UserInfo userInfo = null;
    private String email = "";

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_study_together);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        leftButton.setVisibility(View.VISIBLE);
        topTitleTextview.setText(R.string.laber_study_abroad_together);
        // This is null when the intent has no "userEmail" extra, and it is sent unchanged with
        // every list request.
        email = getIntent().getStringExtra("userEmail");
        initDatas();
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
    }

    public void initDatas() {
        // Inflated against the list's parent to get its layout params, but not attached. The
        // adapter shows it as its empty view when a refresh returns no rows, and a tap on it
        // retries from page 1.
        notDataView = LayoutInflater.from(ctx).inflate(R.layout.empty_view, (ViewGroup) ircStudyTogether.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyAbroadListActivity.this.onRefresh();
            }
        });
        // Shown by the adapter when a refresh fails; like the empty view, a tap on it reloads page
        // 1.
        errorView = LayoutInflater.from(ctx).inflate(R.layout.error_view, (ViewGroup) ircStudyTogether.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyAbroadListActivity.this.onRefresh();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);
        ircStudyTogether.setLayoutManager(new LinearLayoutManager(ctx));
        studyTogetherAdapter = new StudyTogetherAdapter(R.layout.item_study_together, studyTogetherList);
        studyTogetherAdapter.setOnLoadMoreListener(this, ircStudyTogether);
        studyTogetherAdapter.openLoadAnimation();
        // Starts with no rows before the adapter is attached, so the item-count check below finds
        // nothing and loads page 1.
        studyTogetherAdapter.setNewData(null);
        studyTogetherAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircStudyTogether.setAdapter(studyTogetherAdapter);
        if (studyTogetherAdapter.getItemCount() <= 0)
            onRefresh();
    }

    @Override
    public void onRefresh() {
        // The loading layout stands in as the empty view until the response replaces it with rows,
        // the empty view or the error view.
        studyTogetherAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircStudyTogether.getParent());
        currentIndex = 1;
        // Load-more is turned off so the footer cannot ask for another page while page 1 is
        // loading; a successful refresh with rows turns it back on.
        studyTogetherAdapter.setEnableLoadMore(false);
        getStudyTogetherList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page held in currentIndex and appends it; the page number is not reset
        // here.
        getStudyTogetherList(false);
    }

    // Binds StudyTogether entries to the item_study_together row layout.
    class StudyTogetherAdapter extends BaseQuickAdapter<StudyTogether, BaseViewHolder> {
        public StudyTogetherAdapter(int layoutResId, List<StudyTogether> data) {
            super(layoutResId, data);
        }

        /**
         * Runs each time a row is bound. It fills the row's text and icons from the entry and sets
         * up the avatar and row tap handlers.
         */
        @Override
        protected void convert(BaseViewHolder helper, final StudyTogether studyTogether) {
            ImageLoaderUtils.loadRoundImg(mContext, studyTogether.getUserPic(), (ImageView) helper.getView(R.id.img_user_pic));
            helper.setText(R.id.text_user_name, studyTogether.getUserName());
            // Only the part of the creation time before the first space is shown. A value "A B"
            // displays "A", and a value with no space is shown whole.
            helper.setText(R.id.text_add_time, String.format(getResources().getString(R.string.text_publish_time),
                    studyTogether.getCreateTime().split(" ")[0]));
            helper.setText(R.id.tv_to_foreign, studyTogether.getToForeignName());
            helper.setText(R.id.tv_to_college, studyTogether.getToCollegeName());
            helper.setText(R.id.tv_discipline, studyTogether.getDiscipline());
            helper.setText(R.id.tv_departure_time, studyTogether.getDepartureTime());
            helper.setText(R.id.tv_departure_city, ""+studyTogether.getDepartureCityName());
            helper.setText(R.id.tv_from_city, ""+studyTogether.getFromCityName());
            helper.setText(R.id.tv_from_college, ""+studyTogether.getFromCollegeName());
            // A gender value of 0 gets the female icon; any other value gets the male icon.
            if (studyTogether.getUserGender() == 0) {
                helper.setImageResource(R.id.img_user_sex, R.drawable.sex_female);
            } else {
                helper.setImageResource(R.id.img_user_sex, R.drawable.sex_male);
            }
            helper.getView(R.id.img_user_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile opens only when a user is signed in and the entry belongs to
                    // someone else. Tapping your own avatar, or tapping while signed out, does
                    // nothing.
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo()
                            != null && studyTogether.getUserId()
                            != LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId()) {
                        Intent intent = new Intent(StudyAbroadListActivity.this.ctx, PersonalCenterOtherActivity.class);
                        intent.putExtra("otherUserId", studyTogether.getUserId());
                        StudyAbroadListActivity.this.startActivity(intent);
                    }
                }
            });
            // The list is one's own entries (opened from one's own page): a tap opens the edit screen.
            helper.getView(R.id.layout_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StudyAbroadListActivity.this.ctx, StudyAbroadModifyActivity.class);
                    // The whole entry travels in the intent, so StudyTogether has to be
                    // Serializable or Parcelable for this putExtra call to compile.
                    intent.putExtra("studyTogether", studyTogether);
                    StudyAbroadListActivity.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are ignored.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        // Only the title bar's back image is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                return;
        }
    }

    // Fetches one page (currentIndex, currentSize) for the email, with 1 as the first query
    // argument. isRefresh decides whether the page replaces the rows or is appended, and which
    // failure view is used.
    public void getStudyTogetherList(final boolean isRefresh) {
        RetrofitInterImplApi.getStudyTogetherList(ctx, 1, email, currentIndex, currentSize, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                // The response is parsed in the callback and kept in a field so the runnable can
                // read it; all adapter and view changes are posted to the UI thread.
                getStudyTogetherList = new GetStudyTogetherList(data);
                StudyAbroadListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getStudyTogetherList.isResultSuccess()) {
                            studyTogetherList = getStudyTogetherList.getStudyTogetherList();
                            // Moves forward on every successful response, empty pages included.
                            // For example, a refresh asks for page 1 and leaves currentIndex at 2,
                            // so the next load-more asks for page 2 with 10 rows.
                            currentIndex += 1;
                            if (isRefresh) {
                                // An empty first page clears the rows and shows the empty view,
                                // and load-more stays off.
                                if (studyTogetherList.size() > 0) {
                                    studyTogetherAdapter.setNewData(studyTogetherList);
                                    studyTogetherAdapter.setEnableLoadMore(true);
                                } else {
                                    studyTogetherAdapter.setNewData(null);
                                    studyTogetherAdapter.setEmptyView(notDataView);
                                }
                            } else {
                                // A non-empty page is appended and paging stays on, even when it
                                // holds fewer than 10 rows. Only a fully empty page ends paging,
                                // so no further pages are requested.
                                if (studyTogetherList.size() > 0) {
                                    studyTogetherAdapter.addData(studyTogetherList);
                                    studyTogetherAdapter.setEnableLoadMore(true);
                                } else {
                                    studyTogetherAdapter.loadMoreEnd(true);
                                    studyTogetherAdapter.setEnableLoadMore(false);
                                }
                                studyTogetherAdapter.loadMoreComplete();
                            }
                            // Both success branches stop the pull-to-refresh spinner.
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // On a failed result the refresh spinner is cleared and a load-more is
                            // marked as failed.
                            if (isRefresh) {
                                studyTogetherAdapter.setEmptyView(errorView);
                            } else {
                                studyTogetherAdapter.loadMoreFail();
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                            // Shows the server's result message for the failed request.
                            SnackbarUtils.ShortSnackbar(layoutView, getStudyTogetherList.getResultMsg(), 3).show();
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // Only a refresh swaps in the error view; a failed load-more keeps the rows
                // already shown and marks the footer as failed.
                if (isRefresh) {
                    studyTogetherAdapter.setEmptyView(errorView);
                } else {
                    studyTogetherAdapter.loadMoreFail();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties whatever list the field holds at this point, which is either the last page
        // received or the initial list.
        CollectionUtils.clearList(studyTogetherList);
    }
}
