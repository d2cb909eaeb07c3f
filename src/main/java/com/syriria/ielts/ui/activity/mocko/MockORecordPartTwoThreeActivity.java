/*
 * Runs a timed spoken practice session for Part 2 and Part 3. It plays prompt audio, records the
 * learner's answers into an answer directory, then zips the prompts together with the recordings
 * and uploads the archive. The session is driven by a step counter, stepsNum, which the play
 * image, countdown callbacks, playback completions and the next button advance. Step 1 plays the
 * Part 2 introduction under a one-minute countdown, step 2 plays the shared opening line, step 3
 * is the recorded two-minute talk, steps 4–5 are the two Part 2 questions, step 6 plays the Part 3
 * introduction and steps 7–9 are the three Part 3 questions. A single MockOVoicePlayListener field
 * holds the current playback, and recordStatus, isRecorded and isShowCardContent carry per-step
 * state between the handlers.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.ScreenUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.ToastUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.dialog.ExitDialog;
import com.melvetix.widgets.handler.WeakRefHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.mediadeal.MockConfig;
import com.syriria.ielts.mediadeal.MockOObj;
import com.syriria.ielts.mediadeal.MockOVoicePlayListener;
import com.syriria.ielts.mediadeal.VoicePlayListenerInterface;
import com.syriria.ielts.mediadeal.VoiceRecorder;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.textview.CountDownTimeSimpleTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速练习(Part 2&3)环节
 */
@SuppressLint({ "ClickableViewAccessibility", "HandlerLeak" })
public class MockORecordPartTwoThreeActivity extends BaseActivity implements
        View.OnClickListener {

    // Field initializers run in the order written, so this must stay above the three handlers,
    // which receive it while they are being constructed.
    private Context context = this;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.titlebar_lin)
    RelativeLayout titlebar;
    @BindView(R.id.img_speaking_lift)
    ImageView micImageLeft;
    @BindView(R.id.img_speaking_right)
    ImageView micImageRight;
    @BindView(R.id.lin_paly_res)
    LinearLayout linPalyRes;
    @BindView(R.id.text_recording_time)
    TextView textRecordingTime;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.btn_start_record)
    Button btnStartRecord;
    @BindView(R.id.img_paly)
    ImageView imgPaly;
    @BindView(R.id.text_record_time)
    TextView textRecordTime;
    @BindView(R.id.relat_record_complete)
    LinearLayout relatRecordComplete;
    @BindView(R.id.text_card_content)
    TextView textCardContent;
    @BindView(R.id.img_wave_1)
    ImageView mWave1;
    @BindView(R.id.btn_play_next)
    Button btnPlayNext;
    @BindView(R.id.text_submit)
    TextView textSubmit;
    @BindView(R.id.time_countdown)
    CountDownTimeSimpleTextView timeCountdown;

    // Five frames each, loaded in initViews, and indexed by micImageHandler using the incoming
    // message code.
    private Drawable[] micImagesLeft;
    private Drawable[] micImagesRight;

    private static final int OFFSET = 300;
    // Sets both microphone images to the frame whose index arrives as msg.what, so any sender must
    // use values 0 to 4 to match the five-entry arrays. It is handed to every new VoiceRecorder.
    private WeakRefHandler micImageHandler = new WeakRefHandler(context) {
        @Override
        public void handleMessage(Message msg) {
            micImageLeft.setImageDrawable(micImagesLeft[msg.what]);
            micImageRight.setImageDrawable(micImagesRight[msg.what]);
        }
    };

    // Read from the "partTopic" intent extra. It supplies the card text, the per-section prompt
    // lists, the save location, the archive name and the topic id used for upload.
    private PartTopic partTopic = null;// part3题目实例
    private Map<String, List<MockOObj>> fileMap;
    // Each list comes from fileMap under a MockConfig key. The code reads index 0 of both intro
    // lists, indices 0–1 of the Part 2 problems and 0–2 of the Part 3 problems, so those entries
    // must exist.
    private List<MockOObj> listPart2Intro, listPart2Problem, listPart3Intro, listPart3Problem;// partA、B、C题目
    // Recordings are written here, and the final zip archive is also created inside this
    // directory.
    private File answerFile = null;// 口试录音目录

    // Built once by initAnimationSet and reused each time the wave hint is started.
    private AnimationSet mAnimationSet1;
    private static final int MSG_WAVE3_ANIMATION_STOP = 3;// 口试录音波浪动画停止
    // Receives the delayed message posted by clearWaveAnimation and clears the wave animation a
    // second time, about 100 ms after the first clear.
    @SuppressWarnings("HandlerLeak")
    private WeakRefHandler mHandler = new WeakRefHandler(context) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAVE3_ANIMATION_STOP:
                    mWave1.clearAnimation();
                    break;
            }
        }
    };

    // Holds the playback most recently started; isPlaying checks against it decide whether a tap
    // stops audio or starts something new.
    private MockOVoicePlayListener mockOVoicePlayListener;
    private VoiceRecorder voiceRecorder;// 录音
    // Created in code in setDatas rather than bound from the layout; this central play control
    // drives every step from 1 to 9.
    private ImageView playVoiceImageView;

    // Both paths are built in initViews from the file manager's external mock directory; they stay
    // empty if that block throws before reaching them.
    private String p2StartSpeakingPath = "";// p2通用开场语
    private String p3TheEndPath = "";// p3结束语

    // Counts play taps since the last reset to 0, which happens on the next button or when the
    // Part 3 intro ends. mockoHandler shows a question's text only once this exceeds 1, so the
    // first listen is audio only and the second also shows the words. The value 1 also decides
    // when the wave hint appears.
    private int isShowCardContent = 0;// 1：手机播放环节 2：问题环节
    // Makes the one-minute countdown start only on the first play tap of step 1, even though the
    // introduction can be replayed during that minute.
    private boolean isStartTimeCountdown = false;// 是否开始1分钟倒计时
    // Set by a recording that meets the minimum length and cleared by the next button.
    // startAskQuestion and the play image read it to decide whether next and record start enabled.
    private boolean isRecorded = false;// 是否录制
    private int stepsNum = 1;// 步骤
    // Passed only to playbacks that carry a MockOObj, so msg.obj must be that object. At step 1,
    // or on a second or later listen, the object's content is shown; otherwise the card asks the
    // user to listen. The update is posted to the UI thread.
    @SuppressWarnings("HandlerLeak")
    private WeakRefHandler mockoHandler = new WeakRefHandler(context) {
        @Override
        public void handleMessage(Message msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MockOObj mockOObj = (MockOObj) msg.obj;
                    if (stepsNum == 1 || isShowCardContent > 1) {
                        textCardContent.setText(mockOObj.getPartContent() + "");
                    } else {
                        textCardContent.setText("请听问题!");
                    }
                }
            });
        }
    };


    /**
     * Function:初始化相关
     *
     * @param savedInstanceState
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout must be set and bound before any bound view field is used below.
        setContentView(R.layout.act_mocko_recording);
        ButterKnife.bind(this);
        Toast.makeText(context, R.string.text_tip_wear_earplugs, Toast.LENGTH_SHORT).show();

        // Frames are stored in the same order as the ids, so index 0 is the first drawable of each
        // side.
        int[] idsLeft = {R.drawable.speaking_lift_1, R.drawable.speaking_lift_2, R.drawable.speaking_lift_3,
                R.drawable.speaking_lift_4, R.drawable.speaking_lift_5};
        micImagesLeft = new Drawable[idsLeft.length];
        for (int i = 0; i < idsLeft.length; i++) {
            micImagesLeft[i] = ContextCompat.getDrawable(context, idsLeft[i]);
        }
        int[] idsRight = {R.drawable.speaking_right_1, R.drawable.speaking_right_2, R.drawable.speaking_right_3,
                R.drawable.speaking_right_4, R.drawable.speaking_right_5};
        micImagesRight = new Drawable[idsRight.length];
        for (int i = 0; i < idsRight.length; i++) {
            micImagesRight[i] = ContextCompat.getDrawable(context, idsRight[i]);
        }

        // Record and next stay disabled until a playback completion or a successful recording
        // enables them.
        btnStartRecord.setEnabled(false);
        btnPlayNext.setEnabled(false);

        //初始化Loading动画
        mAnimationSet1 = initAnimationSet();
        // Any exception in this block, such as a missing extra, is only logged. partTopic, the
        // lists and answerFile are then left unset for the later steps that use them.
        try {
            // For example, an external mock directory D gives D/p2_start_speaking.mp4, and the
            // closing line likewise resolves to D/p3_the_end.mp4.
            p2StartSpeakingPath = LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath() + File.separator + "p2_start_speaking" + ".mp4";
            p3TheEndPath = LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath() + File.separator + "p3_the_end" + ".mp4";

            //初始化题目集合
            partTopic = (PartTopic) getIntent().getExtras().get("partTopic");
            textCardContent.setText(partTopic.getCardText());//cardText
            fileMap = partTopic.getFileMap();
            listPart2Intro = fileMap.get(MockConfig.PART_TWO_INTRODUCE);
            listPart2Problem = fileMap.get(MockConfig.PART_TWO_PROBLEM);
            listPart3Intro = fileMap.get(MockConfig.PART_THREE_INTRODUCE);
            listPart3Problem = fileMap.get(MockConfig.PART_THREE_PROBLEM);

            //初始化口试文件存储路径  answer
            answerFile = new File(partTopic.getTopicSavePath() + File.separator + partTopic.getMockoSaveFileName() + File.separator + "answer");
            // The answer directory is topicSavePath/mockoSaveFileName/answer. If it already
            // exists, it is passed to the file manager's folder delete before this run writes new
            // recordings; otherwise it is created.
            if (answerFile.exists()) {
                LFLogger.i("删除  answer 目录下所有文件");
                LFApplication.lfApplication.getFileManager().deleteFolderFile(answerFile.getAbsolutePath(), true);
            } else {
                // A failure to create the directory is swallowed here. Recording and zipping later
                // write into this path.
                try {
                    LFLogger.i("新建 answer 目录");
                    answerFile.mkdirs();
                    LFLogger.i("口试录音目录：" + answerFile.getAbsolutePath());
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            LFLogger
                    .e(e.toString());
        }

        // Replaces the topic card text set above, so the first thing the user sees is the prompt
        // to press play.
        textCardContent.setText("请点击下面播放按钮开始！");
        btnStartRecord.setEnabled(false);//开始手机播放问题时，关闭录制按钮点击
        btnPlayNext.setEnabled(false);//开始手机播放问题时，关闭下一题点击
    }

    /**
     * 初始化点击监听
     */
    @Override
    protected void setListeners() {
        // Each registered view routes into onClick below; the play image gets its own listener in
        // setDatas because it is created there.
        leftButton.setOnClickListener(this);
        btnStartRecord.setOnClickListener(this);
        linPalyRes.setOnClickListener(this);
        textSubmit.setOnClickListener(this);
        btnPlayNext.setOnClickListener(this);
        relatRecordComplete.setOnClickListener(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("快速练习Part 2&3");
        // UNSPECIFIED measure specs give each view's natural size before layout has run. That size
        // is needed now to get the title bar height and to centre the play image.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        titlebar.measure(w, h);
        titlebarHigh = titlebar.getMeasuredHeight();
        playVoiceImageView = new ImageView(this);
        playVoiceImageView.setImageResource(R.drawable.selector_btn_mnks_paly);
        playVoiceImageView.setEnabled(true);
        RelativeLayout insertLayout = (RelativeLayout) findViewById(R.id.relative_srceen);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // For example, a 1080-pixel screen width and a 200-pixel image give a left margin of 540 −
        // 100 = 440.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Usable height excludes the status bar and the title bar height measured above, so the
        // image centres within the content area.
        int screenHeight = ScreenUtils.getScreenHeight(context)
                - ScreenUtils.getStatusBarHeight(context) - titlebarHigh;
        playVoiceImageView.measure(w, h);
        layoutParams.setMargins(
                (screenWidth / 2 - playVoiceImageView.getMeasuredWidth() / 2),
                (screenHeight / 2 - playVoiceImageView.getMeasuredHeight() / 2),
                0, 0);
        insertLayout.addView(playVoiceImageView, layoutParams);
        // Each tap first counts toward isShowCardContent and removes the wave hint. It then either
        // stops the current playback or starts whatever the current stepsNum calls for.
        playVoiceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowCardContent += 1;
                clearWaveAnimation();
                // The record button is enabled up front only if this step already has a valid
                // recording; otherwise it waits for playback to finish or be stopped.
                if (isRecorded) {
                    btnStartRecord.setEnabled(true);
                } else {
                    btnStartRecord.setEnabled(false);
                }

                // Tapping while audio plays stops it and makes recording available. On the first
                // listen, the wave hint then points at the record button.
                if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                    mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                    playVoiceImageView
                            .setImageResource(R.drawable.selector_btn_mnks_paly);
                    btnStartRecord.setEnabled(true);
                    if (isShowCardContent == 1) {
                        showWaveAnimation();
                    }
                } else {
                    // 播放开场白
                    if (stepsNum != 3) {
                        // At step 3 the image keeps its current look, because the talk is recorded
                        // without a prompt being replayed.
                        playVoiceImageView.setImageResource(R.drawable.mnks_paly_a);
                    }
                    if (stepsNum == 1) {//步骤一：播放p2介绍
                        // The countdown is armed once. On expiry it disables play, advances
                        // stepsNum from 1 to 2 and plays the opening line, whatever the
                        // introduction's playback state is.
                        if (!isStartTimeCountdown) {
                            isStartTimeCountdown = true;
                            timeCountdown.setVisibility(View.VISIBLE);
                            timeCountdown.setTimes(60 * 1000);//1分钟    60000毫秒
                            timeCountdown.start(new CountDownTimeSimpleTextView.CountdownProgressListener() {
                                @Override
                                public void onComplete() {
                                    //不能点击播放按钮
                                    playVoiceImageView.setEnabled(false);
                                    playVoiceImageView.setImageResource(R.drawable.mnks_paly_a);
                                    stepsNum++;
                                    LFLogger.e("计时完毕");
                                    timeCountdown.setVisibility(View.INVISIBLE);
                                    palyP2StartSpeaking();//步骤二：播放p2通用语
                                }
                            });
                        }
                        // Runs on every tap in step 1, so the introduction can be replayed until
                        // the minute runs out.
                        palyP2Intro();//播放介绍
                    } else if (stepsNum == 2 || stepsNum == 3) {
                        // 播放通用开场语完成时，自动开始录音，直接返回
                    } else if (stepsNum == 4) {//步骤四：播放p2问题一
                        // Steps 4, 5 and 7 to 9 each map to a fixed prompt index. Step 6 has no
                        // entry here because the next button plays the Part 3 introduction itself.
                        LFLogger.i(stepsNum + "、播放p2问题一");
                        // 对应第一个问题
                        startAskQuestion(0, listPart2Problem.get(0), playVoiceImageView);
                    } else if (stepsNum == 5) {//步骤五：播放p2问题二
                        LFLogger.i(stepsNum + "、播放p2问题二");
                        startAskQuestion(0, listPart2Problem.get(1), playVoiceImageView);
                    } else if (stepsNum == 7) {//步骤七：播放p3问题一
                        LFLogger.i(stepsNum + "、播放p3问题一");
                        startAskQuestion(0, listPart3Problem.get(0), playVoiceImageView);
                    } else if (stepsNum == 8) {//步骤八：播放p3问题二
                        LFLogger.i(stepsNum + "、播放p3问题二");
                        startAskQuestion(0, listPart3Problem.get(1), playVoiceImageView);
                    } else if (stepsNum == 9) {//步骤九：播放p3问题三
                        LFLogger.i(stepsNum + "、播放p3问题三");
                        startAskQuestion(0, listPart3Problem.get(2), playVoiceImageView);
                    }
                }
            }
        });
    }

    /**
     * 播放p2介绍
     */
    private void palyP2Intro() {
        // If a playback is running, this only stops it. Otherwise it plays the first Part 2 intro
        // through mockoHandler, whose content is shown because stepsNum is 1.
        textCardContent.setText("正在播放p2介绍！");
        LFLogger.i(stepsNum + "、播放p2介绍");
        if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
            mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
        } else {
            playVoiceImageView.setImageResource(R.drawable.mnks_paly_a);
            mockOVoicePlayListener = new MockOVoicePlayListener(context,
                    listPart2Intro.get(0), mockoHandler, playVoiceImageView, 0,
                    listPart2Intro.get(0).getPartRecord().getAbsolutePath(),
                    new VoicePlayListenerInterface() {
                        @Override
                        public void onError(String msg) {
                        }

                        @Override
                        public void onComplete() {
                            // Completion leaves stepsNum at 1, since only the countdown advances
                            // this step. Recording and next stay disabled.
                            LFLogger.i(stepsNum + "、p2介绍播放完毕");
                            playVoiceImageView
                                    .setImageResource(R.drawable.selector_btn_mnks_paly);
                            playVoiceImageView.setEnabled(true);
                            btnStartRecord.setEnabled(false);
                            btnPlayNext.setEnabled(false);
                        }

                        @Override
                        public void onQuit() {

                        }
                    });
        }
    }

    /**
     * p2开场语
     */
    private void palyP2StartSpeaking() {
        // Called only from the one-minute countdown. The opening line plays with no MockOObj or
        // handler, so the card text is set directly here.
        textCardContent.setText("正在播放p2开场语!");
        LFLogger.i(stepsNum + "、播放p2通用语音");
        playVoiceImageView.setEnabled(false);//播放过程中，禁止点击
        if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
            mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
        }
        playVoiceImageView.setImageResource(R.drawable.mnks_paly_a);
        mockOVoicePlayListener = new MockOVoicePlayListener(context, null,
                null, playVoiceImageView, 0, p2StartSpeakingPath,
                new VoicePlayListenerInterface() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onComplete() {
                        textCardContent.setText("请开始录制!");
                        LFLogger.i(stepsNum + "、p2通用语音完毕");
                        // The step becomes 3 before recording starts, so stopRecording applies the
                        // 60-second minimum and the step-3 branches.
                        stepsNum++;//步骤三：播放通用语音完毕
                        LFLogger.i(stepsNum + "、2分钟倒计时开始，自动开始录音");
                        // 2分钟，自动开始录音
                        playVoiceImageView
                                .setImageResource(R.drawable.selector_btn_mnks_paly);
                        playVoiceImageView.setEnabled(false);
                        btnStartRecord.setEnabled(true);
                        btnPlayNext.setEnabled(false);
                        textRecordingTime.setText("");
                        textRecordingTime.setVisibility(View.VISIBLE);
                        relatRecordComplete.setVisibility(View.GONE);
                        btnStartRecord.setPressed(true);
                        //第三步：带开头的题目，2分钟倒计时自动开始录音
                        timeCountdown.setVisibility(View.VISIBLE);
                        // 120 × 1000 ms. If the countdown is still running when it expires, it
                        // stops the recording, enables next and switches the record button to its
                        // repeat look.
                        timeCountdown.setTimes(120 * 1000);//2分钟    120000毫秒
                        timeCountdown
                                .start(new CountDownTimeSimpleTextView.CountdownProgressListener() {

                                    @Override
                                    public void onComplete() {
                                        LFLogger.i(stepsNum
                                                + "、2分钟倒计时完毕，结束开始录音");
                                        playVoiceImageView.setEnabled(false);
                                        btnPlayNext.setEnabled(true);
                                        timeCountdown
                                                .setVisibility(View.INVISIBLE);
                                        textRecordingTime
                                                .setVisibility(View.GONE);
                                        micImageLeft.setVisibility(View.GONE);
                                        micImageRight
                                                .setVisibility(View.GONE);
                                        btnStartRecord
                                                .setBackgroundResource(R.drawable.selector_btn_mnks_rept);
                                        stopRecording();
                                    }
                                });
                        // The file is named after the intro record with ".mp4" replaced by "0";
                        // for example, intro.mp4 becomes intro0, and startRecording appends
                        // "_answer". String.replace swaps every occurrence, not just the
                        // extension.
                        startRecording(listPart2Intro.get(0).getPartRecord().getName().replace(".mp4", "0"));
                    }

                    @Override
                    public void onQuit() {
                    }
                });
    }

    /**
     * 播放p3介绍
     */
    private void palyP3Intro() {
        // Reached only from the next button at step 6. No handler is passed, so the card text
        // stays as set here.
        textCardContent.setText("正在播放p3介绍！");
        playVoiceImageView.setImageResource(R.drawable.mnks_paly_a);
        mockOVoicePlayListener = new MockOVoicePlayListener(context, null,
                null, playVoiceImageView, 0, listPart3Intro.get(0)
                .getPartRecord().getAbsolutePath(),
                new VoicePlayListenerInterface() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onComplete() {
                        playVoiceImageView
                                .setImageResource(R.drawable.mnks_paly);
                        // Resets the listen counter so the first Part 3 question is again audio
                        // only on its first hearing.
                        isShowCardContent = 0;
                        playVoiceImageView.setEnabled(true);
                        btnStartRecord.setEnabled(false);
                        btnPlayNext.setEnabled(false);
                        // Moves from 6 to 7 only when the intro finishes; until then the
                        // next-button handler keeps the play image disabled.
                        stepsNum++;
                        textCardContent.setText("请点击播放按钮开始听问题！");

                    }

                    @Override
                    public void onQuit() {

                    }
                });
    }

    /**
     * paly结束语
     */
    private void paly3TheEnd() {
        // Reached only from the submit button. Play stays disabled during and after the closing
        // line, so the session cannot restart.
        textCardContent.setText("正在播放P3结束语！");
        playVoiceImageView.setEnabled(false);
        mockOVoicePlayListener = new MockOVoicePlayListener(context, null,
                null, playVoiceImageView, 0, p3TheEndPath,
                new VoicePlayListenerInterface() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onComplete() {
                        playVoiceImageView
                                .setImageResource(R.drawable.selector_btn_mnks_paly);
                        playVoiceImageView.setEnabled(false);
                        btnStartRecord.setEnabled(false);
                        btnPlayNext.setEnabled(false);
                        // The archive lists the Part 2 intro record, every Part 2 problem record,
                        // the Part 3 intro record and every Part 3 problem record. It then adds
                        // each path FileManager.readfile reports under the answer directory, which
                        // is where recordings are written.
                        Collection<File> collectionFile = new ArrayList<>();
                        collectionFile.add(listPart2Intro.get(0).getPartRecord());
                        for (int i = 0; i < listPart2Problem.size(); i++) {
                            collectionFile.add(listPart2Problem.get(i)
                                    .getPartRecord());
                        }
                        collectionFile.add(listPart3Intro.get(0)
                                .getPartRecord());
                        for (int i = 0; i < listPart3Problem.size(); i++) {
                            collectionFile.add(listPart3Problem.get(i)
                                    .getPartRecord());
                        }
                        //添加录音文件
                        List<String> fileNameList = FileManager.readfile(answerFile.getAbsolutePath());
                        for (int i = 0; i < fileNameList.size(); i++) {
                            collectionFile.add(new File(fileNameList.get(i)));
                        }

                        try {
                            // Written as answer/mockoSaveFileName.zip inside the same directory it
                            // reads from. An IOException is only printed, and the upload step
                            // below still runs with this path.
                            ZipUtils.zipFiles(collectionFile, new File(answerFile.getAbsolutePath() + File.separator + partTopic.getMockoSaveFileName() + ".zip"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // With auto-upload off in the stored settings, the user is asked first
                        // through showShareAlert; otherwise upload starts immediately.
                        if (!LFApplication.lfApplication.getsPReinstall().getSetInfo().isAutoUpload()) {
                            showShareAlert();
                        } else {
                            uploadExam(partTopic.getTopicId(), answerFile.getAbsolutePath() + File.separator + partTopic.getMockoSaveFileName() + ".zip");
                        }
                    }

                    @Override
                    public void onQuit() {

                    }
                });
    }

    /**
     * 播放问题
     *
     * @param num
     * @param mockOObj
     * @param imageView
     */
    private void startAskQuestion(int num, MockOObj mockOObj, ImageView imageView) {
        // The record button shows its repeat look if this step already has a valid recording, and
        // its record look otherwise. recordStatus is reset so the next tap on it starts a new
        // recording.
        if (isRecorded) {
            btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_rept);
        } else {
            btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
        }
        recordStatus = 0;
        // Cleared so that mockoHandler alone decides what the card shows while the question plays.
        textCardContent.setText("");
        // Plays through mockoHandler, so the question text appears only once isShowCardContent
        // exceeds 1.
        mockOVoicePlayListener = new MockOVoicePlayListener(context, mockOObj, mockoHandler, imageView, 0,
                mockOObj.getPartRecord().getPath(), new VoicePlayListenerInterface() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {
                // Next becomes usable only when this step already holds a recording that met the
                // minimum length.
                if (isRecorded) {
                    btnPlayNext.setEnabled(true);
                } else {
                    btnPlayNext.setEnabled(false);
                }
                btnStartRecord.setEnabled(true);
                imageView.setImageResource(R.drawable.selector_btn_mnks_paly);
                textCardContent.setText("请点击中间录制按钮开始录音!");
                if (isShowCardContent == 1) {
                    showWaveAnimation();
                }
            }

            @Override
            public void onQuit() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps judged as fast double clicks by CommonUtils are dropped entirely.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            switch (v.getId()) {
                case R.id.top_title_left_img:
                    exitRecordingPrompt();
                    break;
                //播放答案
                case R.id.lin_paly_res:
                    // Replays the path of the latest VoiceRecorder, so a recording must have been
                    // started earlier in this session.
                    LFLogger.d("音频路径:" + voiceRecorder.voiceFilePath);
                    try {
                        if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                            mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                        } else {
                            textCardContent.setText("正在回放录音");
                            // Replay uses imgPaly with the voice icon resource; a tap while any
                            // audio plays stops it instead.
                            mockOVoicePlayListener = new MockOVoicePlayListener(context, null, null, imgPaly,
                                    R.drawable.voice_from_icon, voiceRecorder.voiceFilePath, new VoicePlayListenerInterface() {
                                @Override
                                public void onError(String msg) {

                                }

                                @Override
                                public void onComplete() {
                                    // At step 9 the hint points to the submit button rather than
                                    // the next question.
                                    if (stepsNum == 9) {
                                        textCardContent.setText("您可以点击确定完成该测试！");
                                    } else {
                                        textCardContent.setText("你可以重新录制或者点击播放按钮再次听问题,还可以点击最下方按钮进行下一题!");
                                    }
                                }

                                @Override
                                public void onQuit() {

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LFLogger.e(e.getMessage());
                    }
                    break;
                //开始录音，录音结束
                case R.id.btn_start_record:
                    // recordStatus 0 starts a recording and 1 stops the current one.
                    clearWaveAnimation();
                    if (recordStatus == 0) {
                        textRecordingTime.setText("");
                        textRecordingTime.setVisibility(View.VISIBLE);
                        relatRecordComplete.setVisibility(View.GONE);
                        btnStartRecord
                                .setBackgroundResource(R.drawable.selector_btn_mnks_vol);

                        String recordName = "";
                        // At step 3 the two-minute talk is re-recorded under the same name that
                        // palyP2StartSpeaking used, and the full two-minute countdown restarts.
                        if (stepsNum == 3) {
                            LFLogger
                                    .i(stepsNum + "、重新录制2分钟");
                            recordName = listPart2Intro.get(0)
                                    .getPartRecord().getName()
                                    .replace(".mp4", "0");
                            timeCountdown.setVisibility(View.VISIBLE);
                            timeCountdown.setTimes(120 * 1000);//2分钟
                            timeCountdown
                                    .start(new CountDownTimeSimpleTextView.CountdownProgressListener() {
                                        @Override
                                        public void onComplete() {
                                            LFLogger
                                                    .i(stepsNum
                                                            + "、2分钟倒计时完毕");
                                            playVoiceImageView
                                                    .setEnabled(false);
                                            btnPlayNext.setEnabled(true);
                                            timeCountdown
                                                    .setVisibility(View.INVISIBLE);
                                            LFLogger
                                                    .e("计时完毕");
                                            textRecordingTime
                                                    .setVisibility(View.GONE);
                                            micImageLeft
                                                    .setVisibility(View.GONE);
                                            micImageRight
                                                    .setVisibility(View.GONE);
                                            btnStartRecord
                                                    .setBackgroundResource(R.drawable.selector_btn_mnks_rept);
                                            stopRecording();
                                        }
                                    });
                        } else if (stepsNum == 4) {
                            // Question steps name the recording after the prompt file with ".mp4"
                            // removed; for example, q1.mp4 gives q1, stored as q1_answer.
                            recordName = listPart2Problem.get(0)
                                    .getPartRecord().getName()
                                    .replace(".mp4", "");
                        } else if (stepsNum == 5) {
                            recordName = listPart2Problem.get(1)
                                    .getPartRecord().getName()
                                    .replace(".mp4", "");
                        } else if (stepsNum == 7) {
                            recordName = listPart3Problem.get(0)
                                    .getPartRecord().getName()
                                    .replace(".mp4", "");
                        } else if (stepsNum == 8) {
                            recordName = listPart3Problem.get(1)
                                    .getPartRecord().getName()
                                    .replace(".mp4", "");
                        } else if (stepsNum == 9) {
                            recordName = listPart3Problem.get(2)
                                    .getPartRecord().getName()
                                    .replace(".mp4", "");
                        }
                        startRecording(recordName);
                    } else if (recordStatus == 1) {
                        textRecordingTime.setVisibility(View.GONE);
                        micImageLeft.setVisibility(View.GONE);
                        micImageRight.setVisibility(View.GONE);
                        btnStartRecord
                                .setBackgroundResource(R.drawable.selector_btn_mnks_rept);
                        // A manual stop goes through the same minimum-length check as a countdown
                        // stop.
                        stopRecording();
                    } else if (recordStatus == 2) {//录制成功后，重新录制其他题目
                        textRecordingTime.setVisibility(View.GONE);
                        relatRecordComplete.setVisibility(View.GONE);
                        btnStartRecord
                                .setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                        recordStatus = 0;
                    }
                    break;
                case R.id.text_submit:
                    // Any replay is stopped first, so it does not overlap the closing line.
                    if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                        mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                    }
                    paly3TheEnd();
                    break;
                case R.id.btn_play_next:
                    // Stops a running two-minute countdown, whose expiry handler would otherwise
                    // call stopRecording during a later step.
                    if (timeCountdown.isRun()) {
                        timeCountdown.stop();
                    }
                    // Resets the per-step state (isRecorded, recordStatus and the listen counter)
                    // before the step number advances.
                    isRecorded = false;//下一题，重置false
                    relatRecordComplete.setVisibility(View.INVISIBLE);
                    btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                    recordStatus = 0;
                    isShowCardContent = 0;
                    playVoiceImageView.setEnabled(true);
                    btnStartRecord.setEnabled(false);
                    stepsNum++;
                    textCardContent.setText("请点击播放按钮继续听题!");
                    // Entering step 6 plays the Part 3 intro at once. Play stays disabled until
                    // the intro's completion moves the session to step 7.
                    if (stepsNum == 6) {
                        palyP3Intro();//播放Part3介绍
                        playVoiceImageView.setEnabled(false);
                    }
                    // Step 9 is the last question, so the next button is hidden and submit becomes
                    // the way forward.
                    if (stepsNum == 9) {
                        btnPlayNext.setVisibility(View.INVISIBLE);
                    }
                    btnPlayNext.setEnabled(false);
                    break;
            }
        }
    }

    /**
     * 录音相关
     */
    private int titlebarHigh = 0;
    // 0 means ready to record and 1 means recording. It becomes 1 only after
    // VoiceRecorder.startRecording returns without throwing.
    private int recordStatus = 0;

    /**
     * 开始录音
     *
     * @param pathName 录音文件名
     */
    private void startRecording(String pathName) {
        // Play and next are disabled for the length of the recording; stopRecording or its callers
        // re-enable them.
        textCardContent.setText("正在录制！");
        playVoiceImageView.setEnabled(false);
        btnPlayNext.setEnabled(false);
        clearWaveAnimation();
        // Without usable storage, a snackbar is shown and nothing starts, so recordStatus keeps
        // its previous value.
        if (!FileManager.isCanUseSD()) {
            String needSdCardMsg = getResources().getString(
                    R.string.Send_voice_need_sdcard_support);
            SnackbarUtils.ShortSnackbar(layoutView, needSdCardMsg, 3).show();
            return;
        } else {
            try {
                btnStartRecord.setBackgroundResource(R.drawable.mnks_vol_h);
                // Any playback in progress is stopped before recording begins.
                if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                    mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                }
                LFLogger.i("开始录制");
                // Each recording gets a new recorder, wired to micImageHandler for the microphone
                // images. The file goes into answerFile under pathName plus "_answer".
                voiceRecorder =
                        new VoiceRecorder(
                                micImageHandler);
                voiceRecorder.startRecording(getApplicationContext(),
                        answerFile.getAbsolutePath(), pathName + "_answer",
                        new VoiceRecorder.RecodTimeListener() {
                            @Override
                            public void onTime(final int time) {
                                LFLogger.i("time:" + time);
                                // The label is updated on the UI thread and shows time + 1; for
                                // example, a callback value of 0 reads as 1s.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        textRecordingTime.setText("已录制：" +
                                                (time + 1) + "s");
                                    }
                                });
                            }
                        });
                micImageLeft.setVisibility(View.VISIBLE);
                micImageRight.setVisibility(View.VISIBLE);
                recordStatus = 1;//录音中
            } catch (Exception e) {
                // On failure the microphone images are hidden, any partial recording is discarded
                // and a snackbar reports the error. recordStatus is left unchanged.
                micImageLeft.setVisibility(View.GONE);
                micImageRight.setVisibility(View.GONE);
                btnStartRecord.setPressed(false);
                if (voiceRecorder != null) {
                    voiceRecorder.discardRecording();
                }
                SnackbarUtils.ShortSnackbar(layoutView, "录制失败", 3).show();
                LFLogger.e("录制失败:" + e.getMessage());
            }
        }
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // Play is re-enabled first, so every outcome below leaves the user able to hear the
        // question again.
        playVoiceImageView.setEnabled(true);
        btnStartRecord.setPressed(true);
        String noPermissionMsg = getResources().getString(
                R.string.Recording_without_permission);
        String tooShortMsg = getResources().getString(
                R.string.The_recording_time_is_too_short);
        String tooShortMsg2 = getResources().getString(
                R.string.The_recording_time_is_too_short_2);
        try {
            // The returned length is compared against a minimum of 60 seconds at step 3 and 10
            // seconds at every other step.
            int length = voiceRecorder.stopRecoding();// 返回录音时间
            int timeLong;
            // For example, a 45-second talk at step 3 fails because 45 < 60, while a 12-second
            // answer at step 4 passes because 12 ≥ 10.
            if (stepsNum == 3) {
                timeLong = 60;
            } else {
                timeLong = 10;
            }
            if (length >= timeLong) {//录制成功
                SnackbarUtils.ShortSnackbar(layoutView, "录制成功！" + length + "s", 1).show();
                relatRecordComplete.setVisibility(View.VISIBLE);
                micImageLeft.setVisibility(View.GONE);
                micImageRight.setVisibility(View.GONE);
                btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_rept);
                textRecordTime.setText(length + "s");
                recordStatus = 0;
                isRecorded = true;

                playVoiceImageView.setEnabled(true);
                btnStartRecord.setEnabled(true);
                btnPlayNext.setEnabled(true);
                textCardContent.setText("录制成功，你可以重新录制或者点击播放按钮再次听问题,还可以点击最下方按钮进行下一题!");
                //p2两分钟陈述
                if (stepsNum == 3) {
                    if (timeCountdown.isRun()) {
                        timeCountdown.pause();
                        timeCountdown.setVisibility(View.INVISIBLE);
                    }
                    textSubmit.setVisibility(View.GONE);
                    textCardContent.setText("录制成功，你可以重新录制或者点击最下方按钮进行下一题!");
                } else if (stepsNum == 9) {
                    textCardContent.setText("录制成功，你可以重新录制或者点击播放按钮再次听问题,还可以点击确定完成该测试!");
                    textSubmit.setVisibility(View.VISIBLE);
                    playVoiceImageView.setEnabled(true);
                    btnStartRecord.setEnabled(true);
                    btnPlayNext.setEnabled(false);
                }
            } else {
                // A result of -1011 from the recorder gets the no-permission message. Any other
                // short result gets a too-short message, with a separate string for step 3.
                if (length == -1011) {
                    SnackbarUtils.ShortSnackbar(layoutView, noPermissionMsg, 3).show();
                    recordStatus = 0;
                    btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                    textCardContent.setText("请重新录制！");
                    if (timeCountdown.isRun()) {
                        timeCountdown.pause();
                        timeCountdown.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (stepsNum == 3) {
                        SnackbarUtils.ShortSnackbar(layoutView, tooShortMsg2, 3).show();
                    } else {
                        SnackbarUtils.ShortSnackbar(layoutView, tooShortMsg, 3).show();
                    }
                    recordStatus = 0;
                    btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                    textCardContent.setText("请重新录制！");
                    if (timeCountdown.isRun()) {
                        timeCountdown.pause();
                        timeCountdown.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while stopping leaves the screen ready to record again and hides a
            // running countdown.
            LFLogger.e(e.getMessage());
            recordStatus = 0;
            textCardContent.setText("请重新录制！");
            btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
            if (timeCountdown.isRun()) {
                timeCountdown.pause();
                timeCountdown.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen discards an in-progress recording through VoiceRecorder's static
        // current listener; any exception from that is ignored.
        super.onPause();
        try {
            if (VoiceRecorder.isRecording) {
                VoiceRecorder.currentVoiceRecorderListener.discardRecording();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is intercepted and routed to the exit prompt. Repeated events
        // from a held key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exitRecordingPrompt();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void showShareAlert() {
        final AlertDialog dlg;
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would overwrite content set earlier.
        dlg = new AlertDialog.Builder(MockORecordPartTwoThreeActivity.this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.panel_prompt_to_share);
        Button ok = (Button) window.findViewById(R.id.btn_exit_ensure);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirming uploads the archive built by paly3TheEnd; cancelling closes the
                // screen without uploading.
                dlg.cancel();
                uploadExam(partTopic.getTopicId(), answerFile.getAbsolutePath() + File.separator + partTopic.getMockoSaveFileName() + ".zip");
            }
        });
        Button cancel = (Button) window.findViewById(R.id.btn_exit_canel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
                finish();
            }
        });
    }


    // Sends a multipart POST carrying the user's stored details, the topic id and the zip file.
    // tag(this) ties the request to this activity for OkGo's tag-based cancellation.
    private void uploadExam(int topicId, String mockoZipPath) {
        File file = new File(mockoZipPath);
        UserInfo userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        String uploadUrl = AppConfig.CURRENT_ADDRESS + "/client/exam/uploadExam.go";
        OkGo.<String>post(uploadUrl)
                .tag(this)
                .params("type", "2")
                .params("email", userInfo.getEmail())
                .params("userId", userInfo.getUserId() + "")
                .params("password", userInfo.getPassWord())
                .params("topicId", topicId + "")
                .params("records", "")
                .params("file", file)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        LFLogger.e("start upload");
                        // The progress dialog opened here is removed in onSuccess, onError and
                        // onFinish.
                        DialogUtils.showProgressDialog(context, 0,
                                "正在上传，请稍候");
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        LFLogger.i("(int) progress:" + (int) (progress.fraction * 100));
                    }

                    @Override
                    public void onSuccess(final Response<String> response) {
                        // 这里返回的信息应该为一个JSONObject.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LFLogger.e("onResponse()," + response.body());
                                DialogUtils.removeDialog(context);
                                try {
                                    // The body's "result" field is itself JSON text, so it is
                                    // parsed a second time. Success means a value of 1 under
                                    // either "success" or "SUCCESS"; for example, a result string
                                    // of {"SUCCESS":1} passes.
                                    JSONObject json = new JSONObject(response.body());
                                    String result = json.optString("result");
                                    JSONObject resultjson = new JSONObject(result);
                                    int success = resultjson.optInt("success");
                                    int SUCCESS = resultjson.optInt("SUCCESS");
                                    if (1 == success || 1 == SUCCESS) {
                                        ToastUtils.showShortToast(context, "上传成功！");
                                        DialogUtils.removeDialog(context);
                                        // On success the topic is passed to MockOCompleteActivity,
                                        // then this screen stops all audio and recording and
                                        // finishes.
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context, MockOCompleteActivity.class);
                                        bundle.putSerializable("partTopic", partTopic);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        stopAllAndFinish();
                                    } else {
                                        //操作提示：
                                        SnackbarUtils.ShortSnackbar(layoutView, "上传失败，请重新上传！", 3).show();
                                    }

                                } catch (JSONException e) {
                                    // A body that is not valid JSON is only logged, so the user
                                    // sees no message in that case.
                                    LFLogger.i("uploadUserPhoto()--->onSuccess():Exception---》" + e
                                            .getMessage());
                                }
                            }
                        });

                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls this after success or error, so the progress dialog is
                        // removed whatever the outcome.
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

    /**
     * 初始化loading动画
     *
     * @return
     */
    private AnimationSet initAnimationSet() {
        // The set shares one interpolator. Both parts run for 900 ms and repeat without end (-1),
        // scaling from 1.0 to 1.6 about the view's centre while fading from 1.0 to 0.1.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation smallAnimation = new ScaleAnimation(1.0F, 1.6F, 1.0F,
                1.6F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        smallAnimation.setDuration(900L);
        smallAnimation.setRepeatCount(-1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.1F);
        alphaAnimation.setDuration(900L);
        alphaAnimation.setRepeatCount(-1);
        animationSet.addAnimation(smallAnimation);
        animationSet.addAnimation(alphaAnimation);

        return animationSet;
    }


    /**
     * 显示波浪动画
     */
    private void showWaveAnimation() {
        // Called only after the first listen of a question or intro is stopped or completes, when
        // isShowCardContent equals 1.
        mWave1.setVisibility(View.VISIBLE);
        mWave1.startAnimation(mAnimationSet1);
    }

    /**
     * 清除波浪动画
     */
    private void clearWaveAnimation() {
        mWave1.setVisibility(View.GONE);
        mWave1.clearAnimation();
        // The view is hidden and cleared at once, and mHandler clears its animation again 100 ms
        // later.
        mHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION_STOP, 100);
    }


    /**
     * 退出录音提示
     */
    private void exitRecordingPrompt() {
        ExitDialog.Builder builder = new ExitDialog.Builder(
                MockORecordPartTwoThreeActivity.this);
        // Confirming clears the wave hint and runs the full teardown; cancelling leaves the
        // session as it was.
        builder.setMessage("当前题目未做完，您确定退出？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearWaveAnimation();
                        //点击确定退出
                        stopAllAndFinish();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 特殊键退出处理
     */
    private void stopAllAndFinish() {
        // Shared teardown for confirmed exit and successful upload. It stops the countdown, stops
        // playback, discards any recording through VoiceRecorder's static hook, then finishes.
        if (timeCountdown.isRun()) {
            timeCountdown.stop();
        }
        if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
            mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
        }
        if (VoiceRecorder.isRecording) {
            VoiceRecorder.currentVoiceRecorderListener.discardRecording();
        }
        finish();
    }
}
