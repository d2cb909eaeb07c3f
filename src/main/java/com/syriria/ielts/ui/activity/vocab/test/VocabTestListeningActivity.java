/*
 * Runs a listening vocabulary quiz: for each test item the learner can hear the English word,
 * types it into a PinView sized to that word, and picks one of four options labelled with
 * getWordsCn text. setDatas reads the section, type and level from the launch intent, and
 * onLoadPresenter passes level, user id and section id straight into the presenter's request. When
 * the list arrives, getSucc shows the first item and installs the next-button handler, which
 * writes each answer back onto its VocabTests entry and advances the shared position corrent.
 * After the last item a dialog gathers every item whose chosen option or typed word differs from
 * the right vocab and sends them to the result screen. A VoiceManager plays the pronunciation and
 * its callbacks drive the speaker animation.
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
import com.syriria.ielts.widgets.PinView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VocabTestListeningActivity extends IViewActivity<VocabTestContract.Presenter> implements VocabTestContract.View, View.OnClickListener {

    @BindView(R.id.layout_view)
    RelativeLayout layoutView;

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;

    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;

    @BindView(R.id.pv_vocab_cn)
    PinView pvVocabCn;

    @BindView(R.id.iv_vocab_play)
    ImageView ivVocabPlay;

    @BindView(R.id.rg_test_option)
    RadioGroup rgTestOption;
    @BindView(R.id.rb_a)
    RadioButton rbA;
    @BindView(R.id.rb_b)
    RadioButton rbB;
    @BindView(R.id.rb_c)
    RadioButton rbC;
    @BindView(R.id.rb_d)
    RadioButton rbD;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * The activity itself serves as the Context for the presenter, the dialog, the intents and the
     * input method service.
     */
    private Context ctx = this;
    private VocabTestContract.Presenter vocabPresenter;
    /**
     * Set in setDatas; onLoadPresenter dereferences it for the user id.
     */
    private UserInfo userInfo = null;
    /**
     * Right vocab of the item at corrent; it sizes the pin, sets the length check in the next
     * handler and names the word the play button pronounces. It stays null until getSucc runs.
     */
    private Vocabulary vocabulary;

    /**
     * Both stay -1 until setDatas runs; level keeps -1 when the intent has no "level" extra.
     */
    private int sectionId = -1;
    private int level = -1;
    /**
     * Obtained lazily on the first play tap in getTranslate.
     */
    VoiceManager voiceManager;
    /**
     * Index order A to D matches referVocabs indices 0 to 3, which storeCheckedAnswer relies on to
     * map a checked button to its option.
     */
    RadioButton[] mRadioButton = new RadioButton[4];
    // 题库长度
    private int count;
    // 当前题
    private int corrent;
    /**
     * Filled once, when the final dialog is confirmed, with the right vocab of each missed item;
     * the Serializable cast on it works because the instance is an ArrayList.
     */
    private List<Vocabulary> wrongVocabList = new ArrayList<>();
    /**
     * Both launch extras are kept to forward them unchanged to the result screen; vocabSection
     * also supplies sectionId.
     */
    private CourseSection vocabSection = null;
    private Drama vocabDrame = null;
    /**
     * Frame animation taken from the play icon's background; it is fetched again on each play tap
     * and stopped by the playback callbacks.
     */
    private AnimationDrawable voiceAnimation = null;
    @Override
    public void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.act_vocab_test_listening);
        // Binding must follow setContentView so the @BindView fields resolve against this layout.
        ButterKnife.bind(this);

        // Placeholder title; getSucc later appends the 1-based progress.
        topTitleTextview.setText("测试");

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void setDatas() {
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        vocabDrame = (Drama) getIntent().getSerializableExtra("vocabTypeObj");
        vocabSection =(CourseSection) getIntent().getSerializableExtra("vocabSectionObj");
        // The "vocabSectionObj" extra must be present, since sectionId is read from it directly.
        sectionId = vocabSection.getSectionId();
        level = getIntent().getIntExtra("level",-1);
        // Filled after binding so storeCheckedAnswer can map the checked button to its option
        // index.
        mRadioButton[0] = rbA;
        mRadioButton[1] = rbB;
        mRadioButton[2] = rbC;
        mRadioButton[3] = rbD;
    }
    @Override
    protected void setListeners() {
        // The back image and the play icon both go through onClick below, where fast double taps
        // are filtered.
        leftButton.setOnClickListener(this);
        ivVocabPlay.setOnClickListener(this);
        pvVocabCn.setPinViewEventListener(new PinView.PinViewEventListener() {
            @Override
            public void onDataEntered(PinView pinview, boolean fromUser) {
                // Toggles the soft keyboard again once the PinView reports entered data, flipping
                // the state set when the pin was sized.
                toggleSoftKeyboard();
            }
        });
    }
    /**
     * 切换软键盘
     */
    private void toggleSoftKeyboard() {
        // isActive() without a view checks whether any view is currently active for input; only
        // then is the keyboard toggled, so two calls in a row return it to its prior state.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        if (imm.isActive()){
            //如果开启
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            //关闭软键盘，开启方法相同，这个方法是切换开启与关闭状态的
        }
    }
    @Override
    protected VocabTestContract.Presenter onLoadPresenter() {
        // The request starts as soon as the presenter is built, so level, userInfo and sectionId
        // must already be filled by setDatas.
        vocabPresenter = new VocabTestPresenter(ctx,VocabTestListeningActivity.this);
        vocabPresenter.doGetVocabTestList(level,userInfo.getUserId(),sectionId);

        return vocabPresenter;
    }

    @Override
    public void getSucc(final List<VocabTests> vocabTestList) {
        // The presenter calls this only with a non-empty list, so index 0 exists; corrent starts
        // at 0 and only the next button advances it.
        count = vocabTestList.size();
        corrent = 0;

        // vocabulary must be assigned before setVerificationCodeInput, which sizes the pin from
        // its English word.
        vocabulary = vocabTestList.get(corrent).getRightVocab();
        LFLogger.obj(vocabulary);
        setVerificationCodeInput();
        // Progress is 1-based: corrent 0 of a 10-item list shows 1/10.
        topTitleTextview.setText("测试" + (corrent + 1) + "/" + count);
        // Each item's referVocabs needs at least four entries; option i shows entry i, matching
        // the mRadioButton order.
        rbA.setText(vocabTestList.get(corrent).getReferVocabs().get(0).getWordsCn() + "");
        rbB.setText(vocabTestList.get(corrent).getReferVocabs().get(1).getWordsCn() + "");
        rbC.setText(vocabTestList.get(corrent).getReferVocabs().get(2).getWordsCn() + "");
        rbD.setText(vocabTestList.get(corrent).getReferVocabs().get(3).getWordsCn() + "");
        // The handler closes over vocabTestList, so every stored answer lands on those same
        // VocabTests objects that the final scoring reads.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three checks run in order before anything is stored: the pin is not empty, its
                // trimmed length equals the English word's length, and an option is checked.
                if (TextUtils.isEmpty(pvVocabCn.getValue().toString().trim())) {
                    SnackbarUtils.ShortSnackbar(layoutView, "请先填写词汇", 3).show();
                    return;
                }
                // For the word apple a four-letter entry is rejected here, before any answer is
                // recorded.
                if(pvVocabCn.getValue().toString().trim().length() != vocabulary.getWordsEn().length()){
                    SnackbarUtils.ShortSnackbar(layoutView, "词汇长度不对哦~", 3).show();
                    return;
                }
                if (rbA.isChecked() || rbB.isChecked() || rbC.isChecked() || rbD.isChecked()) {
                    // Both the chosen option and the typed word are stored before moving on, so
                    // every item carries an answer at scoring time.
                    storeCheckedAnswer( vocabTestList);
                    vocabTestList.get(corrent).setSelVocabEn(pvVocabCn.getValue().toString().trim());
                    // With count 3, corrent 0 and 1 advance to the next item, while corrent 2
                    // opens the completion dialog instead.
                    if (corrent < count - 1) {
                        corrent++;
                        vocabulary = vocabTestList.get(corrent).getRightVocab();
                        // Clearing the checked option and the pin stops the previous answer from
                        // passing the next item's checks.
                        rgTestOption.clearCheck();
                        topTitleTextview.setText("测试" + (corrent + 1) + "/" + count);
                        pvVocabCn.clearValue();
                        LFLogger.obj(vocabulary);
                        setVerificationCodeInput();
                        rbA.setText(vocabTestList.get(corrent).getReferVocabs().get(0).getWordsCn() + "");
                        rbB.setText(vocabTestList.get(corrent).getReferVocabs().get(1).getWordsCn() + "");
                        rbC.setText(vocabTestList.get(corrent).getReferVocabs().get(2).getWordsCn() + "");
                        rbD.setText(vocabTestList.get(corrent).getReferVocabs().get(3).getWordsCn() + "");
                    } else if (corrent == count - 1) {
                        // The dialog is not cancelable, so its confirm button is the only way on,
                        // and that button does the scoring and navigation.
                        AlertDialog dialog = new AlertDialog.Builder(ctx).setIcon(R.mipmap.ic_launcher).setTitle("提示")
                                .setMessage("恭喜你，你已做完该课程的词汇")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // An item counts as wrong when the selected option's
                                        // getWordsCn differs from the right vocab's, or the typed
                                        // word differs from getWordsEn by equals, which is
                                        // case-sensitive; getSelVocab is set for each item because
                                        // the next button demands a checked option.
                                        for(int i = 0;i < vocabTestList.size(); i ++){

                                            if(!vocabTestList.get(i).getRightVocab().getWordsCn()
                                                    .equals(vocabTestList.get(i).getSelVocab().getWordsCn())
                                                    ||
                                                    !vocabTestList.get(i).getRightVocab().getWordsEn()
                                                            .equals(vocabTestList.get(i).getSelVocabEn())){
                                                wrongVocabList.add(vocabTestList.get(i).getRightVocab());
                                            }
                                        }
                                        // 带着做错的词汇跳转到结果页
                                        Intent intent = new Intent(ctx, VocabResActivity.class);
                                        // Section, type and level are forwarded under the same
                                        // keys this activity was launched with.
                                        intent.putExtra("vocabTypeObj",vocabDrame);
                                        intent.putExtra("vocabSectionObj",vocabSection);
                                        intent.putExtra("level",level);
                                        intent.putExtra("vocabListObj", (Serializable) wrongVocabList);
                                        intent.putExtra("count",count);
                                        startActivity(intent);
                                        // Finishing removes the completed test from the back
                                        // stack, so back from the result screen does not return to
                                        // it.
                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .create();
                        dialog.show();

                    }

                } else {
                    SnackbarUtils.ShortSnackbar(layoutView, "请先选择答案", 3).show();
                    return;
                }

            }
        });
    }

    /**
     * 根据索引获取答案内容
     *
     * @param vocabularyList
     */
    private void storeCheckedAnswer(List<VocabTests> vocabularyList) {
        // The first checked button's index i selects referVocabs entry i for item corrent as the
        // selected vocab; break stops the scan there, and if none is checked nothing is stored.
        for (int i = 0; i < mRadioButton.length; i++) {
            if (mRadioButton[i].isChecked()) {
                vocabularyList.get(corrent).setSelVocab(vocabularyList.get(corrent).getReferVocabs().get(i));
                LFLogger.e("当前正确的答案："+vocabularyList.get(corrent).getRightVocab().getWordsEn()+"----"+vocabularyList.get(corrent).getRightVocab().getWordsCn()+"，\n" + "选择的答案："+vocabularyList.get(corrent).getReferVocabs().get(i).getWordsEn() + "----" + vocabularyList.get(corrent).getReferVocabs().get(i).getWordsCn());
                break;
            }
        }
    }

    /**
     * 设置填空的长度
     */
    private void setVerificationCodeInput() {
        // The pin gets one box per character of the trimmed English word, so apple gives five
        // boxes; the keyboard is then toggled for typing.
        pvVocabCn.setPinLength(vocabulary.getWordsEn().trim().length());
        toggleSoftKeyboard();
    }

    @Override
    public void getFail(final String msg) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Rapid double taps are ignored so one tap cannot finish twice or start and stop playback
        // at once.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                // 返回
                finish();
                break;
            case R.id.iv_vocab_play:
                // Before the first list arrives vocabulary is null and the play tap does nothing.
                if (vocabulary != null) {
                    getTranslate(vocabulary.getWordsEn().toString());
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 2:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {

                }
                break;
            default:
                break;
        }
    }

    /**
     * 用于判断用户点击的是否为返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key finishes the activity; key repeats fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 播放或停止单词发音
     *
     */
    private void getTranslate(final String word) {
        // Works as a toggle: if VoiceManager reports playing, the tap stops it and shows a static
        // icon, otherwise it starts a text-to-speech request for the word and runs the animation.
        if (voiceManager == null) {
            voiceManager = VoiceManager.getInstance(ctx);
        }
        // The animated background is reset before each tap so the AnimationDrawable cast holds
        // even after a callback swapped in a static icon.
        ivVocabPlay.setBackgroundResource(R.drawable.vocab_voice);
        voiceAnimation = null;
        voiceAnimation = (AnimationDrawable) ivVocabPlay.getBackground();
        if (voiceManager.isPlaying()) {
            voiceManager.stopPlay();
            voiceAnimation.stop();
            ivVocabPlay.setBackgroundResource(R.drawable.speaking_right_5);
        } else {
            voiceManager.startPlay("https://sp0.baidu.com/-rM1hT4a2gU2pMbgoY3K/gettts?lan=en&text=" + word);
            voiceAnimation.start();
        }

        // The listener is registered again on every tap; each callback posts its UI change through
        // runOnUiThread because views must be touched on the main thread.
        voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
            @Override
            public void playStart() {
                VocabTestListeningActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void playFinish() {
                VocabTestListeningActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Finish, error and interrupt all stop the animation and restore the
                        // volume icon; only the error path also shows a retry message.
                        voiceAnimation.stop();
                        ivVocabPlay.setBackgroundResource(R.drawable.svg_ic_volume_up);
                    }
                });
            }

            @Override
            public void playError() {
                VocabTestListeningActivity.this.runOnUiThread(new Runnable() {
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
                VocabTestListeningActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        voiceAnimation.stop();
                        ivVocabPlay.setBackgroundResource(R.drawable.svg_ic_volume_up);
                    }
                });
            }

            @Override
            public void playDoing(long currentRemainingPosition, String currentRemainingTime) {

            }

            @Override
            public void playPause() {

            }

            @Override
            public void voiceTotalLength(long totalVoiceLength, String voiceTotalTime) {

            }
        });
    }

}
