/*
 * Shows the vocabulary entries passed in the launching intent as a stack of swipeable cards, one
 * word per card. On each card the user can flip between English and Chinese and toggle the word's
 * mistake-list and follow flags. setDatas reads the list and the current user, and setListeners
 * attaches MyCardAdapter and MyCardSwitchListener to the panel. onShow keeps the vocabulary field
 * pointing at the card on screen. Card buttons send a change code (0 add mistake, 1 follow, 2
 * remove mistake, 3 unfollow) through the presenter, which calls getSucc with the same holder and
 * code once the server accepts it.
 */
package com.syriria.ielts.ui.activity.vocab.study;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.data.model.Vocabulary;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.VocabEvent;
import com.syriria.ielts.ui.activity.vocab.VocabSetActivity;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.cardSlidePanel.CardAdapter;
import com.syriria.ielts.widgets.cardSlidePanel.CardSlidePanel;

import java.util.List;

/**
 * 学习卡片
 */
public class VocabStudyActivity extends IViewActivity<VocabStudyContract.Presenter>
        implements VocabStudyContract.View, View.OnClickListener {


    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.csp_vocab_study)
    CardSlidePanel cspVocabStudy;

    /**
     * Cards in display order; filled from the intent in setDatas and read by index by the adapter
     * and the switch listener.
     */
    private List<Vocabulary> vocabList;
    private Context ctx = this;
    private VocabStudyContract.Presenter vocabPresenter;
    /**
     * The word the card buttons act on: set to the first entry in setDatas, then to each card as
     * onShow reports it, and changed in place by getSucc.
     */
    private Vocabulary vocabulary;

    /**
     * Taken from the intent extra "type" and stays -1 when the extra is absent; when it equals 2
     * requests send the entry's getId, otherwise its getvId.
     */
    private int type = -1;
    /**
     * Reloaded from preferences on every bindData call; vocabDefaultEn decides which language a
     * freshly bound card shows first.
     */
    private boolean vocabIsAutoPlay;
    private boolean vocabDefaultEn;

    private UserInfo userInfo;


    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_vocab_study);
        ButterKnife.bind(this);
        topTitleTextview.setText("关注的词");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setDatas() {

        // The intent must carry a non-empty list under "vocabListObj": get(0) below fails on an
        // empty list, and a missing extra leaves vocabList null.
        vocabList = (List<Vocabulary>) getIntent().getSerializableExtra("vocabListObj");
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();

        ivTitleRight.setBackgroundResource(R.drawable.my_set);
        ivTitleRight.setVisibility(View.VISIBLE);

        vocabulary = vocabList.get(0);
        type = getIntent().getIntExtra("type",-1);

    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        ivTitleRight.setOnClickListener(this);

        cspVocabStudy.setCardSwitchListener(new MyCardSwitchListener());
        cspVocabStudy.setAdapter(new MyCardAdapter());

    }

    @Override
    protected VocabStudyContract.Presenter onLoadPresenter() {

        // Kept in a field so the card click handlers can send requests straight to the presenter.
        vocabPresenter = new VocabStudyPresenter(ctx,this);
        return vocabPresenter;
    }



    /**
     * Runs only after the server accepts a change. It copies the code sent by the card handler
     * onto the vocabulary field and restyles the same holder with the drawables and colours
     * bindData uses, so a rebound card looks the same. Codes outside 0 to 3 change nothing.
     */
    @Override
    public void getSucc(MyCardAdapter.CardViewHolder v, int type) {

        if (type==0){
            vocabulary.setIsAddWrong(1);
            v.tvAddMistakeVocab.setBackgroundResource(R.drawable.shape_round_h);
            v.tvAddMistakeVocab.setTextColor(ContextCompat.getColor(ctx, R.color.btn_bg_red_h));
        }else if (1==type){
            vocabulary.setIsFollow(1);
            v.ivAddStudyVocab.setBackgroundResource(R.drawable.svg_ic_favorite);
        }else if (2==type) {
            vocabulary.setIsAddWrong(0);
            v.tvAddMistakeVocab.setBackgroundResource(R.drawable.shape_round);
            v.tvAddMistakeVocab.setTextColor(ContextCompat.getColor(ctx, R.color.app_font_pewter));
        }else if (3==type){
            vocabulary.setIsFollow(0);
            v.ivAddStudyVocab.setBackgroundResource(R.drawable.svg_ic_favorite_border);
        }

    }

    @Override
    public void getFail(String msg) {
        // Shows the server message or the error text handed over by the presenter as a snackbar on
        // the root layout.
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
    }


    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Returns early when CommonUtils reports a fast repeated click on the same view, so one
        // press cannot post two events or open two settings screens.
        if (CommonUtils.isViewFastDoubelClicked(v))
            return;

        switch (v.getId()) {
            case R.id.top_title_left_img:
                // Posting before finishing lets listeners for UPDATE_SUCC_EVENT refresh after
                // flags changed here; the back key and the end-of-deck dialog do the same.
                EventBusUtils.post(new VocabEvent(VocabEvent.UPDATE_SUCC_EVENT));
                finish();
                break;
            case R.id.iv_title_right:
                startActivity(new Intent(ctx,VocabSetActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                }
                break;
        }
    }

    /**
     * Keeps the activity's vocabulary field in step with the panel and ends the session with a
     * dialog once the last card is gone.
     */
    class MyCardSwitchListener implements CardSlidePanel.CardSwitchListener {

        @Override
        public void onShow(int index) {
                // The card buttons and getSucc act on this field, so it must follow the card now
                // visible.
                vocabulary = vocabList.get(index);
            Log.e("Card", "正在显示-" + vocabList.get(index).getWordsCn());
        }

        @Override
        public void onCardVanish(int index, int type) {
            Log.e("Card", index + "正在消失-" + vocabList.get(index).getWordsCn() + " 消失type=" + type);
        }

        @Override
        public void onOver() {
            Log.e("Card", "onOver()");

            // The dialog cannot be cancelled, so the user leaves only through its button, which
            // posts the update event like the other exits.
            AlertDialog dialog = new AlertDialog.Builder(ctx)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("提示")
                    .setMessage("恭喜你，你已学习完该课程")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            EventBusUtils.post(new VocabEvent(VocabEvent.UPDATE_SUCC_EVENT));
                            finish();
                        }
                    }).setCancelable(false)
                    .create();
            dialog.show();
        }

    }

    /**
     * Feeds vocabList to the panel and builds card views from card_item, reusing a holder stored
     * in each view's tag.
     */
    class MyCardAdapter extends CardAdapter {

        @Override
        public Rect obtainDraggableArea(View view) {
            View contentView = view.findViewById(R.id.card_item_content);
            View topLayout = view.findViewById(R.id.card_top_layout);
            View bottomLayout = view.findViewById(R.id.card_bottom_layout);
            // The drag area is the card's bounds inset by the padding of the content view and its
            // top layout on the sides and top, and by the bottom layout at the bottom. For
            // example, a card from x=0 to 600 with 10px content and 5px top-layout side padding
            // gives left 15 and right 585.
            int left = view.getLeft() + contentView.getPaddingLeft() + topLayout.getPaddingLeft();
            int right = view.getRight() - contentView.getPaddingRight() - topLayout.getPaddingRight();
            int top = view.getTop() + contentView.getPaddingTop() + topLayout.getPaddingTop();
            int bottom = view.getBottom() - contentView.getPaddingBottom() - bottomLayout.getPaddingBottom();
            return new Rect(left, top, right, bottom);
        }

        @Override
        public int getLayoutId() {
            return R.layout.card_item;
        }

        @Override
        public int getCount() {
            return vocabList.size();
        }

        @Override
        public Object getItem(int index) {
            return vocabList.get(index);
        }

        @Override
        public void bindView(View view, int index) {
            CardViewHolder viewHolder ;
            Object tag = view.getTag();
            // A view that was bound before already carries its holder, so the listeners in the
            // constructor are attached only once per view.
            if (tag != null) {
                viewHolder = (CardViewHolder) tag;
            } else {
                viewHolder = new CardViewHolder(view);
                view.setTag(viewHolder);
            }

            viewHolder.bindData(vocabList.get(index));

        }



        /**
         * Holds one card's views. The listeners set in the constructor read and change the
         * activity's vocabulary field, not the entry passed to bindData, and pass the holder
         * itself so getSucc can restyle this card.
         */
        class CardViewHolder {
            TextView tvMistakeInfo;
            TextView tvCollectInfo;
            TextView tvAddMistakeVocab;
            ImageView ivAddStudyVocab;
            TextView tvShowVocab;
            TextView tvOpera;

            // true when the next tap on tvOpera should show the Chinese text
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
                    public void onClick(View v) {

                        // Shows the language the flag names, then flips the flag so the next tap
                        // shows the other one.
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

                //添加到易错词列表
                tvAddMistakeVocab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A flag of 0 sends code 0 to add the word and a flag of 1 sends code 2 to
                        // remove it; any other value sends nothing. The id is getId when type is
                        // 2, otherwise getvId.
                        if (vocabulary.getIsAddWrong()==0){

                            if (2 == type) {
                                vocabPresenter.doUpdateMyVocabs(CardViewHolder.this, 0,userInfo.getUserId(), vocabulary.getId());
                            } else {
                                vocabPresenter.doUpdateMyVocabs(CardViewHolder.this, 0,userInfo.getUserId(), vocabulary.getvId());
                            }
                        }else if (1==vocabulary.getIsAddWrong()){

                            if (2 == type) {
                                vocabPresenter.doUpdateMyVocabs(CardViewHolder.this, 2, userInfo.getUserId(),vocabulary.getId());
                            } else {
                                vocabPresenter.doUpdateMyVocabs(CardViewHolder.this, 2,userInfo.getUserId(), vocabulary.getvId());
                            }
                        }

                    }
                });

                //添加到我的关注
                ivAddStudyVocab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same pattern for following: a flag of 0 sends code 1 and a flag of 1
                        // sends code 3.
                        if (vocabulary.getIsFollow()==0){

                            if (2 == type) {
                                vocabPresenter.doUpdateMyVocabs(CardViewHolder.this, 1,userInfo.getUserId(), vocabulary.getId());
                            } else {
                                vocabPresenter.doUpdateMyVocabs(CardViewHolder.this, 1,userInfo.getUserId(), vocabulary.getvId());
                            }
                        }else if (1==vocabulary.getIsFollow()){
                            if (2 == type) {
                                vocabPresenter.doUpdateMyVocabs(CardViewHolder.this, 3, userInfo.getUserId(),vocabulary.getId());
                            } else {
                                vocabPresenter.doUpdateMyVocabs(CardViewHolder.this, 3,userInfo.getUserId(), vocabulary.getvId());
                            }
                        }

                    }
                });


            }

            /**
             * Resets the whole card from the entry, including the language toggle, so a reused
             * view keeps nothing from its previous word.
             */
            public void bindData(Vocabulary itemData) {

                // Read on every bind, so a change made on the settings screen applies to cards
                // bound afterwards.
                vocabIsAutoPlay = LFApplication.lfApplication.getsPReinstall().getBooleanValue(SPReinstall.VOCAB_AUTO_PLAY);
                vocabDefaultEn = LFApplication.lfApplication.getsPReinstall().getBooleanValue(SPReinstall.VOCAB_DEFAULT_EN);

                tvMistakeInfo.setText(itemData.getWrongNum()+"次/"+itemData.getWrongPersonNum()+"人在此单词出错");
                tvCollectInfo.setText(itemData.getFollowNum()+"人关注");

                // With English first, isShowCn is true, so the first tap on tvOpera switches to
                // Chinese; otherwise the reverse.
                if (vocabDefaultEn){
                    tvOpera.setText("查看中文");
                    tvShowVocab.setText("" + itemData.getWordsEn().trim());
                    isShowCn = true;
                }else {
                    tvOpera.setText("查看英文");
                    tvShowVocab.setText("" + itemData.getWordsCn().trim());
                    isShowCn = false;
                }

                // Flag values other than 0 or 1 leave a reused view with its previous styling.
                if (itemData.getIsAddWrong()==0){
                    tvAddMistakeVocab.setBackgroundResource(R.drawable.shape_round);
                    tvAddMistakeVocab.setTextColor(ContextCompat.getColor(ctx, R.color.app_font_pewter));
                }else if (1==itemData.getIsAddWrong()){
                    tvAddMistakeVocab.setBackgroundResource(R.drawable.shape_round_h);
                    tvAddMistakeVocab.setTextColor(ContextCompat.getColor(ctx, R.color.btn_bg_red_h));
                }

                if (itemData.getIsFollow()==0){
                    ivAddStudyVocab.setBackgroundResource(R.drawable.svg_ic_favorite_border);
                }else if (1==itemData.getIsFollow()){
                    ivAddStudyVocab.setBackgroundResource(R.drawable.svg_ic_favorite);
                }
            }


        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 handles only the first press of a held key, so the event is posted
        // once; returning true keeps the default back handling from also running.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
            EventBusUtils.post(new VocabEvent(VocabEvent.UPDATE_SUCC_EVENT));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




}
