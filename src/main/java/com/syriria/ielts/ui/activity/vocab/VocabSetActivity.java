/*
 * Runs the vocabulary settings screen, which shows three stored preferences: auto-play, default
 * language and card display. They are read from the store held by LFApplication and shown on two
 * switches and a text label. Each change is written back to the store at once, so there is no
 * separate save step. The view fields stay null until initViews has called ButterKnife.bind, so
 * setDatas and setListeners must run after it.
 */
package com.syriria.ielts.ui.activity.vocab;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.widgets.switchView.SwitchView;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.ui.base.BaseActivity;

public class VocabSetActivity extends BaseActivity implements View.OnClickListener{

    private Context ctx = this;

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_right_textview)
    TextView topTitleRightTextview;
    @BindView(R.id.sv_is_auto_play)
    SwitchView svIsAutoPlay;
    @BindView(R.id.tv_default_show)
    TextView tvDefaultShow;
    @BindView(R.id.sv_show_type)
    SwitchView svShowType;

    /**
     * These are in-memory copies of the stored values. Only vocabDefaultEn is read again after
     * setDatas, because the language toggle flips it, so it must stay in step with the store.
     */
    private boolean vocabIsAutoPlay;
    private boolean vocabDefaultEn;
    private boolean vocabShowType;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_vocab_set);

        // This must follow setContentView, because binding looks up views in the layout that was
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("词汇设置");
        topTitleRightTextview.setVisibility(View.INVISIBLE);

        // Auto-play is read without a default. Language and card display pass true, so until they
        // are first written, English and card display start selected.
        vocabIsAutoPlay = LFApplication.lfApplication.getsPReinstall().getBooleanValue(SPReinstall.VOCAB_AUTO_PLAY);
        vocabDefaultEn = LFApplication.lfApplication.getsPReinstall().getBooleanValue(SPReinstall.VOCAB_DEFAULT_EN,true);
        vocabShowType = LFApplication.lfApplication.getsPReinstall().getBooleanValue(SPReinstall.VOCAB_DEFAULT_SHOW_CARD,true);

        // The switch is set in both branches so that its state always matches the stored value,
        // rather than whatever state the layout gave it.
        if (vocabIsAutoPlay){
            svIsAutoPlay.setOpened(true);
        }else {
            svIsAutoPlay.setOpened(false);
        }


        if (vocabDefaultEn){
            tvDefaultShow.setText("English");
        }else {
            tvDefaultShow.setText("中文");
        }


        if (vocabShowType){
            svShowType.setOpened(true);
        }else {
            svShowType.setOpened(false);
        }
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        tvDefaultShow.setOnClickListener(this);

        svIsAutoPlay.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Each callback sets the switch state itself and then persists the new value
                // straight away.
                svIsAutoPlay.setOpened(true);
                LFApplication.lfApplication.getsPReinstall().setBooleanValue(SPReinstall.VOCAB_AUTO_PLAY,true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                svIsAutoPlay.setOpened(false);
                LFApplication.lfApplication.getsPReinstall().setBooleanValue(SPReinstall.VOCAB_AUTO_PLAY,false);
            }
        });

        svShowType.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                svShowType.setOpened(true);
                LFApplication.lfApplication.getsPReinstall().setBooleanValue(SPReinstall.VOCAB_DEFAULT_SHOW_CARD,true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                svShowType.setOpened(false);
                LFApplication.lfApplication.getsPReinstall().setBooleanValue(SPReinstall.VOCAB_DEFAULT_SHOW_CARD,false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks that CommonUtils reports as a fast repeat on the same view are ignored, so a
        // quick double tap on the label does not flip the language twice.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }

        switch (v.getId()){
            case R.id.top_title_left_img:
                finish();
                break;

            case R.id.tv_default_show:
                // The cached value is flipped, the label is updated, and the result is persisted.
                // For example, with English shown, one tap sets false, shows 中文 and stores false.
                vocabDefaultEn = !vocabDefaultEn;
                if (vocabDefaultEn){
                    tvDefaultShow.setText("English");
                }else {
                    tvDefaultShow.setText("中文");
                }
                LFApplication.lfApplication.getsPReinstall().setBooleanValue(SPReinstall.VOCAB_DEFAULT_EN,vocabDefaultEn);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key finishes the screen. Repeats, which have a
        // count above zero, fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
