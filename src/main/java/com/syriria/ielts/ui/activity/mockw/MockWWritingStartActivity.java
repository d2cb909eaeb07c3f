/*
 * Runs the timed writing part of a mock test: it plays the first writing file list, counts down
 * one hour with time-check prompts, plays a closing list, then opens MockWResUploadActivity.
 * setDatas reads the MockWTopic, sets the one-hour duration on the countdown view and the
 * application, and clears the topic's listening download folder. It also unzips the topic archive
 * when its folder is missing. The application-wide countdown state and CountdownEvent posts follow
 * the timer: they are set when it starts and reset in stopVoicePlay. A partial wake lock is held
 * from initViews until exitAct or onDestroy, and both of those call stopVoicePlay first.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWFile;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.event.CountdownEvent;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.mediadeal.LoadMockData;
import com.syriria.ielts.mediadeal.MockWCountDownVoiceClickListener;
import com.syriria.ielts.mediadeal.MockWVoicePlayClickListener;
import com.syriria.ielts.mediadeal.VoicePlayListenerInterface;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.textview.CountDownTimeTextView;

import java.io.File;
import java.util.List;

public class MockWWritingStartActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;

    /**
     * This field is replaced when the countdown ends, so from then on stopVoicePlay reaches the
     * closing list.
     */
    private MockWVoicePlayClickListener mockWVoicePlayClickListener;

    private MockWTopic mockWTopic;

    private List<MockWFile> mockWFiles;
    //wake_lock
    private PowerManager.WakeLock mWakeLock;

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.tv_mockw_complete)
    TextView tvMockwComplete;
    @BindView(R.id.img_writing_prompt)
    ImageView imgWritingPrompt;
    @BindView(R.id.text_writing)
    TextView textWriting;
    @BindView(R.id.text_writing_content)
    TextView textWritingContent;
    @BindView(R.id.time_countdown)
    CountDownTimeTextView timeCountdown;

    /**
     * Countdown length in milliseconds, set in setDatas and posted with the first CountdownEvent
     * when the opening audio ends.
     */
    private long duration;

    /**
     * wake lock acquire
     */
    private void acquireWakeLock() {
        // The lock is created only once, so calling this again cannot acquire it a second time. It
        // is released through exitAct or onDestroy.
        if (mWakeLock == null) {
            // acquire without a timeout holds the CPU through the whole hour until releaseWakeLock
            // runs; the tag is this class's name.
            PowerManager pm = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, getClass().getName());
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mockw_writing_start);
        ButterKnife.bind(this);
        LFApplication.getInstance().addMockWActivity(this);
        acquireWakeLock();
        // List 0 is the audio played before the countdown, and list 1 is loaded when the countdown
        // is over.
        mockWFiles = LoadMockData.getWritingList(context, 0);

        mockWVoicePlayClickListener = new MockWVoicePlayClickListener(context, imgWritingPrompt, textWritingContent, mockWFiles, new VoicePlayListenerInterface() {
            @Override
            public void onError(String msg) {
                LFLogger.e(msg);
                Toast.makeText(context, "error:" + msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onQuit() {

            }

            // When the opening audio ends, the countdown state is published before the view
            // starts: a CountdownEvent with the full duration and code 0, the application flag,
            // and the start time in epoch milliseconds.
            @Override
            @SuppressLint("NewApi")
            public void onComplete() {
                //倒计时开始
                EventBusUtils.post(new CountdownEvent(duration, 0));
                LFApplication.lfApplication.setTimeCountdown(true);
                LFApplication.lfApplication.setTimeStartMockW(System.currentTimeMillis());

                LFLogger.e("播放完成！");
                textWritingContent.setText("");

                // The isRun check keeps a second completion from restarting a timer that is
                // already counting.
                if (!timeCountdown.isRun()) {
                    timeCountdown.start(new CountDownTimeTextView.CountdownOverProgressListener() {
                        @Override
                        public void onCountdownOver() {
                            // runOnUiThread runs the block at once on the main thread and posts it
                            // there otherwise, so the closing listener is built on the main thread
                            // whichever thread ends the countdown.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 倒计时完毕
                                    LFLogger.i("倒计时完毕！");
                                    //播放录音
                                    mockWFiles = LoadMockData.getWritingList(context, 1);
                                    // Assigning the field lets back, complete and onDestroy stop
                                    // this closing audio. Its completion posts CountdownEvent(0,
                                    // 1) and leaves through exitAct(true) to the upload screen.
                                    mockWVoicePlayClickListener = new MockWVoicePlayClickListener(context, imgWritingPrompt, textWritingContent, mockWFiles, new VoicePlayListenerInterface() {
                                        @Override
                                        public void onError(String msg) {
                                            LFLogger.e(msg);
                                            Toast.makeText(context, "error:" + msg, Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onQuit() {

                                        }

                                        @Override
                                        public void onComplete() {
                                            EventBusUtils.post(new CountdownEvent(0, 1));
                                            exitAct(true);
                                        }
                                    });
                                }
                            });
                            // Only logs; the real work is in the previous block.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 倒计时完毕
                                    LFLogger.i("倒计时完毕！");
                                }
                            });

                        }

                        @Override
                        public void onCountdownForty() {
                            // Each milestone builds a MockWCountDownVoiceClickListener over a
                            // different time-check list: 1 for forty, 2 for twenty, 3 for ten and
                            // 4 for five. These listeners are kept in no field, so stopVoicePlay
                            // does not reach them.
                            LFLogger.i("四十分钟倒计时！");

                            //播放提示音
                            new MockWCountDownVoiceClickListener(context, textWritingContent, imgWritingPrompt, LoadMockData.getTimeCheck(context, 1));

                        }

                        @Override
                        public void onCountdownTwenty() {
                            LFLogger.i("二十分钟倒计时！");

                            //播放提示音
                            new MockWCountDownVoiceClickListener(context, textWritingContent, imgWritingPrompt, LoadMockData.getTimeCheck(context, 2));
                        }

                        @Override
                        public void onCountdownTen() {
                            LFLogger.i("十分钟倒计时！");

                            //播放提示音
                            new MockWCountDownVoiceClickListener(context, textWritingContent, imgWritingPrompt, LoadMockData.getTimeCheck(context, 3));
                        }

                        @Override
                        public void onCountdownFive() {
                            LFLogger.i("五分钟倒计时！");

                            //播放提示音
                            new MockWCountDownVoiceClickListener(context, textWritingContent, imgWritingPrompt, LoadMockData.getTimeCheck(context, 4));
                        }
                    });

                }

            }
        });

    }

    @Override
    protected void setDatas() {
        // The topic extra is required, because its getters are called here and its id is used
        // again in onDestroy.
        mockWTopic = (MockWTopic) getIntent().getSerializableExtra("mockWTopic");

        topTitleTextview.setText(mockWTopic.getMwTopicSummary() + " " + mockWTopic.getMwTopicName());

        textWriting.setText("Writing Start");
        // 60 * 60 * 1000 = 3,600,000 ms, which is one hour, and it is given to both the view and
        // the application state.
        duration = 60 * 60 * 1000;
        timeCountdown.setTimes(duration);
        LFApplication.lfApplication.setTimeCountdownMockW(duration);

        //解码操作
        //第一步、清除之前的下载
        LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath() + File.separator + mockWTopic.getMwTopicId() + File.separator, true);
        //第二步、解码操作

        File f = new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
        // The folder's existence is the only marker of extraction, and the folder is created
        // before unzipping. For save path P and id N, P/N.zip is unpacked into P/N/ on the first
        // visit and skipped afterwards.
        if (!f.exists()) {
            f.mkdirs();
            long start = System.currentTimeMillis();
            ZipUtils.upZipFile(new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + ".zip"), mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
            LFLogger.e("总耗时时间：" + (System.currentTimeMillis() - start));
        }
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        tvMockwComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated clicks reported by CommonUtils are dropped before the switch.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {

            case R.id.top_title_left_img:
                // The back arrow leaves without the upload screen, while the complete button goes
                // on to it.
                exitAct(false);
                break;
            case R.id.tv_mockw_complete:
                exitAct(true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // The first back event of a press acts like the back arrow, and repeats and other keys
        // fall to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            exitAct(false);

            isBack = true;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    private void exitAct(boolean isInNextAct) {
        // Stopping comes first, so the timer and audio are halted and the countdown state is reset
        // before the next screen starts.
        stopVoicePlay();
        if (isInNextAct) {
            Intent intent = new Intent();
            intent.setClass(context, MockWResUploadActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mockWTopic", mockWTopic);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // The lock is released on every exit; onDestroy calls releaseWakeLock again, and the null
        // reset makes that second call harmless.
        releaseWakeLock();
        finish();
    }

    /**
     * 停止播放录音
     */
    private void stopVoicePlay() {
        // On stop, the shared state is reset in step with the view: CountdownEvent(0, 0) is
        // posted, the application countdown is set to zero and the flag is cleared. Nothing
        // happens when the timer never started.
        if (timeCountdown.isRun()) {
            LFLogger.i("计时停止");
            //计时结束
            EventBusUtils.post(new CountdownEvent(0, 0));
            LFApplication.lfApplication.setTimeCountdownMockW(0);
            LFApplication.lfApplication.setTimeCountdown(false);
            timeCountdown.stop();
        }
        // Only the current listener field is checked, and it is null before initViews runs.
        if (mockWVoicePlayClickListener != null && mockWVoicePlayClickListener.isPlaying()) {
            mockWVoicePlayClickListener.currentPlayListener.stopPlayVoice(false);
        }
    }

    /**
     * wake lock release
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            // A wake lock is reference counted by default, so releasing it twice would throw;
            // nulling the field after release prevents that.
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    protected void onDestroy() {
        // This also runs after exitAct, and the guards in stopVoicePlay and releaseWakeLock make
        // the second pass leave the timer and lock alone.
        stopVoicePlay();
        releaseWakeLock();
        // After the superclass call the topic's listening download folder is deleted again, as in
        // setDatas, so mockWTopic must still be set here.
        super.onDestroy();
        //清除之前的下载
        LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath() + File.separator + mockWTopic.getMwTopicId() + File.separator, true);
    }
}
