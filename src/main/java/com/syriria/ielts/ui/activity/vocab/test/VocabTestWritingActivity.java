/*
 * Runs a spelling test: each question shows a word's Chinese meaning, and the user types the
 * English word into a PinView with one box per letter. setDatas reads the user, level and course
 * section. onLoadPresenter then requests the question list, and getSucc receives it. getSucc steps
 * through the list with the shared index corrent and saves each typed answer onto its VocabTests
 * item. After the last question, a dialog collects the items whose answer differs from the right
 * word and passes them with count to VocabResActivity. The play button plays the word's
 * pronunciation through VoiceManager and animates the icon while it plays.
 */
package com.syriria.ielts.ui.activity.vocab.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.data.model.VocabTests;
import com.syriria.ielts.data.model.Vocabulary;
import com.syriria.ielts.mediadeal.voicemanager.VoiceManager;
import com.syriria.ielts.ui.activity.vocab.res.VocabResActivity;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.PinView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the VocabTestContract view and as click listener for the back and play buttons; the next
 * button gets its own listener in getSucc.
 */
public class VocabTestWritingActivity extends IViewActivity<VocabTestContract.Presenter> implements VocabTestContract.View, View.OnClickListener{

    @BindView(R.id.layout_view)
    RelativeLayout layoutView;

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;

    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;

    @BindView(R.id.tv_vocab_cn)
    TextView tvVocabCn;

    @BindView(R.id.pv_vocab_cn)
    PinView pvVocabCn;

    @BindView(R.id.iv_vocab_play)
    ImageView ivVocabPlay;

    @BindView(R.id.btn_next)
    Button btnNext;


    /**
     * The activity itself, used as the Context for system services, the dialog and intents.
     */
    private Context ctx = this;

    private VocabTestContract.Presenter vocabPresenter;

    private UserInfo userInfo = null;

    /**
     * Stays -1 until setDatas reads the "level" extra, whose default is also -1.
     */
    private int level = -1;

    /**
     * The right word for the current question; null until getSucc runs.
     */
    private Vocabulary vocabulary;

    /**
     * count is the number of questions and corrent the zero-based index of the one shown; the
     * title shows corrent+1 over count, so the second of five reads "测试2/5".
     */
    private int count;
    private int corrent;
    /**
     * Filled only when the final dialog is confirmed, then sent to the results screen.
     */
    private List<Vocabulary> wrongVocabList = new ArrayList<Vocabulary>();

    private CourseSection vocabSection = null;

    private Drama vocabDrame = null;//返回界面显示时用

    /**
     * Created lazily on the first play tap in getTranslate.
     */
    VoiceManager voiceManager;

    /**
     * Background of the play icon; replaced on every tap and stopped by the player callbacks.
     */
    private AnimationDrawable voiceAnimation = null;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.act_vocab_test_writing);
        ButterKnife.bind(this);

        topTitleTextview.setText("测试");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setDatas() {
        // The user id read here is needed by onLoadPresenter.
        this.userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();

        // Both extras are forwarded unchanged to VocabResActivity when the test ends.
        vocabDrame = (Drama) this.getIntent().getSerializableExtra("vocabTypeObj");

        vocabSection = (CourseSection) this.getIntent().getSerializableExtra("vocabSectionObj");
        this.level = this.getIntent().getIntExtra("level",-1);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        ivVocabPlay.setOnClickListener(this);
        // When the PinView reports its data entered, the keyboard is toggled, which closes it if
        // it is showing.
        pvVocabCn.setPinViewEventListener(new PinView.PinViewEventListener() {
            @Override
            public void onDataEntered(PinView pinview, boolean fromUser) {
                toggleSoftKeyboard();
            }
        });
    }

    /**
     * Toggles rather than forcing a state, so two calls in a row leave the keyboard as it was;
     * nothing happens when the input method manager reports no active view.
     */
    private void toggleSoftKeyboard() {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            //如果开启
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            //关闭软键盘，开启方法相同，这个方法是切换开启与关闭状态的
        }
    }

    @Override
    protected VocabTestContract.Presenter onLoadPresenter() {
        // Needs setDatas to have run first, because it reads level, userInfo and vocabSection; the
        // list request goes out before the presenter is returned.
        vocabPresenter = new VocabTestPresenter(ctx,this);
        vocabPresenter.doGetVocabTestList(level,userInfo.getUserId(),vocabSection.getSectionId());
        return vocabPresenter;
    }

    @Override
    public void showMsg(String msg) {
    }

    /**
     * The list is final so the next button's listener can store answers into its items; the
     * listener is installed here, so the button does nothing before the list arrives.
     */
    @Override
    public void getSucc(final List<VocabTests> vocabularyList) {
        count = vocabularyList.size();
        corrent = 0;
        vocabulary = vocabularyList.get(corrent).getRightVocab();
        LFLogger.obj(vocabulary);
        setVerificationCodeInput();
        topTitleTextview.setText("测试"+(corrent+1)+"/"+count);
        tvVocabCn.setText(vocabulary.getWordsCn());

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input only shows a warning and keeps the current question.
                if(TextUtils.isEmpty(pvVocabCn.getValue().toString().trim())){
                    SnackbarUtils.ShortSnackbar(layoutView, "请先填写词汇", 3).show();
                }else{
                    // The trimmed input must be exactly as long as the English word: for "apple",
                    // "appl" gets the length warning and nothing is saved.
                    if(pvVocabCn.getValue().toString().trim().length()!=vocabulary.getWordsEn().length()){
                        SnackbarUtils.ShortSnackbar(layoutView, "词汇长度不对哦~", 3).show();
                    }else{
                        // The answer is saved before moving on, so the grading loop finds an
                        // answer on every item.
                        vocabularyList.get(corrent).setSelVocabEn(pvVocabCn.getValue().toString().trim());
                        // With count 3, taps at index 0 and 1 advance; at index 2 the else-if
                        // branch matches and the closing dialog opens.
                        if(corrent<count-1){
                            corrent++;
                            vocabulary = vocabularyList.get(corrent).getRightVocab();
                            topTitleTextview.setText("测试"+(corrent+1)+"/"+count);
                            tvVocabCn.setText(vocabulary.getWordsCn());
                            // The previous answer is cleared before the PinView is resized for the
                            // new word.
                            pvVocabCn.clearValue();
                            LFLogger.obj(vocabulary);
                            setVerificationCodeInput();
                        }else if(corrent==count-1){
                            // The dialog cannot be cancelled, so its button is the only way on to
                            // the results.
                            AlertDialog dialog = new AlertDialog.Builder(ctx)
                                .setIcon(R.mipmap.ic_launcher)
                                .setTitle("提示")
                                .setMessage("恭喜你，你已做完该课程的词汇")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Grading uses exact, case-sensitive equals against the
                                    // trimmed input, so "Apple" typed for "apple" counts as wrong.
                                    for (int i = 0; i < vocabularyList.size(); i++) {
                                        if (!vocabularyList.get(i).getRightVocab().getWordsEn()
                                                .equals(vocabularyList.get(i).getSelVocabEn())) {
                                            wrongVocabList.add(vocabularyList.get(i).getRightVocab());
                                        }
                                    }
                                    Intent intent = new Intent(ctx, VocabResActivity.class);
                                    intent.putExtra("vocabTypeObj", vocabDrame);
                                    intent.putExtra("vocabSectionObj", vocabSection);
                                    intent.putExtra("level", level);
                                    // The cast works because wrongVocabList is an ArrayList; count
                                    // lets the results screen relate the wrong words to the total.
                                    intent.putExtra("vocabListObj", (Serializable) wrongVocabList);
                                    intent.putExtra("count", count);
                                    startActivity(intent);
                                    // Finishing here keeps Back on the results screen from
                                    // returning to the completed test.
                                    finish();
                                }
                            }).setCancelable(false)
                            .create();
                            dialog.show();
                        }

                    }
                }
            }
        });

    }

    /**
     * The box count comes from the trimmed English word, so " tree " gives 4 boxes.
     */
    private void setVerificationCodeInput() {
        pvVocabCn.setPinLength(vocabulary.getWordsEn().trim().length());
        toggleSoftKeyboard();
    }

    @Override
    public void getFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        // A second tap arriving too soon after the first is ignored.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.iv_vocab_play:
                // vocabulary is only set after getSucc, so tapping play before the list loads
                // does nothing.
                if (vocabulary != null) {
                    getTranslate(vocabulary.getWordsEn().toString());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                UserInfo user = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
                if (user != null) {
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event finishes the activity; repeats from a held key go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Works as a play/stop toggle for the pronunciation of word.
     */
    private void getTranslate(String word)
    {
        if(voiceManager==null){
            voiceManager = VoiceManager.getInstance(ctx);
        }
        // Setting vocab_voice again gives a fresh AnimationDrawable for each tap; the cast needs
        // that drawable to be an animation list.
        ivVocabPlay.setBackgroundResource(R.drawable.vocab_voice);
        voiceAnimation = null;
        voiceAnimation = (AnimationDrawable) ivVocabPlay.getBackground();
        // A tap during playback stops it and shows the static frame; otherwise it requests speech
        // audio for the word from an online text-to-speech service and starts the animation.
        if(voiceManager.isPlaying()){
            voiceManager.stopPlay();
            voiceAnimation.stop();
            ivVocabPlay.setBackgroundResource(R.drawable.speaking_right_5);
        }else{
            voiceManager.startPlay("https://sp0.baidu.com/-rM1hT4a2gU2pMbgoY3K/gettts?lan=en&text="+word);
            voiceAnimation.start();
        }
        // The callbacks are registered on every tap, after playback has already been started or
        // stopped.
        voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
            @Override
            public void voiceTotalLength(long totalTime, String showTime) {

            }

            @Override
            public void playStart() {
                // runOnUiThread keeps view changes on the main thread whichever thread delivers
                // the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void playFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Finish, error and interrupt all stop the animation and restore the
                        // volume icon; error also shows a retry message.
                        voiceAnimation.stop();
                        ivVocabPlay.setBackgroundResource(R.drawable.svg_ic_volume_up);

                    }
                });
            }

            @Override
            public void playError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        voiceAnimation.stop();
                        ivVocabPlay.setBackgroundResource(R.drawable.svg_ic_volume_up);
                        SnackbarUtils.ShortSnackbar(layoutView, "播放失败，请重试！", 3).show();
                    }
                });
            }

            @Override
            public void playInterrupt() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        voiceAnimation.stop();
                        ivVocabPlay.setBackgroundResource(R.drawable.svg_ic_volume_up);
                    }
                });
            }

            @Override
            public void playDoing(long time, String strTime) {
            }

            @Override
            public void playPause() {
            }


        });

    }
}
