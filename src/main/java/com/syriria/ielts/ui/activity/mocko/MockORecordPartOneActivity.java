/*
 * Runs a guided speaking-practice session for part one: an intro clip, then two question clips,
 * with one recorded answer per question, then zips and uploads the result. A play button added in
 * setDatas drives playback, and stepsNum selects what it plays (0 intro, 1 first question, 2
 * second question); the players' onComplete callbacks then enable the next controls. onClick
 * handles recording, replay of the answer, moving on, and submit, using the shared fields
 * stepsNum, isShowCardContent, isRecorded, recordStatus and the current mockOVoicePlayListener.
 * setDatas and the click handlers rely on the views, topic lists and answer directory prepared in
 * initViews. Submit zips the question clips with every file in the answer directory, then uploads
 * directly or asks first, depending on the auto-upload setting.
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
 * Mocko part 1
 */
@SuppressLint({"ClickableViewAccessibility", "HandlerLeak"})
public class MockORecordPartOneActivity extends BaseActivity implements View.OnClickListener {
    private static final int OFFSET = 300;
    // The activity itself, used as the context for the handlers, dialogs, toasts and progress
    // dialogs below.
    private Context context = MockORecordPartOneActivity.this;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.img_speaking_lift)
    ImageView micImageLeft;
    @BindView(R.id.img_speaking_right)
    ImageView micImageRight;
    @BindView(R.id.text_record_time)
    TextView textRecordTime;
    @BindView(R.id.text_submit)
    TextView textSubmit;
    @BindView(R.id.btn_start_record)
    Button btnStartRecord;
    @BindView(R.id.text_recording_time)
    TextView textRecordingTime;
    long duration;
    @BindView(R.id.img_paly)
    ImageView imgPaly;
    @BindView(R.id.lin_paly_res)
    LinearLayout linPalyRes;
    @BindView(R.id.btn_play_next)
    Button btnPlayNext;
    @BindView(R.id.titlebar_lin)
    RelativeLayout titlebar;
    @BindView(R.id.text_card_content)
    TextView textCardContent;
    @BindView(R.id.time_countdown)
    CountDownTimeSimpleTextView timeCountdown;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.relat_record_complete)
    LinearLayout relatRecordComplete;
    @BindView(R.id.img_wave_1)
    ImageView mWave1;
    // Five level frames per side, filled in initViews; micImageHandler picks one by message code.
    private Drawable[] micImagesLeft;
    private Drawable[] micImagesRight;
    // Given to each VoiceRecorder; msg.what indexes both frame arrays, so it must stay in 0..4 or
    // the lookup throws.
    private WeakRefHandler micImageHandler = new WeakRefHandler(context) {
        @Override
        public void handleMessage(Message msg) {
            micImageLeft.setImageDrawable(micImagesLeft[msg.what]);
            micImageRight.setImageDrawable(micImagesRight[msg.what]);
        }
    };
    // Read from the "partTopic" intent extra; it supplies the clip lists, save paths, topic id and
    // zip name.
    private PartTopic partTopic = null;
    // Directory <topicSavePath>/<mockoSaveFileName>/answer; recordings are written here and the
    // submit zip is created here too.
    private File answerFile = null;
    // Only index 0 of the intro list and indices 0 and 1 of the problem list are used, so each
    // list needs that many entries.
    private List<MockOObj> listPart1Intro;
    private List<MockOObj> listPart1Problem;
    // Recreated for every recording attempt; the replay case reads voiceFilePath from it, so it is
    // null until the first recording starts.
    private VoiceRecorder voiceRecorder;
    // Message code 3 clears the wave animation again; clearWaveAnimation posts it 100 ms after its
    // own clear.
    private WeakRefHandler mHandler = new WeakRefHandler(context) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    mWave1.clearAnimation();
                    break;
            }
        }
    };
    // One shared animation built in initViews; showWaveAnimation restarts it on mWave1 each time.
    private AnimationSet mAnimationSet1;
    private ImageView playVoiceImageView;
    // Holds the most recently started player only, so the isPlaying and stop checks throughout the
    // class apply to the last clip started: intro, question or answer replay.
    private MockOVoicePlayListener mockOVoicePlayListener;
    private Map<String, List<MockOObj>> fileMap;
    // Counts taps on the play button since the last reset (intro completion or the next button);
    // the wave animation is shown only when it equals 1, and mockoHandler shows the clip text once
    // it exceeds 1.
    private int isShowCardContent = 0;// 控制跟随动画的项

    // Goes 0 to 1 when the intro finishes and 1 to 2 on the next button; it also picks the
    // recording name and the final-question prompts.
    private int stepsNum = 0;// 控制 提问与答题的执行步骤

    // Passed to the intro and question players, which must send their MockOObj in msg.obj.
    private WeakRefHandler mockoHandler = new WeakRefHandler(context) {

        @Override
        public void handleMessage(final Message msg) {
            // The text change is posted to the UI thread, so this handler does not depend on the
            // thread that sends the message.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    MockOObj mockOObj = (MockOObj) msg.obj;
                    // The intro text always shows; for a question, the first play (count 1) shows
                    // only the listen prompt, and a second tap (count 2) shows the question text.
                    if (stepsNum == 0 || isShowCardContent > 1) {
                        textCardContent.setText("" + mockOObj.getPartContent());
                    } else {
                        textCardContent.setText("请听问题！");
                    }

                }
            });

        }

    };

    // Set only after a recording of at least 10 s succeeds and cleared by the next button; it
    // picks the record button's icon and whether the next button is enabled.
    private boolean isRecorded = false;
    private int titlebarHigh = 0;
    private int recordStatus = 0;// 当前录制状态 0 初始化/重新录制 1开始录制 2已经录制完成

    // Binds the views, builds the level frames, loads the topic's clips and prepares an empty
    // answer directory; the play and record controls start disabled.
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mocko_recording);
        ButterKnife.bind(this);

        // Reminds the user to wear earphones, shown once when the screen opens.
        Toast.makeText(context, R.string.text_tip_wear_earplugs,
                Toast.LENGTH_SHORT).show();

        micImagesLeft = new Drawable[]{
                ContextCompat.getDrawable(context, R.drawable.speaking_lift_1),
                ContextCompat.getDrawable(context, R.drawable.speaking_lift_2),
                ContextCompat.getDrawable(context, R.drawable.speaking_lift_3),
                ContextCompat.getDrawable(context, R.drawable.speaking_lift_4),
                ContextCompat.getDrawable(context, R.drawable.speaking_lift_5)};
        micImagesRight = new Drawable[]{
                ContextCompat.getDrawable(context, R.drawable.speaking_right_1),
                ContextCompat.getDrawable(context, R.drawable.speaking_right_2),
                ContextCompat.getDrawable(context, R.drawable.speaking_right_3),
                ContextCompat.getDrawable(context, R.drawable.speaking_right_4),
                ContextCompat.getDrawable(context, R.drawable.speaking_right_5),};

        // Recording stays disabled until a question has been played.
        btnStartRecord.setEnabled(false);
        // 播放结束 才能继续进行
        btnPlayNext.setEnabled(false);

        mAnimationSet1 = initAnimationSet();

        // Any failure here, such as a missing extra or a missing map entry, is only logged; setup
        // continues and the start prompt is still shown.
        try {
            partTopic = (PartTopic) getIntent().getExtras().get("partTopic");
            textCardContent.setText(partTopic.getCardText());

            fileMap = partTopic.getFileMap();

            listPart1Intro = fileMap.get(MockConfig.PART_ONE_INTRODUCE);
            listPart1Problem = fileMap.get(MockConfig.PART_ONE_PROBLEM);

            answerFile = new File(partTopic.getTopicSavePath() + File.separator
                    + partTopic.getMockoSaveFileName() + File.separator
                    + "answer");
            // An existing directory is emptied because submit zips every file it finds here, so
            // answers from an earlier session would otherwise be included.
            if (answerFile.exists()) {
                LFLogger.i("删除  answer 目录下所有文件");
                LFApplication.lfApplication.getFileManager().deleteFolderFile(
                        answerFile.getAbsolutePath(), true);

            } else {
                LFLogger.i("新建 answer 目录");
                answerFile.mkdirs();
                LFLogger.i("口试录音目录：" + answerFile.getAbsolutePath());
            }
        } catch (Exception e) {
            LFLogger.e(e.toString());
        }

        // Asks the user to tap the play button to begin; this replaces the card text set above.
        textCardContent.setText("请点击下面播放按钮开始！");
        btnStartRecord.setEnabled(false);
        // 播放结束 才能继续进行
        btnPlayNext.setEnabled(false);
    }

    // Measures the title bar and places a play button in the centre of the area below the status
    // bar and title bar; this button drives every intro and question playback.
    @Override
    protected void setDatas() {
        topTitleTextview.setText("快速练习Part 1");

        // UNSPECIFIED specs let the title bar and the button report their natural sizes before any
        // layout pass has run.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        titlebar.measure(w, h);
        titlebarHigh = titlebar.getMeasuredHeight();

        // 语音播放按钮
        playVoiceImageView = new ImageView(this);
        playVoiceImageView.setImageResource(R.drawable.selector_btn_mnks_paly);
        playVoiceImageView.setEnabled(true);

        RelativeLayout insetLayout = (RelativeLayout) findViewById(R.id.relative_srceen);
        RelativeLayout.LayoutParams loLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Usable height is the screen height minus the status bar and the measured title bar.
        int screenHeight = ScreenUtils.getScreenHeight(context)
                - ScreenUtils.getStatusBarHeight(context) - titlebarHigh;
        playVoiceImageView.measure(w, h);
        // Centres the button by its measured size, e.g. a width of 1080 and a button 200 wide
        // gives X = 540 - 100 = 440.
        int X = (screenWidth / 2) - (playVoiceImageView.getMeasuredWidth() / 2);
        int Y = (screenHeight / 2) - (playVoiceImageView.getMeasuredHeight() / 2);
        loLayoutParams.setMargins(X, Y, 0, 0);
        insetLayout.addView(playVoiceImageView, loLayoutParams);
        // Each tap either stops the current clip or starts the clip for the current step.
        playVoiceImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Counted before anything else, so the first tap of a step makes the count 1.
                isShowCardContent++;
                clearWaveAnimation();
                // Recording is allowed during a play only when an answer already exists; otherwise
                // it waits for the clip to end or be stopped.
                if (isRecorded) {
                    btnStartRecord.setEnabled(true);
                } else {
                    btnStartRecord.setEnabled(false);
                }
                // Stopping a clip early also unlocks recording, and the wave is shown only if this
                // was the first play of the step.
                if (mockOVoicePlayListener != null
                        && mockOVoicePlayListener.isPlaying()) {
                    mockOVoicePlayListener.currentPlayListener
                            .stopPlayVoice();
                    playVoiceImageView
                            .setImageResource(R.drawable.selector_btn_mnks_paly);
                    // 暂停后可录制
                    btnStartRecord.setEnabled(true);

                    if (isShowCardContent == 1) {
                        showWaveAnimation();
                    }
                } else {
                    playVoiceImageView
                            .setImageResource(R.drawable.mnks_paly_a);
                    // Separate ifs are enough because stepsNum changes only in callbacks that run
                    // after this handler, so only one branch matches per tap.
                    if (stepsNum == 0) {
                        LFLogger.i("P1介绍：文件名称-->"
                                + listPart1Intro.get(0).getPartRecord().getName());
                        LFLogger.i("P1介绍：文本内容-->"
                                + listPart1Intro.get(0).getPartContent());
                        palyIntro();
                    }
                    if (stepsNum == 1) {
                        LFLogger.i("问题一：文件名称-->"
                                + listPart1Problem.get(0).getPartRecord().getName());
                        LFLogger.i("问题一：文本内容-->"
                                + listPart1Problem.get(0).getPartContent());
                        startAskQuestion(listPart1Problem.get(0),
                                playVoiceImageView);
                    }
                    if (stepsNum == 2) {
                        LFLogger.i("问题二：文件名称-->"
                                + listPart1Problem.get(1).getPartRecord().getName());
                        LFLogger.i("问题二：文本内容-->"
                                + listPart1Problem.get(1).getPartContent());
                        startAskQuestion(listPart1Problem.get(1),
                                playVoiceImageView);
                    }

                }
            }
        });
    }

    /**
     * 播放 P1 part Intro
     */
    private void palyIntro() {

        // No separate start call follows the construction, and onComplete moves the session to the
        // first question.
        mockOVoicePlayListener = new MockOVoicePlayListener(context,
                listPart1Intro.get(0), mockoHandler, playVoiceImageView,
                0,
                listPart1Intro.get(0).getPartRecord().getAbsolutePath(),
                new VoicePlayListenerInterface() {

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onQuit() {

                    }

                    @Override
                    public void onComplete() {
                        // Resets the tap counter for the first question and advances stepsNum to
                        // 1; record and next stay disabled until that question plays.
                        isShowCardContent = 0;
                        playVoiceImageView
                                .setImageResource(R.drawable.selector_btn_mnks_paly);

                        // 播放结束
                        playVoiceImageView.setEnabled(true);
                        btnStartRecord.setEnabled(false);
                        btnPlayNext.setEnabled(false);

                        stepsNum++;
                        textCardContent.setText("请点击播放按钮开始听题!");
                    }
                });
    }

    /**
     * 开始提问
     */
    private void startAskQuestion(final MockOObj mockOObj, final ImageView imageView) {

        // The re-record icon shows when this question already has an answer, the plain record icon
        // otherwise.
        if (isRecorded) {
            btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_rept);
        } else {
            btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
        }
        // Any replay left in progress is dropped, so the next record tap starts a fresh recording.
        recordStatus = 0;
        // Cleared here; mockoHandler refills it with the question text or the listen prompt.
        textCardContent.setText("");
        mockOVoicePlayListener = new MockOVoicePlayListener(context, mockOObj,
                mockoHandler, imageView, 0, mockOObj
                .getPartRecord().getAbsolutePath(),
                new VoicePlayListenerInterface() {

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onQuit() {

                    }

                    // Recording is now possible; next becomes available only if this question
                    // already has an answer, and the wave is shown only after an uninterrupted
                    // first play.
                    @Override
                    public void onComplete() {
                        // 播放结束
                        playVoiceImageView.setEnabled(true);
                        btnStartRecord.setEnabled(true);
                        if (isRecorded) {
                            btnPlayNext.setEnabled(true);
                        } else {
                            btnPlayNext.setEnabled(false);
                        }
                        imageView
                                .setImageResource(R.drawable.selector_btn_mnks_paly);
                        textCardContent.setText("请点击中间录制按钮开始录音!");
                        // 显示波浪动画
                        if (isShowCardContent == 1) {
                            showWaveAnimation();
                        }
                    }
                });
    }

    // Every control is routed to this activity's onClick, which switches on the view id.
    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);

        btnStartRecord.setOnClickListener(this);
        linPalyRes.setOnClickListener(this);
        textSubmit.setOnClickListener(this);
        btnPlayNext.setOnClickListener(this);

        relatRecordComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that CommonUtils treats as fast double-clicks are ignored.
        if (CommonUtils.isViewFastDoubelClicked(v))
            return;
        switch (v.getId()) {
            case R.id.top_title_left_img:
                exitRecordingPrompt();
                break;
            // Toggles replay of the last recorded answer through imgPaly; null object and handler
            // mean the card text is set here and in onComplete rather than by mockoHandler.
            case R.id.lin_paly_res:// 播放结果

                LFLogger.d("音频路径:" + voiceRecorder.voiceFilePath);
                try {
                    if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                        mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                    } else {
                        // 开始播放 显示正在播放控件
                        textCardContent.setText("正在回放录音");
                        mockOVoicePlayListener = new MockOVoicePlayListener(context,
                                null, null, imgPaly, R.drawable.voice_from_icon,
                                voiceRecorder.voiceFilePath,
                                new VoicePlayListenerInterface() {
                                    @Override
                                    public void onError(String error) {

                                    }

                                    @Override
                                    public void onQuit() {

                                    }

                                    @Override
                                    public void onComplete() {
                                        // On the last question the prompt points to confirming;
                                        // otherwise it offers re-recording, replaying the question
                                        // or moving on.
                                        if (stepsNum == 2) {
                                            textCardContent.setText("您可以点击确定完成该测试！");
                                        } else {
                                            textCardContent.setText("你可以重新录制或者点击播放按钮再次听问题,还可以点击" +
                                                    "最下方按钮进行下一题!");
                                        }

                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LFLogger.e(e.getMessage());
                }
                break;
            // Three-state toggle on recordStatus: 0 starts a recording, 1 stops it, 2 only resets
            // the controls back to 0.
            case R.id.btn_start_record:// 录音按钮
                if (recordStatus == 0) { // 初始化/重新录制
                    // 切换录制背景
                    textRecordingTime.setText("");
                    textRecordingTime.setVisibility(View.VISIBLE);
                    relatRecordComplete.setVisibility(View.GONE);
                    btnStartRecord
                            .setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                    clearWaveAnimation();

                    // The answer file is named after the question clip, e.g. a clip "q1.mp4" gives
                    // "q1", to which startRecording appends "_answer"; at step 0 the name stays
                    // empty.
                    String recordName = "";
                    if (stepsNum == 1) {
                        recordName = listPart1Problem.get(0).getPartRecord().getName()
                                .replace(".mp4", "");
                    } else if (stepsNum == 2) {
                        recordName = listPart1Problem.get(1).getPartRecord().getName()
                                .replace(".mp4", "");
                    }
                    startRecording(recordName);
                } else if (recordStatus == 1) { // 开始录制

                    // Hides the timer and level images before stopRecording decides whether the
                    // take is kept.
                    textRecordingTime.setVisibility(View.GONE);
                    micImageLeft.setVisibility(View.GONE);
                    micImageRight.setVisibility(View.GONE);
                    btnStartRecord
                            .setBackgroundResource(R.drawable.selector_btn_mnks_rept);
                    clearWaveAnimation();

                    stopRecording();
                } else if (recordStatus == 2) { // 已经录制完成

                    textRecordingTime.setVisibility(View.GONE);
                    relatRecordComplete.setVisibility(View.GONE);
                    btnStartRecord
                            .setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                    clearWaveAnimation();
                    recordStatus = 0;
                }

                break;
            // Submit stops playback, zips the question clips together with everything in the
            // answer directory, then uploads or asks first.
            case R.id.text_submit:

                if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                    mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                }

                // The zip holds every problem clip followed by every path readfile returns for the
                // answer directory.
                Collection<File> collectionFile = new ArrayList<File>();
                for (int i = 0; i < listPart1Problem.size(); i++) {
                    collectionFile.add(listPart1Problem.get(i).getPartRecord());
                }
                List<String> fileNameList = LFApplication.lfApplication
                        .getFileManager().readfile(
                                answerFile.getAbsolutePath());
                for (int i = 0; i < fileNameList.size(); i++) {
                    collectionFile.add(new File(fileNameList.get(i)));
                }
                try {
                    // A zip failure is only printed; the upload or prompt below still runs with
                    // the same path.
                    ZipUtils.zipFiles(collectionFile,
                            new File(answerFile.getAbsolutePath()
                                    + File.separator
                                    + partTopic.getMockoSaveFileName() + ".zip"));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // 上传设置判断
                if (!LFApplication.lfApplication.getsPReinstall().getSetInfo().isAutoUpload()) {
                    // 弹出提示
                    showShareAlert(answerFile.getAbsolutePath()
                            + File.separator
                            + partTopic.getMockoSaveFileName()
                            + ".zip");
                } else {
                    uploadExam(partTopic.getTopicId(),
                            answerFile.getAbsolutePath()
                                    + File.separator
                                    + partTopic.getMockoSaveFileName()
                                    + ".zip");
                }
                break;
            // Moves to the next question: clears the answer state, resets the tap counter and
            // locks record and next until the new question plays.
            case R.id.btn_play_next:// 下一个
                if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                    mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                    playVoiceImageView
                            .setImageResource(R.drawable.selector_btn_mnks_paly);
                }
                isRecorded = false;
                relatRecordComplete.setVisibility(View.INVISIBLE);
                btnStartRecord
                        .setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                recordStatus = 0;
                isShowCardContent = 0;

                // 播放结束
                playVoiceImageView.setEnabled(true);
                btnStartRecord.setEnabled(false);
                btnPlayNext.setEnabled(false);

                stepsNum++;
                // Only two questions exist, so the next button is hidden on reaching the second
                // one.
                if (stepsNum == 2) {
                    btnPlayNext.setVisibility(View.INVISIBLE);
                }
                textCardContent.setText("请点击播放按钮继续听题!");
                break;
            default:
                break;
        }
    }

    /**
     * 开始录制
     */
    private void startRecording(String recordName) {
        // The play button stays locked while recording; stopRecording unlocks it again on every
        // outcome.
        playVoiceImageView.setEnabled(false);
        // Without usable storage a snackbar is shown and recordStatus stays 0, so the next tap
        // tries again.
        if (!FileManager.isCanUseSD()) {
            String needSdCardMsg = getResources()
                    .getString(R.string.Send_voice_need_sdcard_support);
            SnackbarUtils.ShortSnackbar(layoutView, needSdCardMsg, 3)
                    .show();
            return;
        }

        try {
            btnStartRecord.setBackgroundResource(R.drawable.mnks_vol_h);

            // Any clip still playing is stopped before the recorder starts.
            if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
            }
            LFLogger.i("开始录制");
            // A fresh recorder is created for each attempt and given micImageHandler for the level
            // frames.
            voiceRecorder = new VoiceRecorder(micImageHandler);
            // Writes into the answer directory as <recordName>_answer; the extension is chosen by
            // VoiceRecorder.
            voiceRecorder.startRecording(getApplicationContext(), answerFile
                            .getAbsolutePath(), recordName + "_answer",
                    new VoiceRecorder.RecodTimeListener() {
                        @Override
                        public void onTime(final int time) {
                            LFLogger.i("time:" + time);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The displayed count is time + 1, so a callback with 0 shows
                                    // "1s"; the update is posted to the UI thread.
                                    textRecordingTime.setText("已录制：" + (time + 1)
                                            + "s");
                                }
                            });
                        }
                    });
            micImageLeft.setVisibility(View.VISIBLE);
            micImageRight.setVisibility(View.VISIBLE);
            // Moves to state 1 only once the recorder has started without throwing, so the next
            // tap stops it.
            recordStatus = 1;// 开始录制
        } catch (Exception e) {
            // On failure the level images are hidden, any partial recording is discarded and
            // recordStatus stays 0.
            micImageLeft.setVisibility(View.GONE);
            micImageRight.setVisibility(View.GONE);
            btnStartRecord.setPressed(false);
            if (voiceRecorder != null) {
                voiceRecorder.discardRecording();
            }
            // 录制出错
            SnackbarUtils.ShortSnackbar(layoutView, "录制失败",
                    3).show();
            LFLogger.e("录制失败:" + e.getMessage());
        }

    }

    /**
     * 录制完成
     */
    private void stopRecording() {
        // Both messages are loaded up front for the outcome branches below.
        btnStartRecord.setPressed(false);
        String noPermissionMsg = getResources().getString(
                R.string.Recording_without_permission);
        String tooShortMsg = getResources().getString(
                R.string.The_recording_time_is_too_short);
        try {
            // The returned value picks the outcome: at least 10 is a kept answer of that many
            // seconds, -1011 shows the no-permission message, and anything else (e.g. 7) is
            // rejected as too short.
            int length = voiceRecorder.stopRecoding();
            if (length >= 10) {
                // 录制成功
                SnackbarUtils.ShortSnackbar(layoutView, "录制成功！" + length + "s",
                        1).show();
                // 显示 操作结果（录制时间）
                relatRecordComplete.setVisibility(View.VISIBLE);
                micImageLeft.setVisibility(View.GONE);
                micImageRight.setVisibility(View.GONE);
                btnStartRecord
                        .setBackgroundResource(R.drawable.selector_btn_mnks_rept);
                textRecordTime.setText(length + "s");

                // Back to 0 rather than 2, so the next record tap starts a new take that replaces
                // this answer.
                recordStatus = 0;
                isRecorded = true;
                btnPlayNext.setEnabled(true);
                textCardContent.setText("录制成功，你可以重新录制或者点击播放按钮再次听问题,还可以点击" +
                        "最下方按钮进行下一题!");
                // On the last question the submit control appears and next stays disabled, since
                // there is no later question.
                if (stepsNum == 2) {
                    textCardContent.setText("录制成功，你可以重新录制或者点击播放按钮再次听问题,还可以点击" +
                            "确定完成该测试!");
                    textSubmit.setVisibility(View.VISIBLE);
                    playVoiceImageView.setEnabled(true);
                    btnStartRecord.setEnabled(true);
                    btnPlayNext.setEnabled(false);
                }

                playVoiceImageView.setEnabled(true);

            } else if (length == -1011) {
                // Same reset as the too-short case, with a permission message instead.
                SnackbarUtils.ShortSnackbar(layoutView, noPermissionMsg,
                        3).show();
                recordStatus = 0;
                btnStartRecord
                        .setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                textCardContent.setText("请重新录制！");
                playVoiceImageView.setEnabled(true);

            } else {
                SnackbarUtils.ShortSnackbar(layoutView, tooShortMsg,
                        3).show();
                recordStatus = 0;
                btnStartRecord
                        .setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                textCardContent.setText("请重新录制！");
                playVoiceImageView.setEnabled(true);
            }
        } catch (Exception e) {
            // Any exception while stopping is logged and treated as a failed take: state 0, record
            // icon, retry prompt.
            LFLogger.e(e.getMessage());
            recordStatus = 0;
            btnStartRecord
                    .setBackgroundResource(R.drawable.selector_btn_mnks_vol);
            textCardContent.setText("请重新录制！");
            playVoiceImageView.setEnabled(true);
        }
    }

    // Leaving the screen discards a recording in progress through the recorder's static state;
    // exceptions are swallowed.
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (VoiceRecorder.isRecording) {
                VoiceRecorder.currentVoiceRecorderListener.discardRecording();
            }
        } catch (Exception e) {
        }

    }

    // A first back press (repeat count 0) shows the exit prompt and is consumed; repeats and other
    // keys go to the default handling.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitRecordingPrompt();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // The custom layout is set after show(), so it replaces the content the dialog installs when
    // shown; confirm uploads, cancel finishes without uploading and the zip stays on disk.
    private void showShareAlert(final String mockoZipPath) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.panel_prompt_to_share);

        Button ok = (Button) window.findViewById(R.id.btn_exit_ensure);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                uploadExam(partTopic.getTopicId(), mockoZipPath);
            }
        });
        Button cancel = (Button) window.findViewById(R.id.btn_exit_canel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                stopAllAndFinish(false);
            }
        });
    }

    /**
     * 压缩包上传
     */
    private void uploadExam(int topId, String mockoZipPath) {

        // Posts a multipart request with the current user's email, id, password, the topic id and
        // the zip file; the request is tagged with this activity.
        File file = new File(mockoZipPath);
        UserInfo userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();

        final String uploadAvatarUrl = AppConfig.CURRENT_ADDRESS + "/client/exam/uploadExam.go";
        OkGo.<String>post(uploadAvatarUrl)//
                .tag(this)//
                .params("type", "1")//
                .params("email", userInfo.getEmail())//
                .params("userId", userInfo.getUserId() + "")//
                .params("password", userInfo.getPassWord())//
                .params("topicId", topId + "")//
                .params("records", "")
                .params("file", file)//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // A progress dialog covers the upload; onSuccess, onError and onFinish
                        // each remove it.
                        DialogUtils.showProgressDialog(context, 0, "正在上传，请稍候");
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        LFLogger.i("(int) progress:" + (int) (progress.fraction * 100));
                    }

                    @Override
                    public void onSuccess(final Response<String> response) {
                        // The body's "result" field is itself a JSON string, e.g.
                        // {"result":"{\"success\":1}"}; success is a value of 1 under "success" or
                        // "SUCCESS".
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LFLogger.e("onResponse()," + response.body());
                                DialogUtils.removeDialog(context);
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    String result = object.optString("result");
                                    if (1 == new JSONObject(result).optInt("success") || 1 == new JSONObject(result).optInt("SUCCESS")) {
                                        ToastUtils.showShortToast(context, "上传成功！");
                                        DialogUtils.removeDialog(context);
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context, MockOCompleteActivity.class);
                                        bundle.putSerializable("partTopic", partTopic);
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                        // The completion screen receives the same partTopic, then
                                        // this screen stops playback and recording and finishes.
                                        stopAllAndFinish(true);
                                    } else {
                                        // On a reported failure the screen stays open, so submit
                                        // can be pressed again.
                                        SnackbarUtils.ShortSnackbar(layoutView, "上传失败，请重新上传！", 3).show();
                                    }
                                } catch (JSONException e) {
                                    // An unparsable body is only logged; no message reaches the
                                    // user.
                                    LFLogger.i("uploadUserPhoto()--->onSuccess():Exception---》" + e
                                            .getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either outcome, so the progress dialog never stays up.
                        DialogUtils.removeDialog(context);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors are only logged; the user can submit again.
                        LFLogger.e(response.toString());
                        DialogUtils.removeDialog(context);

                    }
                });
    }

    /**
     * 设置波浪动画
     */
    private AnimationSet initAnimationSet() {
        // Grows the wave to 1.6 times its size around its centre while fading from 1.0 to 0.1 over
        // 900 ms, repeating forever with a shared interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.6f, 1.0f,
                1.6f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(900);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(900);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }


    private void showWaveAnimation() {
        // Made visible first, since clearWaveAnimation leaves it GONE.
        mWave1.setVisibility(View.VISIBLE);
        mWave1.startAnimation(mAnimationSet1);
    }

    private void clearWaveAnimation() {
        // Hidden and cleared at once, with a second clear through mHandler 100 ms later.
        mWave1.setVisibility(View.GONE);
        mWave1.clearAnimation();
        mHandler.sendEmptyMessageDelayed(3, 100);
    }

    /**
     * 提示停止答题
     */
    private void exitRecordingPrompt() {
        // Confirming stops the wave, playback and any recording and closes the screen; cancelling
        // only closes the dialog.
        ExitDialog.Builder builder = new ExitDialog.Builder(this);
        builder.setMessage("当前题目未做完，您确定退出？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearWaveAnimation();
                        stopAllAndFinish(false);
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

        builder.create().show();
    }

    // Stops the current clip, discards any recording in progress, then finishes the activity.
    private void stopAllAndFinish(boolean isIn) {
        if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
            mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
        }
        if (VoiceRecorder.isRecording) {
            VoiceRecorder.currentVoiceRecorderListener.discardRecording();
        }
        finish();
    }
}
