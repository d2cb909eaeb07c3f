/*
 * Shows the writing instructions of a mock test topic and plays their audio, then moves on to the
 * timed writing screen. initViews binds the views, registers the activity with the application and
 * builds a MockWVoicePlayClickListener over the instruction files. That listener's completion
 * callback opens MockWWritingStartActivity. setDatas reads the MockWTopic from the intent and
 * fills the title, and both the callback and the details button forward that topic to the next
 * screen. Leaving by the back arrow or the back key first stops any playing audio, then finishes.
 */
package com.syriria.ielts.ui.activity.mockw;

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
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWFile;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.mediadeal.LoadMockData;
import com.syriria.ielts.mediadeal.MockWVoicePlayClickListener;
import com.syriria.ielts.mediadeal.VoicePlayListenerInterface;
import com.syriria.ielts.ui.base.BaseActivity;

import java.util.List;

public class MockWWritingActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;

    private MockWVoicePlayClickListener mockWVoicePlayClickListener;
    private MockWTopic mockWTopic;

    private List<MockWFile> mockWFiles;

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.img_writing_prompt)
    ImageView imgWritingPrompt;
    @BindView(R.id.text_writing)
    TextView textWriting;
    @BindView(R.id.text_writing_content)
    TextView textWritingContent;
    @BindView(R.id.btn_writing_details)
    Button btnWritingDetails;


    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mockw_writing);
        ButterKnife.bind(this);
        LFApplication.getInstance().addMockWActivity(this);

        mockWFiles = LoadMockData.getWritingInstructionList(context);

        mockWVoicePlayClickListener = new MockWVoicePlayClickListener(context, imgWritingPrompt, textWritingContent, mockWFiles, new VoicePlayListenerInterface() {
            @Override
            public void onError(String msg) {
                LFLogger.e(msg);
                Toast.makeText(context, "error:" + msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onQuit() {

            }

            // Runs when the instruction audio finishes and sends the same mockWTopic extra as the
            // details button, so both paths start MockWWritingStartActivity alike; this activity
            // is not finished here.
            @Override
            public void onComplete() {
                LFLogger.e("播放完成！");
                Intent intent = new Intent();
                intent.setClass(context, MockWWritingStartActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mockWTopic", mockWTopic);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void setDatas() {
        // The intent must carry a MockWTopic under "mockWTopic", because the next line calls its
        // getters without a null check.
        mockWTopic = (MockWTopic) getIntent().getSerializableExtra("mockWTopic");

        topTitleTextview.setText(mockWTopic.getMwTopicSummary() + " " + mockWTopic.getMwTopicName());

        textWriting.setText("Writing");
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        btnWritingDetails.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that CommonUtils reports as a fast repeat are ignored before any branch runs.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {

            case R.id.top_title_left_img:
                stopVoicePlay();

                finish();
                break;
            case R.id.btn_writing_details:
                // Audio is stopped before leaving, but unlike the back arrow this branch keeps the
                // activity in the back stack.
                stopVoicePlay();

                Intent intent = new Intent();
                intent.setClass(context, MockWWritingStartActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mockWTopic", mockWTopic);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // Only the first back event of a press is handled here, and repeats and other keys go to
        // the default handling. Returning true marks the press as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            stopVoicePlay();

            finish();
            isBack = true;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    /**
     * 停止播放录音
     */
    private void stopVoicePlay() {
        // Both checks are needed: the listener is null before initViews runs, and stopPlayVoice is
        // only called while something is playing.
        if (mockWVoicePlayClickListener != null && mockWVoicePlayClickListener.isPlaying()) {
            mockWVoicePlayClickListener.currentPlayListener.stopPlayVoice(false);
        }
    }

}
