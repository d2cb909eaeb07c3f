/*
 * Runs a vocabulary quiz in which each test item shows an English word and four Chinese meanings,
 * records the option picked, and finally sends the wrongly answered words to a result screen.
 * setDatas reads the intent extras and the current user. onLoadPresenter asks the presenter for
 * the test list by level, user id and sectionId. Its reply arrives in getSucc, which shows the
 * first item and installs the Next handler. Each Next press stores the checked option through
 * storeCheckedAnswer, then moves corrent forward or, after the last item, opens a dialog that
 * leads to VocabResActivity. The play icon speaks the current word through VoiceManager while an
 * animated background runs.
 */
package com.syriria.ielts.ui.activity.vocab.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 阅读题目--词汇选择
 */
public class VocabTestReadingActivity extends IViewActivity<VocabTestContract.Presenter>
        implements VocabTestContract.View, View.OnClickListener {
    /**
     * Held so the anonymous listeners and the presenter can reach a Context without writing the
     * outer-class form of this.
     */
    private Context ctx = this;
    @BindView(R.id.layout_view) RelativeLayout layoutView;
    @BindView(R.id.top_title_left_img) ImageView leftButton;
    @BindView(R.id.top_title_middle_textview) TextView topTitleTextview;
    @BindView(R.id.tv_test_title) TextView tvTestTitle;
    @BindView(R.id.rg_test_option) RadioGroup rgTestOption;
    @BindView(R.id.rb_a) RadioButton rbA;
    @BindView(R.id.rb_b) RadioButton rbB;
    @BindView(R.id.rb_c) RadioButton rbC;
    @BindView(R.id.rb_d) RadioButton rbD;
    @BindView(R.id.iv_vocab_play) ImageView ivVocabPlay;
    @BindView(R.id.btn_next) Button btnNext;

    private UserInfo userInfo = null;
    private int sectionId = -1;
    /**
     * Stays -1 when the launching intent carries no "level" extra, and is passed on that way to
     * the presenter and the result screen.
     */
    private int level = -1;

    /**
     * corrent indexes the test list for the item on screen, and count is that list's size. Both
     * are set in getSucc.
     */
    private int corrent;//当前的题目
    private int count;//总题目
    /**
     * Kept in A to D order so that index i here matches index i of getReferVocabs in
     * storeCheckedAnswer.
     */
    RadioButton[] mRadioButton = new RadioButton[4];//保存四个选项RadioButton
    /**
     * The right answer of the current item, used by the play button. It stays null until getSucc
     * runs, so taps before then do nothing.
     */
    private Vocabulary vocabulary;
    /**
     * Filled only in the final dialog's handler and sent as a Serializable extra to the result
     * screen.
     */
    private List<Vocabulary> wrongVocabList = new ArrayList<>();

    private VocabTestContract.Presenter vocabPresenter;

    /**
     * These two objects are not used here except to be passed unchanged to the result screen.
     */
    private CourseSection vocabSection = null;//上个页面传过来的课程
    private Drama vocabDrame = null;
    VoiceManager voiceManager;
    private AnimationDrawable voiceAnimation = null;

    @Override public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_vocab_test_reading);
        ButterKnife.bind(this);
        topTitleTextview.setText("词汇听力测试");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected void setDatas() {
        // Must be set before onLoadPresenter runs, because that method reads the user id from it.
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();//获取用户基本信息

        vocabDrame = (Drama) getIntent().getSerializableExtra("vocabTypeObj");
        vocabSection = (CourseSection) getIntent().getSerializableExtra("vocabSectionObj");
        // The "vocabSectionObj" extra is required, because its section id is read straight away.
        sectionId = vocabSection.getSectionId();
        level = getIntent().getIntExtra("level", -1);

        mRadioButton[0] = rbA;
        mRadioButton[1] = rbB;
        mRadioButton[2] = rbC;
        mRadioButton[3] = rbD;
    }

    @Override protected void setListeners() {
        // The Next button gets its listener only in getSucc, once the test list exists.
        leftButton.setOnClickListener(this);
        ivVocabPlay.setOnClickListener(this);
    }

    @Override protected VocabTestContract.Presenter onLoadPresenter() {
        vocabPresenter = new VocabTestPresenter(ctx, this);
        // The request's outcome comes back through getSucc or getFail.
        vocabPresenter.doGetVocabTestList(level, userInfo.getUserId(), sectionId);
        return vocabPresenter;
    }

    /**
     * Expects a non-empty list in which every item has at least four reference vocabularies,
     * because indexes 0 to 3 are read directly.
     */
    @Override public void getSucc(final List<VocabTests> vocabTestList) {
        count = vocabTestList.size();
        corrent = 0;//从第一题开始
        vocabulary = vocabTestList.get(corrent).getRightVocab();

        // For the first of 10 items this shows "测试1/10".
        topTitleTextview.setText("测试" + (corrent + 1) + "/" + count);
        //测试单词
        tvTestTitle.setText(vocabTestList.get(corrent).getRightVocab().getWordsEn());
        //四个选项
        rbA.setText(vocabTestList.get(corrent).getReferVocabs().get(0).getWordsCn() + "");
        rbB.setText(vocabTestList.get(corrent).getReferVocabs().get(1).getWordsCn() + "");
        rbC.setText(vocabTestList.get(corrent).getReferVocabs().get(2).getWordsCn() + "");
        rbD.setText(vocabTestList.get(corrent).getReferVocabs().get(3).getWordsCn() + "");

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With no option checked, only a hint is shown and corrent does not change.
                if (!rbA.isChecked() && !rbB.isChecked() && !rbC.isChecked() && !rbD.isChecked()) {
                    SnackbarUtils.ShortSnackbar(layoutView, "请先选择答案", 3).show();
                } else {
                    // Stores the answer before corrent moves, since storeCheckedAnswer writes to
                    // the item at index corrent.
                    storeCheckedAnswer(vocabTestList);
                    if (corrent < count - 1) {
                        corrent++;
                        vocabulary = vocabTestList.get(corrent).getRightVocab();
                        // Clears the previous choice so the next item starts unanswered and the
                        // unchecked guard applies again.
                        rgTestOption.clearCheck();
                        topTitleTextview.setText("测试" + (corrent + 1) + "/" + count);
                        tvTestTitle.setText(vocabTestList.get(corrent).getRightVocab().getWordsEn());
                        rbA.setText(vocabTestList.get(corrent).getReferVocabs().get(0).getWordsCn() + "");
                        rbB.setText(vocabTestList.get(corrent).getReferVocabs().get(1).getWordsCn() + "");
                        rbC.setText(vocabTestList.get(corrent).getReferVocabs().get(2).getWordsCn() + "");
                        rbD.setText(vocabTestList.get(corrent).getReferVocabs().get(3).getWordsCn() + "");
                    } else if (corrent == (count - 1)) {
                        AlertDialog dialog = new AlertDialog.Builder(ctx).setIcon(R.mipmap.ic_launcher)
                                .setTitle("提示")
                                .setMessage("恭喜你，你已做完该课程的词汇")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    //去结果界面
                                        for(int i=0;i<vocabTestList.size();i++){
                                            // Compares by Chinese meaning, so a chosen option
                                            // whose Chinese text equals the right answer's counts
                                            // as correct. Every item has a selVocab here, because
                                            // Next cannot store an answer until one is checked.
                                            if(!vocabTestList.get(i).getRightVocab().getWordsCn().equals(vocabTestList.get(i).getSelVocab().getWordsCn())){
                                                wrongVocabList.add(vocabTestList.get(i).getRightVocab());
                                            }
                                        }
                                        for(Vocabulary vv:wrongVocabList){
                                            LFLogger.e("错误的单词："+vv.getWordsEn());
                                        }
                                        // Passes the drama, section and level on unchanged, along
                                        // with the wrong words and the total count. Calling finish
                                        // keeps Back from returning to the finished quiz.
                                        Intent intent = new Intent(ctx, VocabResActivity.class);
                                        intent.putExtra("vocabTypeObj", vocabDrame);
                                        intent.putExtra("vocabSectionObj", vocabSection);
                                        intent.putExtra("level", level);
                                        intent.putExtra("vocabListObj", (Serializable) wrongVocabList);
                                        intent.putExtra("count", count);
                                        startActivity(intent);
                                        finish();
                                    }
                                }).setCancelable(false).create();
                        dialog.show();
                    }
                }
            }
        });
    }

    //从vocabularyList中获取选择的答案
    private void storeCheckedAnswer(List<VocabTests> vocabularyList) {
        // The first checked button wins. Leaving the loop without a match leaves selVocab as it
        // was.
        for (int i = 0; i < mRadioButton.length; i++) {
            if (mRadioButton[i].isChecked()) {
                // Writes the choice into the shared list item, which the final dialog later reads.
                vocabularyList.get(corrent).setSelVocab(vocabularyList.get(corrent).getReferVocabs().get(i));
                LFLogger.e("当前正确的答案："+vocabularyList.get(corrent).getRightVocab().getWordsEn()+"----"+vocabularyList.get(corrent).getRightVocab().getWordsCn()+"，\n选择的答案："+vocabularyList.get(corrent).getReferVocabs().get(i).getWordsEn()+"----"+vocabularyList.get(corrent).getReferVocabs().get(i).getWordsCn());
                break;
            }
        }
    }

    @Override public void showMsg(String msg) {
    }

    @Override public void getFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override public void onClick(View v) {
        // Taps that CommonUtils judges to be fast repeats are dropped, so a double tap cannot
        // start and then stop playback.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.iv_vocab_play:
                if (vocabulary != null) {
                    getTranslate(vocabulary.getWordsEn().toString());
                }
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                }
                break;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the first Back press only, and passes repeated key events to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Toggles playback. If audio is playing, it stops it and shows a still icon. Otherwise it
     * streams the word from a text-to-speech URL and starts the animation.
     */
    private void getTranslate(String word) {

        if (voiceManager == null) {
            voiceManager = VoiceManager.getInstance(ctx);
        }
        // Resetting the background each time makes getBackground return this animation drawable,
        // because a static icon set by an earlier call would fail the cast.
        ivVocabPlay.setBackgroundResource(R.drawable.vocab_voice);
        voiceAnimation = null;
        voiceAnimation = (AnimationDrawable) ivVocabPlay.getBackground();


        if (voiceManager.isPlaying()) {
            voiceManager.stopPlay();
            voiceAnimation.stop();
            ivVocabPlay.setBackgroundResource(R.drawable.speaking_right_5);
        } else {
            voiceManager.startPlay("https://sp0.baidu.com/-rM1hT4a2gU2pMbgoY3K/gettts?lan=en&text="+word);
            voiceAnimation.start();
        }
        // The listener is registered again on every call, replacing the one from the previous tap.
        voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
            @Override public void voiceTotalLength(final long len, final String strLen) {

            }

            @Override public void playDoing(final long doLen, final String strDoLen) {

            }

            @Override public void playPause() {
            }

            @Override public void playStart() {

                // View changes are posted with runOnUiThread so they run on the UI thread whatever
                // thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override public void run() {

                    }
                });
            }

            // Finishing, failing and being interrupted all stop the animation and restore the
            // volume icon. Failing also shows a retry hint.
            @Override public void playFinish() {

                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        voiceAnimation.stop();
                        ivVocabPlay.setBackgroundResource(R.drawable.svg_ic_volume_up);
                    }
                });
            }

            @Override public void playError() {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        voiceAnimation.stop();
                        ivVocabPlay.setBackgroundResource(R.drawable.svg_ic_volume_up);
                        SnackbarUtils.ShortSnackbar(layoutView, "播放失败，请重试！", 3).show();
                    }
                });
            }

            @Override public void playInterrupt() {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        voiceAnimation.stop();
                        ivVocabPlay.setBackgroundResource(R.drawable.svg_ic_volume_up);
                    }
                });
            }

        });
    }
}
