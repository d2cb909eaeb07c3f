/*
 * Runs the instructions step of a mock written test: it shows the topic title and an instruction
 * card, plays the instruction audio, and then opens the listening activity with the same topic. On
 * creation it adds itself to the application's mock-test activity list, registers with the event
 * bus, and posts an AppInitData update 200 ms later. The instruction file list is filled only when
 * an init-success event arrives on a background thread. The first Start press creates the voice
 * player over that list and relabels the button. A later press stops playback and opens the
 * listening screen directly. While the activity lives, turning the screen off launches the lock
 * activity.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWFile;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.InitCopeFileEvent;
import com.syriria.ielts.mediadeal.LoadMockData;
import com.syriria.ielts.mediadeal.MockWVoicePlayClickListener;
import com.syriria.ielts.mediadeal.VoicePlayListenerInterface;
import com.syriria.ielts.receiver.ScreenObserver;
import com.syriria.ielts.ui.activity.other.ShowLockActivity;
import com.syriria.ielts.ui.base.AppInitData;
import com.syriria.ielts.ui.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MockWInstructionsActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_right_textview)
    TextView topTitleRightTextview;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.tv_instruct_next)
    TextView tvInstructNext;
    @BindView(R.id.text_instruct)
    TextView textInstruct;
    @SuppressLint("HandlerLeak")
    
    @BindView(R.id.text_card_title)
    TextView textCardTitle;
    @BindView(R.id.img_prompt)
    ImageView imgPrompt;
    /**
     * Null until the first Start press, which is why stopVoicePlay checks it before use.
     */
    private MockWVoicePlayClickListener mockWVoicePlayClickListener;
    /**
     * Flips to true once the player exists; from then on Start skips straight to the listening
     * screen.
     */
    private boolean isStart = false;
    private MockWTopic mockWTopic;

    private ScreenObserver mScreenObserver;
    /**
     * Written on the event bus's background thread in onInitCopeFileEvent and read on the main
     * thread at the first Start press; it is still null if Start is pressed before the
     * init-success event arrives.
     */
    private List<MockWFile> mockWFiles;

	@Override
	public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mockw_instructions);
        ButterKnife.bind(this);
        LFApplication.getInstance().addMockWActivity(this);
        // The subscriber below receives events only while registered; onDestroy unregisters it.
        EventBusUtils.register(this);
        // The Handler is created on the thread running initViews, so the update runs on that
        // thread's looper about 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppInitData updateDate = new AppInitData(context, 3);
                updateDate.update();
            }
        }, 200);
    }

    @Override
    protected void setDatas() {
        mockWTopic = (MockWTopic) getIntent().getSerializableExtra("mockWTopic");
        // Dereferences the topic at once, so a launch without the "mockWTopic" extra throws a
        // NullPointerException here.
        topTitleTextview.setText(mockWTopic.getMwTopicSummary() + " " + mockWTopic.getMwTopicName());
        topTitleRightTextview.setVisibility(View.INVISIBLE);
        textCardTitle.setText("Instructions");
        tvInstructNext.setText("Start");
        textInstruct.setText("press Start button to continue!");

        //	2 监听锁屏
        mScreenObserver = new ScreenObserver(context);
        // The listener stays active until onDestroy stops it; each screen-off callback starts
        // ShowLockActivity.
        mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                LFLogger.e("打开锁屏");
            }
            @Override
            public void onScreenOff() {
                LFLogger.e("屏幕锁上了");
                Intent lockIntent = new Intent(context, ShowLockActivity.class);
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockIntent);
            }
        });
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        tvInstructNext.setOnClickListener(this);
    }

    /**
     * BACKGROUND delivery keeps the file loading off the main thread, and priority 2 places this
     * subscriber ahead of lower-priority subscribers on the same thread mode.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.BACKGROUND)
    public void onInitCopeFileEvent(InitCopeFileEvent event) {
        if (event != null) {
            int currentType = event.getCurrentType();
            // Event types other than init success are ignored and leave mockWFiles unchanged.
            switch (currentType) {
                case InitCopeFileEvent.EVENT_MOCKW_INIT_SUCC:
                    mockWFiles = LoadMockData.getInstructionList(context);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped, so one double tap can't both create the player and skip
        // ahead.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                stopVoicePlay();
                finish();
                break;

            case R.id.tv_instruct_next:
                if (!isStart) {
                    // The callbacks decide what follows playback: onComplete opens the listening
                    // screen with the same topic without finishing this one, onError logs and
                    // shows a long toast, and onQuit does nothing.
                    mockWVoicePlayClickListener = new MockWVoicePlayClickListener(context, imgPrompt, textInstruct, mockWFiles, new VoicePlayListenerInterface() {
                        @Override
                        public void onError(String msg) {
                            LFLogger.e(msg);
                            Toast.makeText(context, "error:" + msg, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onComplete() {
                            LFLogger.e("播放完成！");

                            Intent intent = new Intent();
                            intent.setClass(context, MockWListeningActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("mockWTopic", mockWTopic);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        @Override
                        public void onQuit() {

                        }
                    });

                    // After relabeling, the next press takes the else branch below.
                    tvInstructNext.setText("Start Listening Test");
                    isStart = true;
                } else {
                    // Playback is stopped before the listening screen starts, because this
                    // activity stays on the back stack and its audio would otherwise keep playing.
                    stopVoicePlay();
                    Intent intent = new Intent();
                    intent.setClass(context, MockWListeningActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mockWTopic", mockWTopic);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled here. Repeats from a held key go to the default
        // handling, and so do all other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            stopVoicePlay();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the screen-off callbacks and event delivery, so neither reaches the activity after
        // it is destroyed.
        mScreenObserver.stopScreenStateUpdate();
        EventBusUtils.unregister(this);
    }

    /**
     * Does nothing when no player was created or it isn't playing; otherwise it stops the player's
     * current voice through its currentPlayListener.
     */
    private void stopVoicePlay(){
        if(mockWVoicePlayClickListener != null && mockWVoicePlayClickListener.isPlaying()){
            mockWVoicePlayClickListener.currentPlayListener.stopPlayVoice(false);
        }
    }
}
