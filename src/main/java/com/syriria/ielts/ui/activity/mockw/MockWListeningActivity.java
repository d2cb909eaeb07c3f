/*
 * Runs the listening introduction of a mock written test. setDatas reads the topic from the
 * intent, shows its title, and requests the phone-state permission. If granted, it loads the
 * listening instruction files and creates the voice player, whose completion opens the listening
 * section screen with the same topic; if refused, it closes this screen. The buttons lead back, to
 * the reading screen, or straight to the listening section, and each stops any playing audio
 * first. The player field stays null until permission is granted, and stopVoicePlay allows for
 * that.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.logger.LFLogger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWFile;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.mediadeal.LoadMockData;
import com.syriria.ielts.mediadeal.MockWVoicePlayClickListener;
import com.syriria.ielts.mediadeal.VoicePlayListenerInterface;
import com.syriria.ielts.ui.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MockWListeningActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Holds this activity so the anonymous callbacks below can build intents and toasts with it.
     */
    private Context context = this;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.text_listening_content)
    TextView textListeningContent;
    @BindView(R.id.text_listening)
    TextView textListening;
    @BindView(R.id.tv_goto_reading)
    TextView tvGotoReading;
    @BindView(R.id.btn_goto_listening_details)
    Button btnGotoListeningDetails;
    MockWTopic mockWTopic;
    @BindView(R.id.img_listening_prompt)
    ImageView imgListeningPrompt;
    /**
     * Null until the permission callback creates it, so every use goes through the null check in
     * stopVoicePlay.
     */
    MockWVoicePlayClickListener mockWVoicePlayClickListener;

    private List<MockWFile> mockWFiles;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mockw_listening);
        ButterKnife.bind(this);
        LFApplication.getInstance().addMockWActivity(this);
    }

    @Override
    protected void setDatas() {
        mockWTopic = (MockWTopic) getIntent().getSerializableExtra("mockWTopic");
        // A launch without the "mockWTopic" extra throws a NullPointerException here, since the
        // topic is used at once.
        topTitleTextview.setText(mockWTopic.getMwTopicSummary() + " " + mockWTopic.getMwTopicName());
        textListening.setText("Listening");

        RxPermissions rxPermissions = new RxPermissions(this);
        // The consumer receives true or false once the permission is answered or found already
        // held, and only true lets the listening part continue.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {

                if (granted) {

                    // The file list is loaded in the permission callback, so it exists only after
                    // the permission is granted.
                    mockWFiles = LoadMockData.getListeningInstructionList(context);
                    mockWVoicePlayClickListener = new MockWVoicePlayClickListener(context, imgListeningPrompt, textListeningContent, mockWFiles, new VoicePlayListenerInterface() {
                        @Override
                        public void onError(String msg) {
                            LFLogger.e(msg);
                            Toast.makeText(context, "error:" + msg, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onComplete() {
                            LFLogger.e("播放完成！");

                            Intent intent = new Intent();
                            intent.setClass(context, MockWListeningSectionActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("mockWTopic", mockWTopic);
                            intent.putExtras(bundle);
                            // The section screen starts on top of this one; this activity is not
                            // finished.
                            startActivity(intent);
                        }

                        @Override
                        public void onQuit() {

                        }
                    });

                } else {
                    // On refusal the screen closes; stopVoicePlay does nothing while the player is
                    // still null.
                    stopVoicePlay();
                    finish();
                }
            }
        });

    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        tvGotoReading.setOnClickListener(this);
        btnGotoListeningDetails.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                stopVoicePlay();
                finish();
                break;
            // The reading and section screens start on top of this one without finishing it, so
            // pressing back from them returns here.
            case R.id.tv_goto_reading:
                stopVoicePlay();
                Intent intent = new Intent();
                intent.setClass(context, MockWReadingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mockWTopic", mockWTopic);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_goto_listening_details:
                stopVoicePlay();
                Intent intent2 = new Intent();
                intent2.setClass(context, MockWListeningSectionActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("mockWTopic", mockWTopic);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled here. Held-key repeats and other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            stopVoicePlay();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void stopVoicePlay() {
        // Stops the current voice only when a player exists and reports that it is playing.
        if (mockWVoicePlayClickListener != null && mockWVoicePlayClickListener.isPlaying()) {
            mockWVoicePlayClickListener.currentPlayListener.stopPlayVoice(false);
        }
    }
}
