/*
 * Shows the speaking cards of one topic as a swipeable pager, with a paged list below of learners'
 * recordings for the selected card. setDatas reads the topic from the intent, builds the list
 * adapter and loads the cards. Loading the cards selects the first one and fetches its recordings,
 * and each later page change refetches from page one. The currentIndex, currentSize and topicCard
 * fields are shared by refresh, load-more, page changes and uploads, so they must agree before a
 * fetch starts. The floating button records audio for the current card and uploads it, then the
 * list is refreshed. One voice manager plays either a card's sample audio or a learner's
 * recording, toggling on each tap.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.TimeUtils;
import com.melvetix.util.logger.LFLogger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MoTopic;
import com.syriria.ielts.data.model.TopicCard;
import com.syriria.ielts.data.model.TopicCardLearner;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.mediadeal.voicemanager.RecordVoiceDialog2;
import com.syriria.ielts.mediadeal.voicemanager.Voice;
import com.syriria.ielts.mediadeal.voicemanager.VoiceManager;
import com.syriria.ielts.network.protocol.api.GetTopicCardLearnerList;
import com.syriria.ielts.network.protocol.api.GetTopicCardList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts both adapters and handles back and record clicks, swipe refresh and load-more requests for
 * the recordings list.
 */
public class MockOTopicCards extends BaseActivity implements  View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView ircMockORecord;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.top_title_left_img)
    ImageView                leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView                 topTitleTextview;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Built only after the card list arrives with at least one card, and stays null otherwise.
     */
    private TopicCardPagerAdapter mCardAdapter;

    @BindView(R.id.fab_start_recording)
    FloatingActionBtn fabStartRecording;

    private Context context = this;
    private MoTopic moTopic = null;
    /**
     * Cards from the last successful card fetch; pager positions index straight into it.
     */
    private List<TopicCard> topicCardList;
    /**
     * Last page of recordings fetched. It is passed to the adapter constructor while still null
     * and later replaced by each response's page.
     */
    private List<TopicCardLearner> topicCardLearnerList;

    private GetTopicCardList getTopicCardList;
    private GetTopicCardLearnerList getTopicCardLearnerList;
    private TopicCardLearnerAdapter topicCardLearnerAdapter;
    private LayoutInflater inflater;
    /**
     * Becomes the list's empty view when a refresh returns no recordings; tapping it retries
     * through onRefresh.
     */
    private View notDataView;
    /**
     * Becomes the list's empty view when a recordings fetch fails; tapping it also retries through
     * onRefresh.
     */
    private View errorView;

    /**
     * Card whose recordings are listed and which uploads go to. It is null until the card list
     * loads, so refresh and recording check it first.
     */
    private TopicCard topicCard;//当前卡片
    /**
     * 1-based page number sent with the next recordings request. It is reset to 1 before every
     * refresh and advanced after each successful response, so after a refresh loads page 1, the
     * next load-more asks for page 2.
     */
    private int currentIndex = 1; //当前正在加载的分页数
    /**
     * Number of recordings requested per page.
     */
    private int currentSize = 20;
    private int indexViewPager = 0;


    private UserInfo userInfo;

    /**
     * Created lazily on first playback and released in onDestroy.
     */
    private VoiceManager voiceManager = null;
    /**
     * Animation of the play icon started most recently, kept so a page change or the end of
     * playback can stop it.
     */
    private AnimationDrawable voiceAnimation = null;


    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mocko_topic_card_details);
        // Every @BindView field stays null until this bind runs, so no bound view may be touched
        // before it.
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        // Requires the launching intent to carry a MoTopic under the key moTopic.
        moTopic = (MoTopic) getIntent().getExtras().get("moTopic");
        topTitleTextview.setText(moTopic.getTopicName());
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();

        inflater = LayoutInflater.from(context);
        // Inflated against the list's parent so its layout params fit, but not attached; it only
        // appears once handed to setEmptyView.
        notDataView = inflater.inflate(R.layout.empty_view, (ViewGroup) ircMockORecord.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        errorView = inflater.inflate(R.layout.error_view, (ViewGroup) ircMockORecord.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);
        ircMockORecord.setLayoutManager(new LinearLayoutManager(context));
        topicCardLearnerAdapter = new TopicCardLearnerAdapter(R.layout.item_mocko_topic_cards_records, topicCardLearnerList);
        topicCardLearnerAdapter.setOnLoadMoreListener(this, ircMockORecord);
        topicCardLearnerAdapter.openLoadAnimation();
        // The list starts with no rows until the first recordings response arrives.
        topicCardLearnerAdapter.setNewData(null);
        topicCardLearnerAdapter.setLoadMoreView(new CustomLoadMoreView());
        ircMockORecord.setAdapter(topicCardLearnerAdapter);

        // The card fetch is the entry point: its success selects the first card and triggers the
        // first recordings fetch.
        getTopicCardLists(moTopic.getTopicId());
    }


    @Override
    public void onRefresh() {
        // Shows the loading layout as the empty view while the first page is fetched again.
        topicCardLearnerAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircMockORecord.getParent());
        currentIndex = 1;
        // Load-more is switched off so it cannot fire during the refresh; a successful non-empty
        // refresh turns it back on.
        topicCardLearnerAdapter.setEnableLoadMore(false);
        // Before any card has loaded there is nothing to fetch, so no request is made.
        if (topicCard != null) {
            getTopicCardLearners(true,topicCard.getId(), indexViewPager);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the page held in currentIndex for the current card and appends it.
        getTopicCardLearners(false,topicCard.getId(), indexViewPager);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        fabStartRecording.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns early when isViewFastDoubelClicked reports true for this view.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.fab_start_recording:
                String filePath = LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath();
                if (topicCard == null) {
                    break;
                }
                // The name joins topic, subject, card and user; for topic 12, subject Travel, card
                // 305 and user 77 it is 12_Travel_305_77.mp4.
                final String fileName = topicCard.getTopicId() + "_" + topicCard.getTopicSubject() + "_" + topicCard.getId() + "_" + userInfo.getUserId() + ".mp4";
                RecordVoiceDialog2 recordVoiceDialog = new RecordVoiceDialog2(context, filePath, fileName);
                recordVoiceDialog.setEnrecordVoiceListener(new RecordVoiceDialog2.EnRecordVoiceListener() {
                    @Override
                    public void onFinishRecord(long second, String timeString, String filePath) {
                        Voice voice = new Voice(second, timeString, filePath);
                        LFLogger.obj(voice);
                        // topicCard is read when recording finishes, so the upload goes to the
                        // card selected at that moment, while fileName keeps the card chosen when
                        // the dialog was opened.
                        uploadTopicCardLearnerRecord(topicCard.getId(),fileName,second,filePath);
                    }
                });
                break;
        }
    }


    //获取TopicCard
    public void getTopicCardLists(int topicId) {
        RetrofitInterImplApi.getTopicCardList(context, topicId, new RetrofitRespListener() {
            @Override
            public void onNext(final String data) {
                // The response is handled on the UI thread because it touches views and adapters.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getTopicCardList = new GetTopicCardList(data);
                        // The pager is set up only when the server reports at least one card;
                        // otherwise the dialog is dismissed and the pager stays empty.
                        if (getTopicCardList.getTotalData() > 0) {
                            DialogUtils.removeDialog(context);
                            topicCardList = getTopicCardList.getTopicCardList();
                            mCardAdapter = new TopicCardPagerAdapter();

                            for (int i = 0; i < topicCardList.size(); i++) {
                                mCardAdapter.addTopicCard(topicCardList.get(i));
                            }
                            mViewPager.setAdapter(mCardAdapter);
                            // Keeps three pages alive on each side of the current one, so nearby
                            // cards are not inflated again while swiping.
                            mViewPager.setOffscreenPageLimit(3);
                            mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.card_margin));

                            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Playback from the previous card or its recordings is stopped
                                    // so audio does not carry over to the new list.
                                    if (voiceManager != null && voiceManager.isPlaying()) {
                                        voiceManager.stopPlay();
                                    }
                                    if (voiceAnimation != null) {
                                        voiceAnimation.stop();
                                    }
                                    // Resets paging so the new card's recordings start at page 1.
                                    currentIndex = 1;
                                    topicCard = topicCardList.get(position);
                                    getTopicCardLearners(true,topicCard.getId(), position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                            // ViewPager does not report the initial page as selected, so card 0 is
                            // chosen and its recordings are fetched here.
                            topicCard = topicCardList.get(0);
                            getTopicCardLearners(true,topicCard.getId(), indexViewPager);
                        } else {
                            DialogUtils.removeDialog(context);
                        }
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.removeDialog(context);
                        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
                    }
                });
            }
        });
    }

    /**
     * 获取口语的最近练习的分页数据
     *
     * @param topicCardId
     */
    public void getTopicCardLearners(final boolean isRefresh, final int topicCardId, final int viewPagerIndex) {

        // Requests page currentIndex with currentSize items; isRefresh decides whether the result
        // replaces the list or is appended to it.
        RetrofitInterImplApi.getTopicCardLearners(context, topicCardId, currentIndex, currentSize, new RetrofitRespListener() {
            @Override
            public void onNext(final String data) {
                // The response is parsed on the callback's thread and stored in a field before the
                // UI runnable reads it.
                getTopicCardLearnerList = new GetTopicCardLearnerList(data);
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (getTopicCardLearnerList.isResultSuccess()) {
                            topicCardLearnerList = getTopicCardLearnerList.getTopicCardLearnerList();
                            // Advanced only on success, so a failed load-more retries the same
                            // page.
                            currentIndex++;
                            if (isRefresh) {
                                // On refresh, a non-empty page replaces the list and re-enables
                                // load-more; an empty page clears the list and shows the no-data
                                // view.
                                if (topicCardLearnerList.size() > 0) {
                                    topicCardLearnerAdapter.setNewData(topicCardLearnerList);
                                    topicCardLearnerAdapter.setEnableLoadMore(true);
                                } else {
                                    topicCardLearnerAdapter.setNewData(null);
                                    topicCardLearnerAdapter.setEmptyView(notDataView);
                                }
                            } else {
                                // On load-more, a non-empty page is appended; an empty page marks
                                // the end and stops further load-more requests.
                                if (topicCardLearnerList.size() > 0) {
                                    topicCardLearnerAdapter.addData(topicCardLearnerList);
                                    topicCardLearnerAdapter.setEnableLoadMore(true);
                                } else {
                                    topicCardLearnerAdapter.loadMoreEnd(true);
                                    topicCardLearnerAdapter.setEnableLoadMore(false);
                                }
                                // Clears the adapter's loading state for this load-more request in
                                // both branches.
                                topicCardLearnerAdapter.loadMoreComplete();
                            }

                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // A server-side failure clears the list and shows the retryable error
                            // view, whichever kind of request it was.
                            topicCardLearnerAdapter.setNewData(null);
                            topicCardLearnerAdapter.setEmptyView(errorView);
                            SnackbarUtils.ShortSnackbar(layoutView, getTopicCardLearnerList.getResultMsg(), 3).show();
                            mSwipeRefreshLayout.setRefreshing(false);
                            // Only a load-more leaves the adapter in a loading state that must be
                            // marked as failed.
                            if (!isRefresh) {
                                topicCardLearnerAdapter.loadMoreFail();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // On a transport failure the list is cleared and the error view is shown.
                topicCardLearnerAdapter.setNewData(null);
                topicCardLearnerAdapter.setEmptyView(errorView);
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 上传用户本地录音文件
     *
     * @param cardId
     */
    private void uploadTopicCardLearnerRecord(int cardId, String audioName, long duration, String mockoFilePath) {
        File file = new File(mockoFilePath);
        // Uploads go to the msAction endpoint under the configured base address, with saveLearner
        // as the method parameter.
        String uploadUrl = AppConfig.CURRENT_ADDRESS + "/client/v2/msAction.go";

        // Sends the card, the user's id, name and avatar, the duration, channel, card part and the
        // recorded file as form fields.
        OkGo.<String>post(uploadUrl)
                .tag(this)
                .params("method", "saveLearner")
                .params("cardId", cardId + "")
                .params("userId", userInfo.getUserId() + "")
                .params("nickName", userInfo.getNickname())
                .params("userAvatar", userInfo.getPhoto() + "")
                .params("audioName", audioName)
                .params("duration", duration + "")
                .params("channel","android")
                .params("part",topicCard.getPart() + "")
                .params("file", file)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        DialogUtils.showProgressDialog(context, 0, "正在上传，请稍候");
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // Progress is only logged, as a whole percentage; a fraction of 0.425 logs
                        // 42.
                        LFLogger.i("(int) progress:" + (int) (progress.fraction * 100));
                    }

                    @Override
                    public void onSuccess(final Response<String> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LFLogger.e("onResponse()," + response.body());
                                DialogUtils.removeDialog(context);
                                try {
                                    JSONObject resultJson = new JSONObject(response.body());
                                    // The body's result field holds JSON text, so it is parsed a
                                    // second time. optInt yields 0 when success is missing, which
                                    // counts as a failure.
                                    String result = resultJson.optString("result");
                                    JSONObject resultJson_json = new JSONObject(result);
                                    if (1 == resultJson_json.optInt("success")) {
                                        DialogUtils.removeDialog(context);
                                        SnackbarUtils.ShortSnackbar(layoutView, "上传成功", 1).show();
                                        // After a successful upload, the current card's list is
                                        // reloaded from page 1 so the new recording appears.
                                        currentIndex = 1;
                                        getTopicCardLearners(true,topicCard.getId(), indexViewPager);
                                    } else {
                                        SnackbarUtils.ShortSnackbar(layoutView, "上传失败，请重新上传！", 3).show();
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only logged, and the user sees no message.
                                    LFLogger.i("uploadUserPhoto()--->onSuccess():Exception---》" + e.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // The progress dialog is also dismissed here, so every path out of the
                        // request closes it.
                        DialogUtils.removeDialog(context);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LFLogger.e(response.toString());
                        DialogUtils.removeDialog(context);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback still running when the activity goes away, and drops the reference.
        if (voiceManager != null) {
            voiceManager.stopPlay();
            voiceManager = null;
        }
    }

    /**
     * Toggles playback for one play icon: if anything is playing it stops, otherwise audioUrl
     * starts. textView may be null, as for a card's sample audio; audioDuration is the text
     * restored when playback ends.
     */
    private void voiceManagerListeners(final ImageView imageView, final TextView textView, final String audioUrl, final String audioDuration) {
        if (voiceManager == null) {
            voiceManager = VoiceManager.getInstance(context);
        }
        // The background is set to the animation drawable first, so that getBackground can be cast
        // to AnimationDrawable.
        imageView.setBackgroundResource(R.drawable.anim_topic_crad_play);
        voiceAnimation = null;
        voiceAnimation = (AnimationDrawable) imageView.getBackground();
        // The check is on the manager as a whole, so tapping any icon while something plays stops
        // that playback instead of starting this one.
        if (voiceManager.isPlaying()) {
            voiceManager.stopPlay();
            voiceAnimation.stop();
            imageView.setBackgroundResource(R.drawable.speaking_right_5);
        } else {
            voiceManager.startPlay(audioUrl);
            voiceAnimation.start();
        }
        // The listener is replaced on each tap, so callbacks update only the views of the item
        // tapped most recently.
        voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
            @Override
            public void voiceTotalLength(long l, String s) {
            }

            @Override
            public void playDoing(long playedTime, final String formatTotalTime) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (textView != null) {
                            textView.setText(formatTotalTime);
                        }
                    }
                });

            }

            @Override
            public void playPause() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setBackgroundResource(R.drawable.speaking_right_5);
                    }
                });
            }

            @Override
            public void playStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            // When playback finishes, the icon returns to its still image and the duration text is
            // restored.
            @Override
            public void playFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        voiceAnimation.stop();
                        imageView.setBackgroundResource(R.drawable.speaking_right_5);
                        if (textView != null) {
                            textView.setText(audioDuration);
                        }
                    }
                });

            }

            // Does the same reset as on finish, and also shows a snackbar saying playback failed.
            @Override
            public void playError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        voiceAnimation.stop();
                        imageView.setBackgroundResource(R.drawable.speaking_right_5);
                        if (textView != null) {
                            textView.setText(audioDuration);
                        }
                        SnackbarUtils.ShortSnackbar(layoutView, "播放失败，请重试！", 3).show();
                    }
                });
            }

            @Override
            public void playInterrupt() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setBackgroundResource(R.drawable.speaking_right_5);
                        if (textView != null) {
                            textView.setText(audioDuration);
                        }
                    }
                });
            }
        });
    }

    /**
     * 用户练习录音记录
     */
    class TopicCardLearnerAdapter extends BaseQuickAdapter<TopicCardLearner, BaseViewHolder> {

        public TopicCardLearnerAdapter(int layoutResId, List<TopicCardLearner> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one recording row with the avatar, name, publish time and the duration formatted
         * by TimeUtils.secToTime. The row's play icon toggles its audio and restores that
         * formatted duration when playback ends.
         */
        @Override
        protected void convert(final BaseViewHolder helper, final TopicCardLearner topicCardLearner) {
            ImageLoaderUtils.loadRoundImg(mContext, topicCardLearner.getUserAvatar(), (ImageView) helper.getView(R.id.iv_user_pic));
            helper.setText(R.id.tv_user_name, topicCardLearner.getNickname());
            helper.setText(R.id.tv_add_time, topicCardLearner.getPublicTime());
            helper.setText(R.id.tv_record_time, "" + TimeUtils.secToTime(topicCardLearner.getDuration()));
            helper.getView(R.id.iv_play_record).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon and time views are looked up through helper when the click happens.
                    voiceManagerListeners((ImageView) helper.getView(R.id.iv_play_record), (TextView) helper.getView(R.id.tv_record_time), topicCardLearner.getAudioUrl(), "" + TimeUtils.secToTime(topicCardLearner.getDuration()));
                }
            });
        }
    }

    /**
     * Pager adapter whose pages are plain inflated views; the object returned from instantiateItem
     * is the view itself.
     */
    class TopicCardPagerAdapter extends PagerAdapter {

        private List<TopicCard> mData = new ArrayList<>();

        public TopicCardPagerAdapter(){

        }

        public void addTopicCard(TopicCard partTopic) {
            mData.add(partTopic);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Valid because instantiateItem returns the page view as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_mocko_topic_cards, container, false);
            // The page must be added to the container here; the pager does not add it.
            container.addView(view);
            final TopicCard topicCard = mData.get(position);
            TextView tvMockoTitle = (TextView) view.findViewById(R.id.tv_mocko_title);
            final TextView tvMockoRecordTotal = (TextView) view.findViewById(R.id.tv_mocko_record_total);
            TextView tvMockoIndex = (TextView) view.findViewById(R.id.tv_mocko_index);
            TextView tvMockoQuestion = (TextView) view.findViewById(R.id.tv_mocko_question);
            final ImageView ivPlayRecord = (ImageView) view.findViewById(R.id.iv_play_record);

            tvMockoTitle.setText(topicCard.getTopicSubject());
            // Turns each two-character backslash-n sequence in the card text into a real line
            // break.
            String topicCardStr = topicCard.getTopicCard().toString().replace("\\n", "\n");
            tvMockoQuestion.setText(topicCardStr);

            tvMockoRecordTotal.setText(String.format(getResources().getString(R.string.text_num_record),topicCard.getCardLearnerSize()));
            // Position is 0-based, so the third of five cards shows < 3/5 >.
            tvMockoIndex.setText("< "+(position + 1) + "/" + mData.size()+" >");
            ivPlayRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays the card's sample audio; no time label is passed, so only the icon
                    // changes.
                    voiceManagerListeners(ivPlayRecord, null, topicCard.getTopicMp4Url(), "");
                }
            });
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added.
            container.removeView((View) object);
        }
    }

}
