/*
 * Drives a full speaking-test session: it plays examiner audio clips taken from the topic's file
 * map, records the user's answers into an answer directory, and at the end zips question clips and
 * answers and either uploads them or asks first. One integer step counter, stepsNum, steers
 * everything: the play button, the record button, the next button, the countdowns and the audio
 * completion callbacks each read or advance it, so the buttons' enabled states must stay in line
 * with it. The player, recorder and countdown are replaced for each step and shared through
 * fields. Submission runs as a three-message chain on a handler: collect the files, write the zip,
 * then upload or prompt.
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
import android.view.ViewGroup;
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
import com.lzy.okgo.request.PostRequest;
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
 * 描述：完整口试录音
 */
@SuppressLint({ "ClickableViewAccessibility", "HandlerLeak" })
public class MockORecordPartAllActivity extends BaseActivity implements View.OnClickListener {

    // Files to be zipped on submit. Message 0 of the submit handler clears and refills it, so its
    // content only holds between that message and the zip step.
    Collection<File> collectionFile = new ArrayList<File>();

    private final static int       OFFSET                     = 300;
    private static final int       MSG_WAVE3_ANIMATION_STOP   = 4;
    long                           duration;
    @BindView(R.id.top_title_left_img)
    ImageView                      leftButton;
    @BindView(R.id.layout_view)
    LinearLayout                   layoutView;
    @BindView(R.id.relat_record_complete)
    LinearLayout                   relatRecordComplete;
    @BindView(R.id.img_speaking_lift)
    ImageView                      micImageLeft;
    @BindView(R.id.img_speaking_right)
    ImageView                      micImageRight;
    @BindView(R.id.btn_start_record)
    Button                         btnStartRecord;
    @BindView(R.id.lin_paly_res)
    LinearLayout                   linPalyRes;
    private Drawable[]             micImagesLeft, micImagesRight;
    @BindView(R.id.text_submit)
    TextView                       textSubmit;
    @BindView(R.id.text_card_content)
    TextView                       textCardContent;
    @BindView(R.id.btn_play_next)
    Button                         btnPlayNext;
    @BindView(R.id.img_wave_1)
    ImageView                      mWave1;
    // Declared before the handler fields, so it is already set when their field initializers build
    // the WeakRefHandlers from it.
    private Context                context            = this;

    // Animates the two microphone images while recording. The handler is passed to each new
    // VoiceRecorder, and msg.what is used directly as an index into the five-frame arrays built in
    // initViews, so it has to be 0..4.
    private WeakRefHandler         micImageHandler    = new WeakRefHandler(context) {
                                                          @Override
                                                          public void handleMessage(Message msg) {
                                                              micImageLeft.setImageDrawable(micImagesLeft[msg.what]);
                                                              micImageRight.setImageDrawable(micImagesRight[msg.what]);
                                                          }
                                                      };
    @BindView(R.id.img_paly)
    ImageView                      imgPaly;
    @BindView(R.id.text_record_time)
    TextView                       textRecordTime;

    @BindView(R.id.text_recording_time)
    TextView                       textRecordingTime;
    @BindView(R.id.time_countdown)
    CountDownTimeSimpleTextView    timeCountdown;
    @BindView(R.id.titlebar_lin)
    RelativeLayout                 titlebar;
    @BindView(R.id.top_title_middle_textview)
    TextView                       topTitleTextview;
    // Serializable topic passed in the intent under "partTopic". It supplies the file map and the
    // save paths, and after a successful upload it is handed on to the completion screen.
    private PartTopic              partTopic          = null;
    // Directory <topic save path>/<mocko save file name>/answer. Recordings are written here, and
    // the submit zip is created inside it as well.
    private File                   answerFile         = null;
    // 交互动画
    private AnimationSet           mAnimationSet1;
    /**
     * 一段新题目，语音播放器
     */
    private MockOVoicePlayListener mockOVoicePlayListener;
    // Recorder for the current answer. A new one is made in each startRecording call, and
    // stopRecording and the playback click read it back, so both refer to the most recent
    // recording.
    private VoiceRecorder          voiceRecorder;
    /**
     * Part1 intro
     */
    private List<MockOObj>         listPart1Intro;
    // Two Part 1 home questions, read by index 0 and 1 at steps 2 and 3; a list with fewer entries
    // makes get throw at that step.
    private List<MockOObj>         listPart1ProblemHome;
    private List<MockOObj>         listPart1ProblemWS;
    // Four further Part 1 questions, indexes 0..3, asked at steps 6 to 9.
    private List<MockOObj>         listPart1ProblemOther;
    /**
     * Part2 intro
     */
    private List<MockOObj>         listPart2Intro;
    // Part 2 follow-up questions, indexes 0 and 1, asked at steps 13 and 14.
    private List<MockOObj>         listPart2Problem;
    /**
     * Part3 intro
     */
    private List<MockOObj>         listPart3Intro;
    // Part 3 questions, indexes 0..2, asked at steps 16 to 18; question 0 is started automatically
    // when the Part 3 intro completes.
    private List<MockOObj>         listPart3Problem;

    // Reacts only to MSG_WAVE3_ANIMATION_STOP, which clearWaveAnimation posts 100 ms after its own
    // clearAnimation call, so the wave animation is cleared a second time after a short delay.
    private WeakRefHandler         mHandler           = new WeakRefHandler(context) {
                                                          @Override
                                                          public void handleMessage(Message msg) {
                                                              switch (msg.what) {
                                                                  case MSG_WAVE3_ANIMATION_STOP:
                                                                      mWave1.clearAnimation();
                                                                      break;
                                                                  default:
                                                                      break;
                                                              }
                                                          }
                                                      };
    // Both general clips sit in the external mocko directory under fixed names and are set in
    // initViews; they stay empty until then.
    private String                 p2StartSpeakingPath = "";
    private String                 p3TheEndPath       = "";
    // Map from MockConfig part keys to clip lists. It is read once in initViews to fill the list
    // fields.
    private Map<String, List<MockOObj>> fileMap;
    /** 当前步骤 */
    private int                    stepsNum           = 1;

    // Handed to the player, together with the MockOObj, for the Part 2 intro and for question
    // clips; its messages carry that object in msg.obj. At step 10 it shows the object's part
    // content as the cue card, and at any other step it shows a listen prompt. The text change
    // goes through runOnUiThread, so it lands on the main thread either way.
    private WeakRefHandler         mockoHandler       = new WeakRefHandler(context) {
                                                          @Override
                                                          public void handleMessage(final Message msg) {
                                                              runOnUiThread(new Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      MockOObj mockOObj = (MockOObj) msg.obj;
                                                                      if (stepsNum == 10) {
                                                                      textCardContent.setText("" + mockOObj.getPartContent());
                                                                      } else {
                                                                      textCardContent.setText("请听问题!");
                                                                      }
                                                                  }
                                                              });
                                                          }
                                                      };
    // Round play button created in setDatas and added to relative_srceen at run time, not bound
    // from the layout. The intro and question paths pass it as the image view the player animates.
    private ImageView              playVoiceImageView;
    // Counts play presses for the current step. The next button resets it to 0. Each play press
    // adds one, and so do the automatic starts after the Part 1 intro, at step 10 and after the
    // Part 3 intro. Values up to 2 start or stop the clip; above 2 a press only stops audio and,
    // outside step 10, enables recording.
    private int                    isShowCardContent  = 0;
    // Measured title bar height in pixels. It is subtracted from the usable screen height when
    // centring the play button.
    private int                    titlebarHigh       = 0;

    // 设置控件位置
    public static void setLayout(View view, int x, int y) {
        // Replaces the view's params with RelativeLayout params whose left and top margins are x
        // and y. The right and bottom margins are set to the old width plus x and the old height
        // plus y. Example: width 100, height 40, x 20, y 30 gives margins 20, 30, 120, 70. The new
        // params are RelativeLayout params, so the parent should be a RelativeLayout.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x, y, margin.width + x, margin.height + y);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Sets the layout and binds the views first, because every later line uses the bound
        // fields.
        setContentView(R.layout.act_mocko_recording);
        ButterKnife.bind(this);

        Toast.makeText(context, R.string.text_tip_wear_earplugs, Toast.LENGTH_SHORT)
             .show();

        // Five frames per side; micImageHandler picks one of them with msg.what.
        micImagesLeft = new Drawable[] { ContextCompat.getDrawable(context, R.drawable.speaking_lift_1),
                                         ContextCompat.getDrawable(context,
                                                                   R.drawable.speaking_lift_2),
                                         ContextCompat.getDrawable(context,
                                                                   R.drawable.speaking_lift_3),
                                         ContextCompat.getDrawable(context,
                                                                   R.drawable.speaking_lift_4),
                                         ContextCompat.getDrawable(context,
                                                                   R.drawable.speaking_lift_5) };
        micImagesRight = new Drawable[] { ContextCompat.getDrawable(context,
                                                                    R.drawable.speaking_right_1),
                                          ContextCompat.getDrawable(context,
                                                                    R.drawable.speaking_right_2),
                                          ContextCompat.getDrawable(context,
                                                                    R.drawable.speaking_right_3),
                                          ContextCompat.getDrawable(context,
                                                                    R.drawable.speaking_right_4),
                                          ContextCompat.getDrawable(context,
                                                                    R.drawable.speaking_right_5) };
        // Start and next begin disabled, so nothing can be recorded or skipped until the first
        // question's clip completes.
        btnStartRecord.setEnabled(false);
        btnPlayNext.setEnabled(false);
        mAnimationSet1 = initAnimationSet();
        // Fixed clips shared by every topic: the Part 2 start-speaking cue and the Part 3 closing
        // clip.
        p2StartSpeakingPath =
                LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath() + File.separator + "p2_start_speaking.mp4";
        p3TheEndPath =
                LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath() + File.separator + "p3_the_end.mp4";
        // The intent must carry a PartTopic under "partTopic"; without it the cast or the
        // getFileMap call fails before the screen is usable.
        partTopic = (PartTopic) getIntent().getExtras()
                                           .get("partTopic");
        textCardContent.setText("");

        // A key missing from the map leaves its list null, and the first use of that list throws.
        // The flow relies on all eight lists being present with enough entries.
        fileMap = partTopic.getFileMap();
        listPart1Intro = fileMap.get(MockConfig.PART_ALL_ONE_INTRODUCE);
        listPart1ProblemHome = fileMap.get(MockConfig.PART_ALL_ONE_SPEC_HOME);
        listPart1ProblemWS = fileMap.get(MockConfig.PART_ALL_ONE_SPEC_WS);
        listPart1ProblemOther = fileMap.get(MockConfig.PART_ALL_ONE_OTHER);
        listPart2Intro = fileMap.get(MockConfig.PART_TWO_INTRODUCE);
        listPart2Problem = fileMap.get(MockConfig.PART_TWO_PROBLEM);
        listPart3Intro = fileMap.get(MockConfig.PART_THREE_INTRODUCE);
        listPart3Problem = fileMap.get(MockConfig.PART_THREE_PROBLEM);

        // 录音目录
        answerFile = new File(partTopic.getTopicSavePath() + File.separator + partTopic.getMockoSaveFileName()
                              + File.separator + "answer");
        // A missing directory is created. An existing one is passed to deleteFolderFile, so
        // answers and a zip from an earlier run of this topic are not mixed into the new
        // submission.
        if (!answerFile.exists()) {
            try {
                LFLogger.i("新建 answer 目录");
                answerFile.mkdirs();
                LFLogger.i("口试录音目录：" + answerFile.getAbsolutePath());
            } catch (Exception e) {
            }
        } else {
            LFLogger.i("删除  answer 目录下所有文件");
            LFApplication.lfApplication.getFileManager()
                                       .deleteFolderFile(answerFile.getAbsolutePath(), true);
        }
    }

    @Override
    protected void setDatas() {
        // Measures the title bar, places the play button in the centre, wires its step dispatch
        // and finally starts the Part 1 intro, which begins the whole session.
        topTitleTextview.setText("完整口试");

        // 获取状态条以及actionbar 高度,打开就设置
        int w = View.MeasureSpec.makeMeasureSpec(0,
                                                 View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                                                 View.MeasureSpec.UNSPECIFIED);
        // Measured with UNSPECIFIED specs because layout has not run yet, so getHeight would still
        // be 0 here.
        titlebar.measure(w, h);
        titlebarHigh = titlebar.getMeasuredHeight();

        // 设置播放按钮
        playVoiceImageView = new ImageView(this);
        // Starts with the idle selector image; playing clips switch it to mnks_paly_a and
        // completions switch it back.
        playVoiceImageView.setImageResource(R.drawable.selector_btn_mnks_paly);
        RelativeLayout insertLayout = (RelativeLayout) findViewById(R.id.relative_srceen);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                   ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenWidth = ScreenUtils.getScreenWidth(context); // 屏幕宽（像素，如：480px）
        // Height left below the status bar and the title bar; the play button is centred in this
        // area.
        int screenHeight = ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context)
                           - titlebarHigh; // 屏幕高（像素，如：800p）

        playVoiceImageView.measure(w, h);
        // Centres the button: left = screenWidth/2 - width/2 and top = height/2 - height/2.
        // Example: screen 480 wide, usable height 650 and a 100x100 button give a left margin of
        // 190 and a top margin of 275.
        layoutParams.setMargins(screenWidth / 2 - playVoiceImageView.getMeasuredWidth() / 2,
                                screenHeight / 2 - playVoiceImageView.getMeasuredHeight() / 2,
                                0,
                                0);
        insertLayout.addView(playVoiceImageView, layoutParams);
        // Play button handler; each press adds one to isShowCardContent first. The first press
        // starts the clip for the current step. A press while the clip plays stops it and enables
        // recording. Presses that take the counter above 2 stop any audio and, outside step 10,
        // move straight to the recording state.
        playVoiceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowCardContent++;
                // Above 2 the press never starts audio again for this step. At step 10 playback is
                // still stopped but recording is not enabled, because that step's countdown moves
                // the session on by itself.
                if (isShowCardContent > 2) {
                    // 播放结束可点击的效果
                 
                    if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                        mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                    }
                    // part2、3 提示语提示语正在播放没有播完，点击播放按钮，出现其他题目
                    if (stepsNum != 10) {
                        btnStartRecord.setEnabled(true);
                        btnPlayNext.setEnabled(false);
                        playVoiceImageView.setEnabled(false);
                        textCardContent.setText("请点击中间录制按钮开始录音!");
                        showWaveAnimation();
                    }
                } else {
                    // One of the first two presses: the wave is cleared and recording is disabled
                    // until the clip is either stopped here or completes.
                    clearWaveAnimation();
                    btnStartRecord.setEnabled(false);
                    // Something is playing, so this press interrupts it. The icon returns to the
                    // play selector and recording becomes available. The wave is shown again only
                    // when this press brought the counter to 1.
                    if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                        mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                        playVoiceImageView.setImageResource(R.drawable.selector_btn_mnks_paly);
                        btnStartRecord.setEnabled(true);
                        if (isShowCardContent == 1) {
                            showWaveAnimation();
                        }
                    } else {
                        // Nothing is playing, so the clip for the current step is started. The
                        // icon shows the active image until the clip's completion resets it.
                        playVoiceImageView.setImageResource(R.drawable.mnks_paly_a);
                        // Step map used here and by the record button: 2-3 home list, 4-5 ws list,
                        // 6-9 other Part 1 list, 10 Part 2 intro, 11-12 Part 2 long answer, 13-14
                        // Part 2 problems, 15 Part 3 intro, 16-18 Part 3 questions. Steps 11 and
                        // 12 have no clip here because they are entered from the Part 2 countdown.
                        if (stepsNum == 2) {
                            LFLogger.i(stepsNum + "、播放p1 home问题 1");
                            startAskQuestion(3, listPart1ProblemHome.get(0), playVoiceImageView);
                        } else if (stepsNum == 3) {
                            LFLogger.i(stepsNum + "、播放p1 home问题 2");
                            startAskQuestion(3, listPart1ProblemHome.get(1), playVoiceImageView);
                        } else if (stepsNum == 4) {
                            LFLogger.i(stepsNum + "、播放p1 ws问题 1");
                            startAskQuestion(3, listPart1ProblemWS.get(0), playVoiceImageView);
                        } else if (stepsNum == 5) {
                            LFLogger.i(stepsNum + "、播放p1 ws问题 2");
                            startAskQuestion(3, listPart1ProblemWS.get(1), playVoiceImageView);
                        } else if (stepsNum == 6) {
                            LFLogger.i(stepsNum + "、播放p1 随机问题1");
                            startAskQuestion(1,
                                             listPart1ProblemOther.get(0),
                                             playVoiceImageView);
                        } else if (stepsNum == 7) {
                            LFLogger.i(stepsNum + "、播放p1 随机问题2");
                            startAskQuestion(1,
                                             listPart1ProblemOther.get(1),
                                             playVoiceImageView);
                        } else if (stepsNum == 8) {
                            LFLogger.i(stepsNum + "、播放p1 随机问题3");
                            startAskQuestion(1,
                                             listPart1ProblemOther.get(2),
                                             playVoiceImageView);
                        } else if (stepsNum == 9) {
                            LFLogger.i(stepsNum + "、播放p1 随机问题4");
                            startAskQuestion(1,
                                             listPart1ProblemOther.get(3),
                                             playVoiceImageView);
                        } else if (stepsNum == 10) {
                            // Replays the Part 2 intro when nothing is playing and the counter is
                            // still 2 or less. The one-minute countdown started by the next button
                            // is not restarted here.
                            LFLogger.i(stepsNum + "、播放p2提示语句");
                            palyP2Intro();
                        } else if (stepsNum == 13) {
                            LFLogger.i(stepsNum + "、播放p2问题1");
                            startAskQuestion(2, listPart2Problem.get(0), playVoiceImageView);
                        } else if (stepsNum == 14) {
                            LFLogger.i(stepsNum + "、播放p2问题2");
                            startAskQuestion(2, listPart2Problem.get(1), playVoiceImageView);
                        } else if (stepsNum == 15) {
                            // Step 15 has no automatic start. The Part 3 intro starts on this
                            // press, and its completion moves to step 16 and starts the first Part
                            // 3 question.
                            LFLogger.i(stepsNum + "、播放p3介绍");
                            palyP3Intro();
                        } else if (stepsNum == 16) {
                            LFLogger.i(stepsNum + "、播放p3问题1");
                            startAskQuestion(2, listPart3Problem.get(0), playVoiceImageView);
                        } else if (stepsNum == 17) {
                            LFLogger.i(stepsNum + "、播放p3问题2");
                            startAskQuestion(2, listPart3Problem.get(1), playVoiceImageView);
                        } else if (stepsNum == 18) {
                            LFLogger.i(stepsNum + "、播放p3问题3");
                            startAskQuestion(2, listPart3Problem.get(2), playVoiceImageView);
                        }
                    }
                }
            }
        });

        // 播放第一个声音
        palyP1Intro();
    }

    /**
     * P1 intro
     */
    private void palyP1Intro() {
        // Session entry point, called once from setDatas at step 1. All three buttons stay
        // disabled while the intro plays. The completion callback moves to step 2, counts a play
        // press and starts the first home question, so the user does not press play for it.
        LFLogger.i(stepsNum + "、播放p1通用介绍");
        textCardContent.setText("正在播放Part 1 介绍 !");
        playVoiceImageView.setEnabled(false);
        btnStartRecord.setEnabled(false);
        btnPlayNext.setEnabled(false);
        playVoiceImageView.setImageResource(R.drawable.mnks_paly_a);

        // The player is built with the clip path and a completion callback, and this class makes
        // no separate play call. No handler or MockOObj is passed, so this clip sends no cue-card
        // message.
        mockOVoicePlayListener = new MockOVoicePlayListener(context, null, null, playVoiceImageView,
                                                            0,
                                                            listPart1Intro.get(0)
                                                                          .getPartRecord()
                                                                          .getAbsolutePath(),
                                                            new VoicePlayListenerInterface() {
                                                                @Override
                                                                public void onError(String msg) {
                                                                }

                                                                @Override
                                                                public void onQuit() {
                                                                }

                                                                @Override
                                                                public void onComplete() {
                                                                    LFLogger.i(stepsNum
                                                                               + "、p1通用介绍播放完毕");
                                                                    textCardContent.setText("点击最下方按钮开始听问题!");
                                                                    // Only onComplete advances the step; onError and
                                                                    // onQuit leave it at 1.
                                                                    stepsNum++;
                                                                    // 第二个步骤播放问题1
                                                                    if (stepsNum == 2) {
                                                                        LFLogger.i(stepsNum
                                                                                   + "、播放p1 home问题 1");
                                                                        // Counts the automatic start as the first play
                                                                        // press, so the user's next press while it plays
                                                                        // takes the stop-and-record branch.
                                                                        isShowCardContent++;
                                                                        startAskQuestion(3,
                                                                                         listPart1ProblemHome.get(0),
                                                                                         playVoiceImageView);
                                                                    }
                                                                }
                                                            });

    }

    /**
     * p2 intro
     */
    private void palyP2Intro() {
        // Plays the Part 2 intro with mockoHandler and the intro object, so the cue-card text
        // appears while stepsNum is 10. A clip that is still playing is stopped first. On
        // completion the play button is re-enabled for a replay while recording stays off. The
        // countdown started by the next button then moves the session to step 11.
        textCardContent.setText("正在播放Part 2 介绍 !");
        if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
            mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
        }
        playVoiceImageView.setImageResource(R.drawable.mnks_paly_a);
        playVoiceImageView.setEnabled(false);

        mockOVoicePlayListener = new MockOVoicePlayListener(context, listPart2Intro.get(0),
                                                            mockoHandler, playVoiceImageView,
                                                            0,
                                                            listPart2Intro.get(0)
                                                                          .getPartRecord()
                                                                          .getAbsolutePath(),
                                                            new VoicePlayListenerInterface() {
                                                                @Override
                                                                public void onError(String msg) {
                                                                }

                                                                @Override
                                                                public void onQuit() {
                                                                }

                                                                @Override
                                                                public void onComplete() {
                                                                    // Completion only restores the play button; the step
                                                                    // is left at 10 for the countdown to advance.
                                                                    playVoiceImageView.setImageResource(R.drawable.selector_btn_mnks_paly);
                                                                    playVoiceImageView.setEnabled(true);
                                                                    btnStartRecord.setEnabled(false);
                                                                    btnPlayNext.setEnabled(false);
                                                                }
                                                            });
    }

    /**
     * p2 OK, you can begin
     */
    private void palyP2StartSpeaking() {
        // Called from the one-minute countdown at step 11. Its completion moves to step 12, starts
        // a two-minute countdown and starts recording at once, so the user does not press record
        // for the long answer.
        textCardContent.setText("正在播放Part 2 开场语!");
        LFLogger.i(stepsNum + "、播放p2通用语音");
        playVoiceImageView.setEnabled(false);
        if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
            mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
        }
        playVoiceImageView.setImageResource(R.drawable.mnks_paly_a);

        mockOVoicePlayListener = new MockOVoicePlayListener(context, null, null, playVoiceImageView,
                                                            0,
                                                            p2StartSpeakingPath,
                                                            new VoicePlayListenerInterface() {
                                                                @Override
                                                                public void onError(String msg) {
                                                                }

                                                                @Override
                                                                public void onQuit() {
                                                                }

                                                                @Override
                                                                public void onComplete() {
                                                                    textCardContent.setText("请开始录制!");
                                                                    LFLogger.i(stepsNum
                                                                               + "、p2通用语音完毕");
                                                                    // From here stepsNum is 12. stopRecording uses that
                                                                    // value to require 60 seconds and to stop the
                                                                    // countdown, and the record button uses it for the
                                                                    // retake branch.
                                                                    stepsNum++;
                                                                    LFLogger.i(stepsNum
                                                                               + "、2分钟倒计时开始，自动开始录音");
                                                                    playVoiceImageView.setImageResource(R.drawable.selector_btn_mnks_paly);
                                                                    playVoiceImageView.setEnabled(false);
                                                                    btnStartRecord.setEnabled(true);
                                                                    btnPlayNext.setEnabled(false);
                                                                    textRecordingTime.setText("");
                                                                    textRecordingTime.setVisibility(View.VISIBLE);
                                                                    relatRecordComplete.setVisibility(View.GONE);
                                                                  
                                                                    btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                                                                    timeCountdown.setVisibility(View.VISIBLE);
                                                                    // 120000 ms. When it fires, the recording is stopped
                                                                    // the same way as a manual stop, and next becomes
                                                                    // available.
                                                                    timeCountdown.setTimes(120000L); //2分钟
                                                                    timeCountdown.start(new CountDownTimeSimpleTextView.CountdownProgressListener() {
                                                                        @Override
                                                                        public void onComplete() {
                                                                            LFLogger.i(stepsNum
                                                                                       + "、2分钟倒计时完毕，结束录音");
                                                                            playVoiceImageView.setEnabled(false);
                                                                            btnPlayNext.setEnabled(true);
                                                                            timeCountdown.setVisibility(View.INVISIBLE);
                                                                            LFLogger.e("计时完毕");
                                                                            textRecordingTime.setVisibility(View.GONE);
                                                                            micImageLeft.setVisibility(View.GONE);
                                                                            micImageRight.setVisibility(View.GONE);
                                                                            btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_rept);
                                                                            stopRecording();
                                                                        }
                                                                    });
                                                                    // The recording name is the intro clip's file name
                                                                    // with ".mp4" replaced by "0", and startRecording
                                                                    // appends "_answer". Example: "p2.mp4" becomes "p20"
                                                                    // and then "p20_answer". The step 11 branch of the
                                                                    // record button uses the name without the "0".
                                                                    startRecording(listPart2Intro.get(0)
                                                                     .getPartRecord()
                                                                     .getName()
                                                                     .replace(".mp4", "0"));
                                                                }
                                                            });
    }

    /**
     * p3 intro
     */
    private void palyP3Intro() {
        // Started from the play button at step 15. The completion moves to step 16, counts an
        // automatic play press and starts the first Part 3 question. Play, record and next stay
        // disabled until that question's clip completes.
        textCardContent.setText("正在播放Part 3 介绍 !");
        playVoiceImageView.setImageResource(R.drawable.mnks_paly_a);
        mockOVoicePlayListener = new MockOVoicePlayListener(context, null, null, playVoiceImageView,
                                                            0,
                                                            listPart3Intro.get(0)
                                                                          .getPartRecord()
                                                                          .getAbsolutePath(),
                                                            new VoicePlayListenerInterface() {
                                                                @Override
                                                                public void onError(String msg) {
                                                                }

                                                                @Override
                                                                public void onQuit() {
                                                                }

                                                                @Override
                                                                public void onComplete() {
                                                                    playVoiceImageView.setEnabled(false);
                                                                    btnStartRecord.setEnabled(false);
                                                                    btnPlayNext.setEnabled(false);
                                                                    stepsNum++;
                                                                    LFLogger.i(stepsNum
                                                                               + "、播放p3问题1");
                                                                    isShowCardContent++;
                                                                    startAskQuestion(0, listPart3Problem.get(0),
                                                                                     playVoiceImageView);
                                                                }
                                                            });
    }

    /**
     * p3 part over
     */
    private void paly3TheEnd() {
        // Plays the closing clip after the last answer is accepted.
        textCardContent.setText("正在播放Part 3 结束语 !");
        playVoiceImageView.setEnabled(false);
        mockOVoicePlayListener = new MockOVoicePlayListener(context, null, null, playVoiceImageView,
                                                            0,
                                                            p3TheEndPath,
                                                            new VoicePlayListenerInterface() {
                                                                @Override
                                                                public void onError(String msg) {
                                                                }

                                                                @Override
                                                                public void onQuit() {
                                                                }

                                                                @Override
                                                                public void onComplete() {
                                                                    playVoiceImageView.setImageResource(R.drawable.selector_btn_mnks_paly);
                                                                    playVoiceImageView.setEnabled(false);
                                                                    btnStartRecord.setEnabled(false);
                                                                    btnPlayNext.setEnabled(false);
                                                                    // All three buttons end disabled, so the submit text
                                                                    // shown by stopRecording is the way forward.
                                                                    textCardContent.setText("请点击确定以上传!");
                                                                }
                                                            });
    }

    /**
     * start voice
     * 
     * @param partType 题型
     * @param mockOObj
     * @param imageView
     */
    private void startAskQuestion(int partType, MockOObj mockOObj, final ImageView imageView) {
        // Question player for Parts 1 to 3. It stops a clip that is still playing, hides the
        // previous result row, and resets the record button image and recordStatus to idle. It
        // then plays the question with mockoHandler attached.
        if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
            mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
        }

        relatRecordComplete.setVisibility(View.INVISIBLE);
        btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
        // Resetting to 0 here means a result left over from the previous question cannot send the
        // next record press into the retake branch.
        recordStatus = 0; // 初始

        textCardContent.setText("");
        LFLogger.i("startAskQuestion--->" + mockOObj.getPartRecord()
                                                    .getAbsolutePath());
        // mockoHandler and the question object go to the player, so the card text follows the rule
        // in mockoHandler.
        mockOVoicePlayListener = new MockOVoicePlayListener(context, mockOObj, mockoHandler,
                                                            imageView,
                                                            0,
                                                            mockOObj.getPartRecord()
                                                                    .getAbsolutePath(),
                                                            new VoicePlayListenerInterface() {
                                                                @Override
                                                                public void onError(String msg) {
                                                                }

                                                                @Override
                                                                public void onQuit() {
                                                                }

                                                                @Override
                                                                public void onComplete() {
                                                                    // Completion enables record and play, keeps next
                                                                    // disabled and starts the wave animation as a cue to
                                                                    // record.
                                                                    btnStartRecord.setEnabled(true);
                                                                    btnPlayNext.setEnabled(false);
                                                                    playVoiceImageView.setEnabled(true);
                                                                    textCardContent.setText("请点击中间录制按钮开始录音!");
                                                                    imageView.setImageResource(R.drawable.selector_btn_mnks_paly);
                                                                    showWaveAnimation();
                                                                }
                                                            });
    }

    @Override
    protected void setListeners() {
        // Each of these listeners is this activity's onClick, which switches on the view id; the
        // play button gets its own listener in setDatas.
        leftButton.setOnClickListener(this);
        btnStartRecord.setOnClickListener(this);
        linPalyRes.setOnClickListener(this);
        textSubmit.setOnClickListener(this);
        btnPlayNext.setOnClickListener(this);
        relatRecordComplete.setOnClickListener(this);
    }

    // 录制状态 0-录制按钮 1-录音中 2-播放录音
    private int recordStatus = 0;
    // Submission chain started by the submit text with message 0. Message 0 gathers the files, 1
    // writes the zip, and 2 uploads or shows the prompt. Each step posts the next, so they run in
    // order, one message at a time on this handler.
    private WeakRefHandler handler = new WeakRefHandler(context) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // List order: home, ws and other Part 1 question clips, the Part 2 intro clip,
                    // the Part 2 and Part 3 question clips, then every file listed in the answer
                    // directory. The Part 1 and Part 3 intro clips are not added.
                    collectionFile.clear();
                    // part1 home
                    for (int i = 0; i < listPart1ProblemHome.size(); i++) {
                        // Every question record, including the Part 1 home and ws ones, is added
                        // as it is.
                        collectionFile.add(listPart1ProblemHome.get(i)
                                                               .getPartRecord());
                    }
                    // part1 ws
                    for (int i = 0; i < listPart1ProblemWS.size(); i++) {
                        collectionFile.add(listPart1ProblemWS.get(i)
                                                             .getPartRecord());
                    }
                    for (int i = 0; i < listPart1ProblemOther.size(); i++) {
                        collectionFile.add(listPart1ProblemOther.get(i)
                                                                .getPartRecord());
                    }
                    collectionFile.add(listPart2Intro.get(0)
                                                     .getPartRecord());
                    for (int i = 0; i < listPart2Problem.size(); i++) {
                        collectionFile.add(listPart2Problem.get(i)
                                                           .getPartRecord());
                    }
                    for (int i = 0; i < listPart3Problem.size(); i++) {
                        collectionFile.add(listPart3Problem.get(i)
                                                           .getPartRecord());
                    }
                    // Adds each path that readfile returns for the answer directory, which covers
                    // the recordings written by startRecording.
                    List<String> fileNameList = FileManager.readfile(answerFile.getAbsolutePath());
                    for (int i = 0; i < fileNameList.size(); i++) {
                        collectionFile.add(new File(fileNameList.get(i)));
                    }

                    // The zip is written in a separate message, after the list is complete.
                    handler.sendEmptyMessage(1);
                    break;
                case 1:
                    try {
                        // The zip is written into the answer directory itself, named after the
                        // mocko save file name.
                        ZipUtils.zipFiles(collectionFile,
                                          new File(answerFile.getAbsolutePath() +
                                                   File.separator +
                                                   partTopic.getMockoSaveFileName() +
                                                   ".zip"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Message 2 is posted even when zipping threw, with the IOException only
                    // printed.
                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    // The auto-upload setting decides between uploading at once and asking through
                    // showShareAlert; both get the same zip path.
                    if (LFApplication.lfApplication.getsPReinstall().getSetInfo().isAutoUpload()) {
                        uploadExam(answerFile.getAbsolutePath() +
                                   File.separator +
                                   partTopic.getMockoSaveFileName() + ".zip");
                    } else {
                        showShareAlert(answerFile.getAbsolutePath() +
                                       File.separator +
                                       partTopic.getMockoSaveFileName() + ".zip");
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Repeated fast taps on the same view are dropped before any case runs.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                exitRecordingPrompt();
                break;
            case R.id.lin_paly_res:
                LFLogger.d("音频路径:" + voiceRecorder.voiceFilePath);
                try {
                    // Plays back the latest answer. If any clip is playing, this press only stops
                    // it. Otherwise a player is built for voiceRecorder.voiceFilePath with imgPaly
                    // as the animated icon. Exceptions inside the try are logged and the press
                    // does nothing more.
                    if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                        mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                        textCardContent.setText("请点击最下方按钮进行下一题！");
                    } else {
                        textCardContent.setText("正在回放录音！");
                        mockOVoicePlayListener = new MockOVoicePlayListener(context, null, null,
                                                                            imgPaly,
                                                                            R.drawable.voice_from_icon,
                                                                            voiceRecorder.voiceFilePath,
                                                                            new VoicePlayListenerInterface() {
                                                                                @Override
                                                                                public void onError(String msg) {
                                                                                }

                                                                                @Override
                                                                                public void onQuit() {
                                                                                }

                                                                                @Override
                                                                                public void onComplete() {
                                                                                    // At step 18 the prompt points to finishing the test
                                                                                    // instead of the next question.
                                                                                    if (stepsNum == 18) {
                                                                                        textCardContent.setText("点击确定完成该测试！");
                                                                                    } else {
                                                                                        textCardContent.setText("点击最下方按钮进行下一题！");
                                                                                    }
                                                                                }
                                                                            });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LFLogger.e(MockORecordPartAllActivity.class.getName(), e.getMessage());
                }
                break;
            case R.id.btn_start_record:
                clearWaveAnimation();
                // recordStatus makes this button a three-state toggle. 0 starts a new recording, 1
                // stops the current one, and 2 hides the shown result and returns to 0; nothing is
                // deleted here.
                if (recordStatus == 0) {
                    textRecordingTime.setText("");
                    textRecordingTime.setVisibility(View.VISIBLE);
                    relatRecordComplete.setVisibility(View.GONE);
                   
                    btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                    // The answer name is the current step's question clip name without ".mp4". A
                    // step with no branch, such as 10, leaves it empty, so startRecording receives
                    // "" and writes "_answer".
                    String recordName = "";
                    if (stepsNum == 2) {
                        recordName = listPart1ProblemHome.get(0)
                                                         .getPartRecord()
                                                         .getName()
                                                         .replace(".mp4", "");
                    } else if (stepsNum == 3) {
                        recordName = listPart1ProblemHome.get(1)
                                                         .getPartRecord()
                                                         .getName()
                                                         .replace(".mp4", "");
                    } else if (stepsNum == 4) {
                        recordName = listPart1ProblemWS.get(0)
                                                       .getPartRecord()
                                                       .getName()
                                                       .replace(".mp4", "");
                    } else if (stepsNum == 5) {
                        recordName = listPart1ProblemWS.get(1)
                                                       .getPartRecord()
                                                       .getName()
                                                       .replace(".mp4", "");
                    } else if (stepsNum == 6) {
                        recordName = listPart1ProblemOther.get(0)
                                                          .getPartRecord()
                                                          .getName()
                                                          .replace(".mp4", "");
                    } else if (stepsNum == 7) {
                        recordName = listPart1ProblemOther.get(1)
                                                          .getPartRecord()
                                                          .getName()
                                                          .replace(".mp4", "");
                    } else if (stepsNum == 8) {
                        recordName = listPart1ProblemOther.get(2)
                                                          .getPartRecord()
                                                          .getName()
                                                          .replace(".mp4", "");
                    } else if (stepsNum == 9) {
                        recordName = listPart1ProblemOther.get(3)
                                                          .getPartRecord()
                                                          .getName()
                                                          .replace(".mp4", "");
                    } else if (stepsNum == 11) {
                        // Pard2 录音
                        recordName = listPart2Intro.get(0)
                                                   .getPartRecord()
                                                   .getName()
                                                   .replace(".mp4", "");
                    } else if (stepsNum == 12) {
                        // Pard2 重新录音
                        LFLogger.i(stepsNum + "、重新录制2分钟");
                        // Step 12 is a retake of the Part 2 long answer. It records under the same
                        // "0"-suffixed name as the automatic recording and restarts the two-minute
                        // countdown, which stops the recording when it fires.
                        recordName = listPart2Intro.get(0)
                                                   .getPartRecord()
                                                   .getName()
                                                   .replace(".mp4", "0");
                        
                        timeCountdown.setVisibility(View.VISIBLE);
                        timeCountdown.setTimes(120000L); //2分钟
                        timeCountdown.start(new CountDownTimeSimpleTextView.CountdownProgressListener() {
                            @Override
                            public void onComplete() {
                                LFLogger.i(stepsNum + "、2分钟倒计时完毕");
                                playVoiceImageView.setEnabled(false);
                                btnPlayNext.setEnabled(true);
                                timeCountdown.setVisibility(View.INVISIBLE);
                                LFLogger.e("计时完毕");
                                textRecordingTime.setVisibility(View.GONE);
                                micImageLeft.setVisibility(View.GONE);
                                micImageRight.setVisibility(View.GONE);
                                btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_rept);
                                stopRecording();
                            }
                        });
                    } else if (stepsNum == 13) {
                        recordName = listPart2Problem.get(0)
                                                    .getPartRecord()
                                                    .getName()
                                                    .replace(".mp4", "");
                    } else if (stepsNum == 14) {
                        recordName = listPart2Problem.get(1)
                                                    .getPartRecord()
                                                    .getName()
                                                    .replace(".mp4", "");
                    } else if (stepsNum == 15) {
                        recordName = listPart3Problem.get(1)
                                                     .getPartRecord()
                                                     .getName()
                                                     .replace(".mp4", "");
                    } else if (stepsNum == 16) {
                        recordName = listPart3Problem.get(0)
                                                     .getPartRecord()
                                                     .getName()
                                                     .replace(".mp4", "");
                    } else if (stepsNum == 17) {
                        recordName = listPart3Problem.get(1)
                                                     .getPartRecord()
                                                     .getName()
                                                     .replace(".mp4", "");
                    } else if (stepsNum == 18) {
                        recordName = listPart3Problem.get(2)
                                                     .getPartRecord()
                                                     .getName()
                                                     .replace(".mp4", "");
                    }
                    // Reached from every step while recordStatus is 0, including steps with an
                    // empty name.
                    startRecording(recordName);
                } else if (recordStatus == 1) {
                    // Stop path: hides the level images and the timer, switches to the retake
                    // image, and leaves stopRecording to check the length and set recordStatus.
                    textRecordingTime.setVisibility(View.GONE);
                    micImageLeft.setVisibility(View.GONE);
                    micImageRight.setVisibility(View.GONE);
                    btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_rept);
                    stopRecording();
                } else if (recordStatus == 2) {
                    // Hides the result row and returns to idle; the next press starts a new
                    // recording under the same name.
                    textRecordingTime.setVisibility(View.GONE);
                    relatRecordComplete.setVisibility(View.GONE);
                    btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                    recordStatus = 0;
                }
                break;
            case R.id.text_submit:
                // Starts the submission chain at message 0.
                handler.sendEmptyMessage(0);
                break;
            case R.id.btn_play_next:
                // Moves to the next question. It stops any clip, resets the result row and the
                // record state, advances the step and resets the play-press counter, so the next
                // play press starts the new clip.
                if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                    mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                }
                relatRecordComplete.setVisibility(View.INVISIBLE);
              
                btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                recordStatus = 0; // 初始
                clearWaveAnimation();

                stepsNum++;
                isShowCardContent = 0;
                playVoiceImageView.setEnabled(true);
                btnPlayNext.setEnabled(false);
                // At step 10 the Part 2 intro starts at once and counts as one play press. A
                // one-minute countdown runs alongside it.
                if(stepsNum == 10){
                    LFLogger.i(stepsNum + "、播放p2提示语句");
                    palyP2Intro();
                    isShowCardContent++;
                    // 60000 ms. When it fires it moves to step 11 and plays the start-speaking
                    // cue, even if the user is still reading the card.
                    timeCountdown.setVisibility(View.VISIBLE);
                    timeCountdown.setTimes(60000L); //1分钟
                    timeCountdown.start(new CountDownTimeSimpleTextView.CountdownProgressListener() {
                        @Override
                        public void onComplete() {
                            LFLogger.e("计时完毕");
                            timeCountdown.setVisibility(View.INVISIBLE);
                            playVoiceImageView.setEnabled(false);
                            // This increment and the one in palyP2StartSpeaking's completion take
                            // the session from 10 to 12.
                            stepsNum++;
                            palyP2StartSpeaking();
                        }
                    });
                }else{
                    textCardContent.setText("请点击播放按钮继续下一题!");
                }
                // From step 18 the next button is hidden, and the session ends through
                // stopRecording, which plays the closing clip and shows submit.
                if(stepsNum == 18){
                    btnPlayNext.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * 开始录音
     */
    private void startRecording(String pathName) {
        // Records into the answer directory under pathName + "_answer". Play and next are disabled
        // first, so the step cannot change during a recording.
        textCardContent.setText("正在录制!");
        playVoiceImageView.setEnabled(false);
        btnPlayNext.setEnabled(false);
        // Without usable storage only a message is shown, and recordStatus keeps its value.
        if (!FileManager.isCanUseSD()) {
            String needSdCardMsg = getResources().getString(R.string.Send_voice_need_sdcard_support);
            SnackbarUtils.ShortSnackbar(layoutView, needSdCardMsg, 3)
                         .show();
        } else {
            try {
                btnStartRecord.setBackgroundResource(R.drawable.mnks_vol_h);
                if (mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()) {
                    mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
                }

                LFLogger.i("开始录制");
                // A new recorder each time, sharing micImageHandler for the level frames.
                voiceRecorder = new VoiceRecorder(micImageHandler);
                voiceRecorder.startRecording(getApplicationContext(),
                                                 answerFile.getAbsolutePath(),
                                                 pathName + "_answer",
                                                 new VoiceRecorder.RecodTimeListener() {
                                                     @Override
                                                     public void onTime(final int time) {
                                                         runOnUiThread(new Runnable() {
                                                             @Override
                                                             public void run() {
                                                                 // Shows time + 1 seconds; for example a callback
                                                                 // value of 0 is shown as "1s".
                                                                 textRecordingTime.setText("已录制：" +
                                                                                           (time + 1) +
                                                                                           "s");
                                                             }
                                                         });
                                                     }
                                                 });
                micImageLeft.setVisibility(View.VISIBLE);
                micImageRight.setVisibility(View.VISIBLE);
                // Set only after startRecording returned without throwing, so the next record
                // press takes the stop path.
                recordStatus = 1;
            } catch (Exception e) {
                // On failure the level images are hidden, whatever was started is discarded and
                // recordStatus is unchanged, so the button still starts a recording.
                micImageLeft.setVisibility(View.GONE);
                micImageRight.setVisibility(View.GONE);
                btnStartRecord.setPressed(false);
                if (voiceRecorder != null) {
                    voiceRecorder.discardRecording();
                }
                SnackbarUtils.ShortSnackbar(layoutView, "录制失败", 3)
                             .show();
                LFLogger.e("录制失败:" + e.getMessage());
            }
        }
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // Stops the recorder and sorts the result by its length in seconds. At least the minimum
        // is accepted, -1011 is handled as missing permission, and anything else counts as too
        // short. An exception takes the same reset path. Each rejected path returns to
        // recordStatus 0, enables record, disables next and pauses and hides a running countdown.
        playVoiceImageView.setEnabled(false);
        btnPlayNext.setEnabled(true);
        btnStartRecord.setPressed(false);

        String noPermissionMsg = getResources().getString(R.string.Recording_without_permission);
        String tooShortMsg = getResources().getString(R.string.The_recording_time_is_too_short);
        String tooShortMsg2 = getResources().getString(R.string.The_recording_time_is_too_short_2);
        try {
            int length = voiceRecorder.stopRecoding();
            // Minimum accepted length: 10 seconds, or 60 at step 12. Example: 45 s is accepted at
            // step 4 but rejected at step 12.
            int timeLong = 10;

            if (stepsNum == 12) {
                timeLong = 60;
            }

            // Accepted: shows the length and the result row, sets recordStatus 2 and leaves only
            // next enabled. Record stays disabled until startAskQuestion or the next question
            // resets it.
            if (length >= timeLong) {
                SnackbarUtils.ShortSnackbar(layoutView,
                                            "录制成功！" + length + "s",
                                            1)
                             .show();
                relatRecordComplete.setVisibility(View.VISIBLE);
                micImageLeft.setVisibility(View.GONE);
                micImageRight.setVisibility(View.GONE);
              
                btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_rept);
                textRecordTime.setText(length + "s");
                recordStatus = 2;
                playVoiceImageView.setEnabled(false);
                btnStartRecord.setEnabled(false);
                btnPlayNext.setEnabled(true);
                textCardContent.setText("录制成功，请点击最下方按钮继续下一题!");
                // If the long answer is stopped by hand before two minutes, the countdown is
                // stopped so it cannot call stopRecording again.
                if (stepsNum == 12 && timeCountdown.isRun()) {
                    timeCountdown.stop();
                    timeCountdown.setVisibility(View.INVISIBLE);
                }
                // Last Part 3 answer: plays the closing clip, shows the submit text and keeps next
                // disabled.
                if(stepsNum == 18){
                    paly3TheEnd();
                    textSubmit.setVisibility(View.VISIBLE);
                    btnPlayNext.setEnabled(false);
                }
            } else if (length == -1011) {
                // A length of -1011 shows the no-permission message and is otherwise handled like
                // a rejected recording.
                SnackbarUtils.ShortSnackbar(layoutView, noPermissionMsg, 3)
                             .show();
                recordStatus = 0;
                btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                playVoiceImageView.setEnabled(false);
                btnStartRecord.setEnabled(true);
                btnPlayNext.setEnabled(false);
                textCardContent.setText("请重新录制！");
                if (timeCountdown.isRun()) {
                    timeCountdown.pause();
                    timeCountdown.setVisibility(View.INVISIBLE);
                }
            } else {
                // Step 13 uses a different too-short text than the other steps.
                if (stepsNum == 13) {
                    SnackbarUtils.ShortSnackbar(layoutView, tooShortMsg2, 3)
                                 .show();
                } else {
                    SnackbarUtils.ShortSnackbar(layoutView, tooShortMsg, 3)
                                 .show();
                }
                recordStatus = 0;
                btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
                playVoiceImageView.setEnabled(false);
                btnStartRecord.setEnabled(true);
                btnPlayNext.setEnabled(false);
                textCardContent.setText("请重新录制！");
                // The countdown is paused, not stopped, and hidden.
                if (timeCountdown.isRun()) {
                    timeCountdown.pause();
                    timeCountdown.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            LFLogger.e(e.getMessage());
            // Any exception, such as stopping with no recorder, resets the controls like a
            // rejected recording, so the user can record again.
            recordStatus = 0;
            btnStartRecord.setBackgroundResource(R.drawable.selector_btn_mnks_vol);
            playVoiceImageView.setEnabled(false);
            btnStartRecord.setEnabled(true);
            btnPlayNext.setEnabled(false);
            textCardContent.setText("请重新录制！");
            if (timeCountdown.isRun()) {
                timeCountdown.pause();
                timeCountdown.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen discards a recording in progress through VoiceRecorder's static
        // state. The record button state is not changed here, and exceptions are ignored.
        super.onPause();
        try {
            if (VoiceRecorder.isRecording) {
                VoiceRecorder.currentVoiceRecorderListener.discardRecording();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows the exit prompt and consumes the event; repeats and other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitRecordingPrompt();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 测试结束提示，确认后上传
    private void showShareAlert(final String mockoZipPath) {
        // Final prompt when auto-upload is off. The dialog is shown before its window content is
        // set, because the window's views only exist after show.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.panel_prompt_to_share);
        RelativeLayout notSendEmail = (RelativeLayout) window.findViewById(R.id.relative_exit_canel);
        // The extra cancel row of the shared prompt layout is hidden; the two buttons remain.
        notSendEmail.setVisibility(View.GONE);
        TextView sendInfo = (TextView) window.findViewById(R.id.text_info);
        sendInfo.setText("完整口试测试结束，你可以在“个人中心”进行查看");
        Button exitEnsure = (Button) window.findViewById(R.id.btn_exit_ensure);

        // 为确认按钮添加事件,执行上传操作
        exitEnsure.setText(R.string.text_sure);
        exitEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog and uploads the zip.
                dlg.cancel();
                uploadExam(mockoZipPath);
            }
        });
        // 为取消按钮添加事件
        Button exitCancel = (Button) window.findViewById(R.id.btn_exit_canel);
        exitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without uploading; the zip stays in the answer
                // directory.
                dlg.cancel();
                stopAllAndFinish();
            }
        });
    }

    /**
     * 上传口试
     */
    private void uploadExam(String mockoZipPath) {
        // Posts the zip as multipart form data. The current user's email, id and stored password
        // go as fields, and type "0", topicId "-1" and an empty records field are fixed. Success
        // opens the completion screen and closes this one. A failed result only shows a snackbar;
        // the submit text is still visible, so pressing it runs the whole chain again.
        File file = new File(mockoZipPath);
        UserInfo userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        // The endpoint is built from AppConfig.CURRENT_ADDRESS, so the server used follows that
        // value.
        String uploadUrl = AppConfig.CURRENT_ADDRESS + "/client/exam/uploadExam.go";
        OkGo.<String>post(uploadUrl)
        .tag(this)
        .params("type", "0")
        .params("email", userInfo.getEmail())
        .params("userId", "" + userInfo.getUserId())
        .params("password", userInfo.getPassWord())
        .params("topicId", "-1")
        .params("records", "")
                .params("file", file).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                LFLogger.e("start upload");
                // The progress dialog is removed in onSuccess, onError and onFinish, so each way
                // the request ends clears it.
                DialogUtils.showProgressDialog(context, 0, "正在上传，请稍候");
            }

            @Override
            public void uploadProgress(Progress progress) {
                // fraction runs from 0 to 1. It is multiplied by 100 and truncated for the log, so
                // 0.427 logs 42.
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
                            // The body's "result" field is itself a JSON string that is parsed
                            // again. If it is absent, optString returns "", that parse throws a
                            // JSONException, and the exception is only logged.
                            JSONObject jsonObj = new JSONObject(response.body());
                            String resultJsonStr = jsonObj.optString("result");
                            // Either key spelling counts. optInt returns 0 for a missing key, so
                            // only an explicit 1 counts as success.
                            if (1 == new JSONObject(resultJsonStr).optInt("success") ||
                                1 == new JSONObject(resultJsonStr).optInt("SUCCESS")) {
                                ToastUtils.showShortToast(context, "上传成功！");

                                DialogUtils.removeDialog(context);
                                //正确结果
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The same PartTopic goes to the completion screen under
                                // "partTopic" before this screen finishes.
                                intent.setClass(context, MockOCompleteActivity.class);
                                bundle.putSerializable("partTopic", partTopic);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                stopAllAndFinish();
                            } else {
                                SnackbarUtils.ShortSnackbar(layoutView, "上传失败，请重新上传！", 3)
                                             .show();
                                // 上传失败
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON ends here with no message to the user.
                            LFLogger.i("uploadUserPhoto()--->onSuccess():Exception---》" +
                                       e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error as well.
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

    //动画效果
    private AnimationSet initAnimationSet() {
        // Scale 1.0 to 1.6 around the view's centre and alpha 1.0 to 0.1, both over 900 ms. One
        // set is built in initViews and reused by every showWaveAnimation call.
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.6f, 1.0f, 1.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(900);
        // A repeat count of -1 repeats without end, so the wave pulses until clearWaveAnimation
        // clears it.
        sa.setRepeatCount(-1);
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.1f);
        aa.setDuration(900);
        aa.setRepeatCount(-1);
        as.addAnimation(sa);
        as.addAnimation(aa);
        return as;
    }

    //显示声音波动动画
    private void showWaveAnimation() {
        // Shown as the record cue once a question clip has finished or been stopped.
        mWave1.setVisibility(View.VISIBLE);
        mWave1.startAnimation(mAnimationSet1);
    }

    //清除动画
    private void clearWaveAnimation() {
        // Hides and clears the wave at once; the delayed message clears it again 100 ms later.
        mWave1.setVisibility(View.GONE);
        mWave1.clearAnimation();
        // mHandler only handles this message id.
        mHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION_STOP,100);
    }


    /**
     * 返回键提示
     */
    private void exitRecordingPrompt() {
        // Confirm clears the wave and closes the screen without submitting; cancel only closes the
        // dialog.
        ExitDialog.Builder builder = new ExitDialog.Builder(this);
        builder.setMessage("当前题目未做完，您确定退出？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearWaveAnimation();
                stopAllAndFinish();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create()
               .show();
    }

    /**
     * 退出代码
     */
    private void stopAllAndFinish() {
        // Stops the countdown, the current clip and any recording in progress, then finishes. The
        // countdown is stopped first, so its completion callback, which calls stopRecording, does
        // not run during teardown.
        if (timeCountdown.isRun()) {
            timeCountdown.stop();
        }
        if(mockOVoicePlayListener != null && mockOVoicePlayListener.isPlaying()){
            mockOVoicePlayListener.currentPlayListener.stopPlayVoice();
        }
        if (VoiceRecorder.isRecording) {
            VoiceRecorder.currentVoiceRecorderListener.discardRecording();
        }
        finish();
    }
}
