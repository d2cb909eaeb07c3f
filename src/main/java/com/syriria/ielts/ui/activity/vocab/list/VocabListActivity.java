/*
 * Shows a list of vocabulary words from the presenter, either as a RecyclerView list or as a
 * swipeable card panel, chosen by a stored preference that defaults to cards. setDatas reads the
 * intent's type (0, 1 or 2) and, for type 2, the drama, section and level extras. setListeners
 * wires the views and ends by calling refresh, which asks the presenter for page one. The
 * presenter's success and failure callbacks go through onLoadedDone and onLoadFail, which fill the
 * adapter and rebuild the card panel from the adapter's data. Card buttons send update actions 0
 * to 3 for the word on the front card, and getUpdateMyVocabsSucc flips that word's flags and the
 * holder's styling.
 */
package com.syriria.ielts.ui.activity.vocab.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.data.model.Vocabulary;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.event.VocabEvent;
import com.syriria.ielts.ui.activity.vocab.VocabSetActivity;
import com.syriria.ielts.ui.activity.vocab.study.VocabStudyActivity;
import com.syriria.ielts.ui.activity.vocab.test.VocabTestListeningActivity;
import com.syriria.ielts.ui.activity.vocab.test.VocabTestReadingActivity;
import com.syriria.ielts.ui.activity.vocab.test.VocabTestWritingActivity;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;
import com.syriria.ielts.widgets.cardSlidePanel.CardAdapter;
import com.syriria.ielts.widgets.cardSlidePanel.CardSlidePanel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VocabListActivity extends IViewActivity<VocabListContract.Presenter> implements VocabListContract.View, View.OnClickListener {

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rv_list)
    RecyclerView ircVocab;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fab_to_study)
    FloatingActionBtn fabToStudy;
    @BindView(R.id.csp_vocab_study)
    CardSlidePanel cspVocabStudy;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;

    /**
     * The activity itself, used as the Context for intents, dialogs, colors and the presenter.
     */
    private Context ctx = this;
    private UserInfo userInfo = null;
    /**
     * refresh resets this to 1 and each successful load increments it; currentSize is the page
     * size, and refresh is the only place here that requests a page.
     */
    private int currentIndex = 1;//当前显示的页码
    private int currentSize = 50;
    private int type = -1;//Intent传过来的词汇类型

    private LayoutInflater mInflater;
    private VocabularyAdapter vocabAdapter;
    private boolean vocabShowType;//默认显示方式(列表、卡)
    private boolean vocabIsAutoPlay;//是否开启自动播放
    private boolean vocabDefaultEn;//是否显示英文

    private View notDataView;
    private View errorView;

    /**
     * Set only for type 2; the floating button checks it to choose between the study screen and a
     * test screen, and intoActivity forwards it.
     */
    private Drama vocabDrame = null;
    private CourseSection vocabSection = null;
    /**
     * Stays -1 unless type is 2; it is sent with every list request.
     */
    private int sectionId = -1;
    private int level = -1;

    /**
     * Starts as the list given to the adapter; after each successful load it is re-pointed at the
     * adapter's data, which the card adapter, card listener and study intent read by index.
     */
    private List<Vocabulary> vocabularyList = new ArrayList<>();
    /**
     * The word on the front card: set to the first item after a load and updated by onShow; the
     * card buttons and getUpdateMyVocabsSucc act on this word, not on the holder's bound item.
     */
    private Vocabulary vocabulary;
    /**
     * Created lazily, either by onLoadPresenter or by refresh, whichever runs first.
     */
    VocabListContract.Presenter presenter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_vocab_list);
        ButterKnife.bind(this);
        //注册eventbus
        EventBusUtils.register(this);
        mInflater = LayoutInflater.from(this);
    }

    @Override
    public void setDatas() {
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        type = getIntent().getIntExtra("type", -1);
        // 0错词本 1关注 2课程章节
        if (2 == type) {
            vocabDrame = (Drama) getIntent().getSerializableExtra("vocabTypeObj");
            vocabSection = (CourseSection) getIntent().getSerializableExtra("vocabSectionObj");
            // Type 2 needs the vocabSectionObj extra; its section id and title are read straight
            // away.
            sectionId = vocabSection.getSectionId();
            level = getIntent().getIntExtra("level", -1);
            topTitleTextview.setText(vocabSection.getSectionTitle());
        } else {
            if (type == 0) {
                topTitleTextview.setText("错词本");
            } else {
                if (1 == type) {
                    topTitleTextview.setText("关注的词");
                }
            }
        }

        // Defaults to true, so card mode is used until the preference is set; only one of the list
        // container and the card panel stays visible.
        vocabShowType = LFApplication.lfApplication.getsPReinstall().
                getBooleanValue(SPReinstall.VOCAB_DEFAULT_SHOW_CARD, true);
        if (vocabShowType) {
            flContainer.setVisibility(View.GONE);
            cspVocabStudy.setVisibility(View.VISIBLE);
        } else {
            flContainer.setVisibility(View.VISIBLE);
            cspVocabStudy.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListeners() {
        //设置监听器
        ivTitleRight.setBackgroundResource(R.drawable.my_set);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        //fab
        fabToStudy.attachToRecyclerView(ircVocab);
        fabToStudy.setOnClickListener(this);

        // adapter
        initAdapter();
        // 下拉刷新
        initRefreshLayout();
        // The indicator stays hidden for the first load, which shows the adapter's loading view
        // instead.
        mSwipeRefreshLayout.setRefreshing(false);
        refresh();
    }

    @Override
    protected VocabListContract.Presenter onLoadPresenter() {
        if (presenter == null) {
            presenter = new VocabListPresenter(ctx, this);
        }
        return presenter;
    }

    private void initAdapter() {
        ircVocab.setLayoutManager(new LinearLayoutManager(ctx));
        // Inflated against the RecyclerView's parent with attach false, so the view gets layout
        // params without being added; tapping it or the error view below calls refresh again.
        notDataView = mInflater.inflate(R.layout.empty_view, (ViewGroup) ircVocab.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        errorView = mInflater.inflate(R.layout.error_view, (ViewGroup) ircVocab.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        vocabAdapter = new VocabularyAdapter(R.layout.item_vocab, vocabularyList);
        // The loading view stays until the first result replaces it with data, notDataView or
        // errorView.
        vocabAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircVocab.getParent());
        vocabAdapter.openLoadAnimation();
        vocabAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load more stays off here and after every load, so only page one is ever shown.
        vocabAdapter.setEnableLoadMore(false);
        ircVocab.setAdapter(vocabAdapter);
    }

    private void initRefreshLayout() {
        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }

    private void refresh() {
        currentIndex = 1;
        vocabAdapter.setEnableLoadMore(false/*false这里的作用是防止下拉刷新的时候还可以上拉加载*/);

        if (presenter == null) {
            presenter = new VocabListPresenter(ctx, VocabListActivity.this);
        }
        // isRefresh is true, so the result replaces the adapter data; userInfo must be set by
        // setDatas first.
        presenter.doGetVocabList(true, type, sectionId, userInfo.getUserId(), currentIndex, currentSize);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent infoEvent) {
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onVocabEvent(VocabEvent vocabEvent) {
        if (vocabEvent == null) {
            return;
        }
        if (vocabEvent.getCurrentType() != VocabEvent.UPDATE_SUCC_EVENT) {
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast after the previous one on the same view are dropped.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.iv_title_right:
                startActivity(new Intent(ctx, VocabSetActivity.class));
                break;
            case R.id.fab_to_study:
                // 只有课程章节词汇才有对应的测试；错词本、关注的词进入学习卡片（需有单词）
                if (vocabDrame == null) {
                    // With no words loaded the study screen is not opened.
                    if (vocabularyList.size() > 0) {
                        Intent intent = new Intent(ctx, VocabStudyActivity.class);
                        intent.putExtra("vocabListObj", (Serializable) vocabularyList);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                    break;
                }
                // Titles are checked in the order listening, reading, writing; the first match
                // wins, and a title with none of them does nothing.
                if (vocabDrame.getDramaCnTitle().contains("听力")) {
                    intoActivity(VocabTestListeningActivity.class);
                } else if (vocabDrame.getDramaCnTitle().contains("阅读")) {
                    intoActivity(VocabTestReadingActivity.class);
                } else if (vocabDrame.getDramaCnTitle().contains("写作")) {
                    intoActivity(VocabTestWritingActivity.class);
                }
                break;
        }
    }

    /**
     * Feeds vocabularyList to the card panel; each card view keeps its CardViewHolder in the view
     * tag so a reused view is not looked up again.
     */
    class MyCardAdapter extends CardAdapter {
        @Override
        public Rect obtainDraggableArea(View view) {
            // 可拖拽区域：卡片范围减去内容布局及上下布局的内边距
            View contentLayout = view.findViewById(R.id.card_item_content);
            View topLayout = view.findViewById(R.id.card_top_layout);
            View bottomLayout = view.findViewById(R.id.card_bottom_layout);

            // Example: view left 10, content padding 16 and top-layout padding 8 give l = 34;
            // left, right and top use the top layout's padding, while the bottom uses the bottom
            // layout's.
            final int l = view.getLeft() + contentLayout.getPaddingLeft() + topLayout.getPaddingLeft();
            final int r = view.getRight() - contentLayout.getPaddingRight() - topLayout.getPaddingRight();
            final int t = view.getTop() + contentLayout.getPaddingTop() + topLayout.getPaddingTop() ;
            final int b = view.getBottom() - contentLayout.getPaddingBottom() - bottomLayout.getPaddingBottom();

            return new Rect(l, t, r, b);
        }

        @Override
        public int getLayoutId() {
            return R.layout.card_item;
        }

        @Override
        public int getCount() {
            return vocabularyList.size();
        }

        @Override
        public Object getItem(int index) {
            return vocabularyList.get(index);
        }

        @Override
        public void bindView(View view, int index) {
            CardViewHolder viewHolder;
            final Object tag = view.getTag();
            if (tag != null) {
                viewHolder = (CardViewHolder) tag;
            } else {
                viewHolder = new CardViewHolder(view);
                view.setTag(viewHolder);
            }
            // 根据index对应的数据给view填充数据
            viewHolder.bindData(vocabularyList.get(index));
        }

        /**
         * isShowCn records which language the next tap on tvOpera will show.
         */
        class CardViewHolder {
            TextView tvShowVocab;
            TextView tvOpera;
            TextView tvMistakeInfo;
            TextView tvCollectInfo;
            TextView tvAddMistakeVocab;
            ImageView ivAddStudyVocab;
            boolean isShowCn;

            public CardViewHolder(View view) {
                tvMistakeInfo = (TextView) view.findViewById(R.id.tv_mistake_info);
                tvCollectInfo = (TextView) view.findViewById(R.id.tv_collect_info);
                tvAddMistakeVocab = (TextView) view.findViewById(R.id.tv_add_mistake_vocab);
                ivAddStudyVocab = (ImageView) view.findViewById(R.id.iv_add_collect_vocab);
                tvShowVocab = (TextView) view.findViewById(R.id.tv_show_vocab);
                tvOpera = (TextView) view.findViewById(R.id.tv_opera);
                tvOpera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isShowCn starts false and bindData does not reset it, so the first tap
                        // shows English whatever the default display; the text comes from the
                        // front-card word.
                        if (isShowCn) {
                            tvOpera.setText("查看英文");
                            tvShowVocab.setText("" + vocabulary.getWordsCn().trim());
                        } else {
                            tvOpera.setText("查看中文");
                            tvShowVocab.setText("" + vocabulary.getWordsEn().trim());
                        }
                        isShowCn = !isShowCn;
                    }
                });
                tvAddMistakeVocab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Action codes: 0 adds to the mistake book, 2 removes; a flag other than 0
                        // or 1 sends nothing; type 2 words are identified by getId, others by
                        // getvId.
                        if (vocabulary.getIsAddWrong() == 0) {
                            if (2 == type) {
                                presenter.doUpdateMyVocabs(CardViewHolder.this, 0, userInfo.getUserId(), vocabulary.getId());
                            } else {
                                presenter.doUpdateMyVocabs(CardViewHolder.this, 0, userInfo.getUserId(), vocabulary.getvId());
                            }
                        } else if (1 == vocabulary.getIsAddWrong()) {
                            if (2 == type) {
                                presenter.doUpdateMyVocabs(CardViewHolder.this, 2, userInfo.getUserId(), vocabulary.getId());
                            } else {
                                presenter.doUpdateMyVocabs(CardViewHolder.this, 2, userInfo.getUserId(), vocabulary.getvId());
                            }
                        }
                    }
                });
                ivAddStudyVocab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same pattern for following: 1 follows, 3 unfollows.
                        if (vocabulary.getIsFollow() == 0) {
                            if (2 == type) {
                                presenter.doUpdateMyVocabs(CardViewHolder.this, 1, userInfo.getUserId(), vocabulary.getId());
                            } else {
                                presenter.doUpdateMyVocabs(CardViewHolder.this, 1, userInfo.getUserId(), vocabulary.getvId());
                            }
                        } else if (1 == vocabulary.getIsFollow()) {
                            if (2 == type) {
                                presenter.doUpdateMyVocabs(CardViewHolder.this, 3, userInfo.getUserId(), vocabulary.getId());
                            } else {
                                presenter.doUpdateMyVocabs(CardViewHolder.this, 3, userInfo.getUserId(), vocabulary.getvId());
                            }
                        }
                    }
                });

            }

            public void bindData(Vocabulary itemData) {
                // The preferences are read on every bind, so a changed setting applies to cards
                // bound afterwards.
                vocabIsAutoPlay = LFApplication.lfApplication.getsPReinstall().getBooleanValue(SPReinstall.VOCAB_AUTO_PLAY);
                vocabDefaultEn = LFApplication.lfApplication.getsPReinstall().getBooleanValue(SPReinstall.VOCAB_DEFAULT_EN);
                // Example: 3 wrong answers by 2 people gives "3次/2人在此单词出错".
                tvMistakeInfo.setText(itemData.getWrongNum() + "次/" + itemData.getWrongPersonNum() + "人在此单词出错");
                tvCollectInfo.setText(itemData.getFollowNum() + "人关注");
                //是否默认显示英文
                if (vocabDefaultEn) {
                    tvOpera.setText("查看中文");
                    tvShowVocab.setText("" + itemData.getWordsEn().trim());
                } else {
                    tvOpera.setText("查看英文");
                    tvShowVocab.setText("" + itemData.getWordsCn().trim());
                }
                // Flags other than 0 or 1 leave the previous styling in place.
                if (itemData.getIsAddWrong() == 0) {
                    tvAddMistakeVocab.setBackgroundResource(R.drawable.shape_round);
                    tvAddMistakeVocab.setTextColor(ContextCompat.getColor(ctx, R.color.app_font_pewter));
                } else if (1 == itemData.getIsAddWrong()) {
                    tvAddMistakeVocab.setBackgroundResource(R.drawable.shape_round_h);
                    tvAddMistakeVocab.setTextColor(ContextCompat.getColor(ctx, R.color.btn_bg_red_h));
                }
                if (itemData.getIsFollow() == 0) {
                    ivAddStudyVocab.setBackgroundResource(R.drawable.svg_ic_favorite_border);
                } else if (1 == itemData.getIsFollow()) {
                    ivAddStudyVocab.setBackgroundResource(R.drawable.svg_ic_favorite);
                }
            }
        }
    }

    /**
     * Forwards the same drama, section and level extras this screen received to the chosen test
     * screen.
     */
    private void intoActivity(Class cla) {
        Intent intent1 = new Intent(this, cla);
        intent1.putExtra("vocabTypeObj", vocabDrame);
        intent1.putExtra("vocabSectionObj", vocabSection);
        intent1.putExtra("level", level);
        startActivity(intent1);
    }

    @Override
    public void getVocabListSucc(boolean isRefresh, List<Vocabulary> vocabularyList) {
        onLoadedDone(isRefresh, vocabularyList);
    }

    /**
     * Changes the holder's look and updates the current word's flags, so the next tap on that
     * card sends the opposite action.
     */
    @Override
    public void getUpdateMyVocabsSucc(MyCardAdapter.CardViewHolder v, int actionType) {
        // The codes match the card buttons: 0 marks wrong, 2 unmarks, 1 follows, 3 unfollows; any
        // other code changes nothing.
        if (actionType == 0) {
            vocabulary.setIsAddWrong(1);
            v.tvAddMistakeVocab.setBackgroundResource(R.drawable.shape_round_h);
            v.tvAddMistakeVocab.setTextColor(ContextCompat.getColor(ctx, R.color.btn_bg_red_h));
        } else if (1 == actionType) {
            vocabulary.setIsFollow(1);
            v.ivAddStudyVocab.setBackgroundResource(R.drawable.svg_ic_favorite);
        } else if (2 == actionType) {
            vocabulary.setIsAddWrong(0);
            v.tvAddMistakeVocab.setBackgroundResource(R.drawable.shape_round);
            v.tvAddMistakeVocab.setTextColor(ContextCompat.getColor(ctx, R.color.app_font_pewter));
        } else if (3 == actionType) {
            vocabulary.setIsFollow(0);
            v.ivAddStudyVocab.setBackgroundResource(R.drawable.svg_ic_favorite_border);
        }
    }

    @Override
    public void showMsg(String message) {
        SnackbarUtils.ShortSnackbar(layoutView, message, 3).show();
    }

    @Override
    public void getFail(boolean isRefresh, String message) {
        onLoadFail(isRefresh, message);
    }

    //down: 是否是拉动刷新
    private void onLoadedDone(boolean down, List<Vocabulary> list) {
        // Incremented even for an empty result; refresh sets it back to 1 before the next request.
        currentIndex++;
        if (down) {
            // An empty refresh clears the list and shows notDataView, whose tap retries.
            if (list.size() > 0) {
                vocabAdapter.setNewData(list);
            } else {
                vocabAdapter.setNewData(null);
                vocabAdapter.setEmptyView(notDataView);
            }
        }

        // Load more is switched off and the spinner stopped after every success, refresh or not.
        vocabAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(false);

        // When the data is empty, the card panel keeps its current adapter and listener.
        vocabularyList = vocabAdapter.getData();
        if (vocabularyList != null && vocabularyList.size() > 0) {
            vocabulary = vocabularyList.get(0);
            cspVocabStudy.setCardSwitchListener(new MyCardSwitchListener());
            cspVocabStudy.setAdapter(new MyCardAdapter());
        }
    }

    //加载失败
    private void onLoadFail(boolean down, String result) {
        // Only refresh failures swap in the error view; the spinner is stopped either way.
        if (down) {
            vocabAdapter.setEmptyView(errorView);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * onShow keeps the front-card word in the activity field, so the card buttons act on the
     * visible word; the other callbacks only log.
     */
    class MyCardSwitchListener implements CardSlidePanel.CardSwitchListener {

        @Override
        public void onShow(int index) {
            vocabulary = vocabularyList.get(index);
            Log.e("Card", "正在显示-" + vocabularyList.get(index).getWordsCn());
        }


        @Override
        public void onCardVanish(int index, int type) {
            Log.e("Card", index + "正在消失-" + vocabularyList.get(index).getWordsCn() + " 消失type=" + type);
        }


        @Override
        public void onOver() {
            Log.e("Card", "onOver()");
            // The dialog can't be cancelled; its single button posts a VocabEvent of
            // UPDATE_SUCC_EVENT and then finishes this activity.
            AlertDialog dialog = new AlertDialog.Builder(ctx)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("提示")
                    .setMessage("恭喜你，你已学习完该课程")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EventBusUtils.post(new VocabEvent(VocabEvent.UPDATE_SUCC_EVENT));
                            VocabListActivity.this.finish();
                        }
                    }).setCancelable(false).
                            create();
            dialog.show();

        }
    }

    /**
     * List rows show each word's English, Chinese and wrong count; the play icon gets a click
     * listener.
     */
    class VocabularyAdapter extends BaseQuickAdapter<Vocabulary, BaseViewHolder> {

        public VocabularyAdapter(int layoutResId, List<Vocabulary> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Vocabulary wt) {
            helper.setText(R.id.tv_vocab_en, wt.getWordsEn());
            helper.setText(R.id.tv_vocab_cn, wt.getWordsCn());
            helper.setText(R.id.tv_vocab_wrong_num, "" + wt.getWrongNum());
            helper.getView(R.id.iv_vocab_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
