/*
 * Shows a paged list of shared recordings for one topic, taken from the PartTopic in the starting
 * intent. Pull-to-refresh, taps on the empty or error view, and a result with request code 1 all
 * call querySquare with isRefresh true. Scrolling to the end of the list calls it with isRefresh
 * false. Both paths read the shared currentIndex page counter, and each successful reply advances
 * it. querySquare sends the topic id, page and page size to the square-list API, then replaces or
 * appends the adapter's rows and swaps in the loading, empty or error view as needed. The inner
 * adapter fills each row and opens a profile or the detail screen on tap.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.TimeUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockORecord;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.network.protocol.api.GetSquare;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场界面
 */
@SuppressLint("InflateParams")
public class SquareActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView ircMockORecord;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;
    /**
     * The activity itself, used for inflating layouts, for the API call and for building intents.
     */
    private Context context = this;
    private LayoutInflater inflater;
    private View notDataView, errorView;
    /**
     * currentIndex is the 1-based page the next request asks for: onRefresh resets it to 1 and
     * every successful reply adds 1. currentSize is the page size sent with each request.
     */
    private int currentIndex = 1, currentSize = 10;
    /**
     * The adapter starts out holding this list, but every successful reply reassigns it to that
     * reply's rows only.
     */
    private ArrayList<MockORecord> squareList = new ArrayList<MockORecord>();
    /**
     * Parsed reply, written in onNext and read by the runnable it posts to the UI thread.
     */
    private GetSquare getSquare = null;
    private MockORecordAdapter mockORecordAdapter;
    private PartTopic partTopic;
    /**
     * Record from the row tapped most recently, sent on to the detail screen.
     */
    private MockORecord mockORecord;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_square);
        ButterKnife.bind(this);
        // The intent must carry a serializable PartTopic under "partTopic", because onRefresh and
        // onLoadMoreRequested call getTopicId on it.
        partTopic = (PartTopic) getIntent().getSerializableExtra("partTopic");
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("广场");
        // setListeners inflates its empty and error views with this inflater, so setDatas must run
        // before setListeners.
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);

        // Inflated against the list's parent without being attached, so the adapter can take it
        // later as its empty view; tapping it starts again from page 1.
        notDataView = inflater.inflate(R.layout.empty_view, (ViewGroup) ircMockORecord.getParent(),
                false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquareActivity.this.onRefresh();
            }
        });
        // Built the same way as notDataView; onError shows it, and tapping it also retries through
        // onRefresh.
        errorView = inflater.inflate(R.layout.error_view, (ViewGroup) ircMockORecord.getParent(),
                false);
        errorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SquareActivity.this.onRefresh();
            }
        });
        // 为SwipeRefreshLayout设置刷新的事件
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置进度条的颜色主题
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);

        ircMockORecord.setLayoutManager(new LinearLayoutManager(context));
        mockORecordAdapter = new MockORecordAdapter(R.layout.item_square, squareList);
        // Reaching the end of ircMockORecord now calls onLoadMoreRequested on this activity.
        mockORecordAdapter.setOnLoadMoreListener(this, ircMockORecord);
        mockORecordAdapter.openLoadAnimation();
        // The list starts with no rows; the onRefresh at the end of this method loads the first
        // page.
        mockORecordAdapter.setNewData(null);
        mockORecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircMockORecord.setAdapter(mockORecordAdapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The loading layout stands in as the empty view until a reply replaces it with rows,
        // notDataView or errorView.
        mockORecordAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircMockORecord.getParent());
        currentIndex = 1;
        // Load-more stays off while a refresh is pending, so scrolling cannot request a page
        // before page 1 arrives. It is switched back on only when the refresh returns rows.
        mockORecordAdapter.setEnableLoadMore(false);
        querySquare(true, partTopic.getTopicId());
    }

    @Override
    public void onLoadMoreRequested() {
        // currentIndex is not reset here. After a refresh has loaded page 1 the index is 2, so
        // this asks for page 2, and a successful reply moves the index to 3.
        querySquare(false, partTopic.getTopicId());
    }

    @Override
    public void onClick(View v) {
        // A second tap that follows too quickly on the same view is ignored.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.top_title_left_img) {
            finish();

        } else if (id == R.id.lin_null_prompt) {
            onRefresh();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) { // 回调结果
            case 1:

                // Waits 200 ms on the main thread, then reloads with isRefresh true, which
                // replaces the list's rows with whatever page comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        querySquare(true, partTopic.getTopicId());
                    }
                }, 200);
                break;
        }
    }

    /**
     * 广场列表
     * @param isRefresh 是否刷新
     */
    public void querySquare(boolean isRefresh, int topicId) {
        // onNext posts its adapter and view updates to the UI thread with runOnUiThread, whereas
        // onError changes the views directly inside the callback.
        RetrofitInterImplApi.getSquareList(context, topicId, currentIndex, currentSize,
                new RetrofitRespListener() {
                    @Override
                    public void onNext(String data) {
                        // Any progress dialog is dismissed before the reply is parsed.
                        DialogUtils.removeDialog(context);
                        getSquare = new GetSquare(data);
                        SquareActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getSquare.isResultSuccess()) {
                                    squareList = getSquare.getSquareList();
                                    // The index advances on every successful reply, including one
                                    // with an empty page.
                                    currentIndex = currentIndex + 1;
                                    // On a refresh, a non-empty page replaces all rows and turns
                                    // load-more on; an empty page clears the list and shows
                                    // notDataView.
                                    if (isRefresh) {
                                        if (squareList.size() > 0) {
                                            mockORecordAdapter.setNewData(squareList);
                                            mockORecordAdapter.setEnableLoadMore(true);
                                        } else {
                                            mockORecordAdapter.setNewData(null);
                                            mockORecordAdapter.setEmptyView(notDataView);
                                        }
                                    } else {
                                        // On a load-more, a non-empty page is appended; an empty
                                        // page marks the end of the list and turns load-more off,
                                        // so no further page requests follow.
                                        if (squareList.size() > 0) {
                                            mockORecordAdapter.addData(squareList);
                                            mockORecordAdapter.setEnableLoadMore(true);
                                        } else {
                                            mockORecordAdapter.loadMoreEnd(true);
                                            mockORecordAdapter.setEnableLoadMore(false);
                                        }
                                        // Ends the load-more state in both branches.
                                        mockORecordAdapter.loadMoreComplete();

                                    }
                                    mSwipeRefreshLayout.setRefreshing(false);
                                } else {
                                    // When the server reports failure, the list is cleared and
                                    // notDataView is shown with a short "no data for now"
                                    // Snackbar.
                                    mockORecordAdapter.setNewData(null);
                                    mockORecordAdapter.setEmptyView(notDataView);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    SnackbarUtils.ShortSnackbar(layoutView, "暂时没有数据",
                                            1).show();

                                }

                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        // A network error clears the list even during a load-more and shows
                        // errorView in place of the rows loaded so far; tapping it reloads from
                        // page 1.
                        mockORecordAdapter.setNewData(null);
                        mockORecordAdapter.setEmptyView(errorView);
                        mSwipeRefreshLayout.setRefreshing(false);
                        SnackbarUtils.ShortSnackbar(layoutView, msg, 1)
                                .show();
                    }
                });
    }

    /**
     * Binds one MockORecord per item_square row.
     */
    class MockORecordAdapter extends BaseQuickAdapter<MockORecord, BaseViewHolder> {
        public MockORecordAdapter(int layoutResId, List<MockORecord> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MockORecord mor) {
            ImageLoaderUtils.loadRoundImg(mContext, mor.getPhoto(),
                    (ImageView) helper.getView(R.id.img_user_pic));
            ImageView imgUserSex = helper.getView(R.id.img_user_sex);
            // A gender of 0 shows the female icon; any other value shows the male one.
            if (mor.getGender() == 0) {
                helper.setImageResource(R.id.img_user_sex, R.drawable.sex_female);
            } else {
                helper.setImageResource(R.id.img_user_sex, R.drawable.sex_male);
            }
            helper.setText(R.id.text_user_name, mor.getNickname());
            helper.setText(R.id.text_user_add_and_time, TimeUtils.timeTran(Long.valueOf(mor
                    .getCreateTime())));
            // Age is computed only when the birthday is non-empty and is neither "0" nor the text
            // "null"; otherwise the row shows the "private" label.
            if (!TextUtils.isEmpty(mor.getBirthday()) && !"0".equals(mor.getBirthday())
                    && !"null".equals(mor.getBirthday())) {
                helper.setText(R.id.text_user_age, "" + TimeUtils.birth2Age(mor.getBirthday()));
            } else {

                helper.setText(R.id.text_user_age, "保密");
            }

            helper.setText(R.id.text_user_zan, "赞：" + mor.getLikeCount());
            helper.setText(R.id.text_user_score, "得分：" + mor.getScore());
            // Tapping the avatar opens that user's profile, passing the record's user id as
            // "otherUserId".
            helper.getView(R.id.img_user_pic).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonalCenterOtherActivity.class);
                    intent.putExtra("otherUserId", mor.getUserId());
                    startActivity(intent);
                }
            });
            helper.getView(R.id.ll_item_squre).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the row stores the record, then opens the detail screen with it
                    // under "square" and the current user's info under "userInfo".
                    mockORecord = mor;
                    Intent intent = new Intent(context, SquareDetailsActivity.class);
                    intent.putExtra("square", mockORecord);
                    intent.putExtra("userInfo", LFApplication.lfApplication
                            .getsPReinstall()
                            .getCurrentUserInfo());
                    startActivity(intent);
                }
            });

        }
    }
}
