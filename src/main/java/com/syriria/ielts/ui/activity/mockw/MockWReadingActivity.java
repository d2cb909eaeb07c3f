/*
 * Plays the spoken instructions for the reading section of a mock test and then sends the user on
 * with the same MockWTopic. setDatas reads the topic extra, titles the screen and builds a
 * MockWVoicePlayClickListener over the reading instruction list, which drives imgReadingPrompt and
 * textReadingContent. When that playback completes, MockWReadingStartActivity is opened. The
 * details button opens the same screen at once, and the writing link opens MockWWritingActivity.
 * Each exit path, whether a click or the back key, calls stopVoicePlay first. setDatas uses views
 * bound in initViews, so initViews must run before it.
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

public class MockWReadingActivity extends BaseActivity implements View.OnClickListener{

	@BindView(R.id.top_title_left_img) 
	ImageView leftButton;
	@BindView(R.id.top_title_middle_textview)
	TextView topTitleTextview;
	@BindView(R.id.tv_goto_writing)
	TextView tvGotoWriting;
	@BindView(R.id.btn_goto_reading_details)
	Button btnGotoReadingDetails;
	@BindView(R.id.text_reading_content)
	TextView textReadingContent;
	@BindView(R.id.text_reading)
	TextView textReading;
	@BindView(R.id.img_reading_prompt)
	ImageView imgReadingPrompt;

	private Context context;
	MockWTopic mockWTopic;
	private List<MockWFile> mockWFiles;
	MockWVoicePlayClickListener mockWVoicePlayClickListener;

	public MockWReadingActivity() {
		// The activity itself serves as the Context, so the anonymous listeners below can use it
		// without an outer-class reference.
		context = this;
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.act_mockw_reading);
		ButterKnife.bind(this);
		// Registers this screen with the application's list of mock-test activities.
		LFApplication.getInstance().addMockWActivity(this);
	}

	@Override
	protected void setDatas() {
		// The "mockWTopic" extra is required. If it is absent, the next line throws
		// NullPointerException.
		mockWTopic = (MockWTopic) getIntent().getSerializableExtra("mockWTopic");
		topTitleTextview.setText(mockWTopic.getMwTopicSummary() + " " + mockWTopic.getMwTopicName());
		textReading.setText("Reading");
		mockWFiles = LoadMockData.getReadingInstructionList(context);
		// The listener is kept in a field so stopVoicePlay can reach its currentPlayListener when
		// the user leaves early.
		mockWVoicePlayClickListener = new MockWVoicePlayClickListener(
				context, imgReadingPrompt, textReadingContent, mockWFiles, new VoicePlayListenerInterface() {
			@Override
			public void onError(String erro) {
				LFLogger.e(erro);
				Toast.makeText(context, "error:" + erro, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onQuit() {

			}

			@Override
			public void onComplete() {
				LFLogger.e("播放完成！");
				Intent intent = new Intent();
				intent.setClass(context, MockWReadingStartActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mockWTopic", mockWTopic);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void setListeners() {
		leftButton.setOnClickListener(this);
		tvGotoWriting.setOnClickListener(this);
		btnGotoReadingDetails.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A second tap in quick succession is ignored, so one double tap cannot start two
		// activities.
		if (CommonUtils.isViewFastDoubelClicked(v)) {
			return;
		}
		switch (v.getId()) {
		case R.id.top_title_left_img:
			stopVoicePlay();
			finish();
			break;
		case R.id.tv_goto_writing:
			stopVoicePlay();
			Intent intent = new Intent();
			intent.setClass(context, MockWWritingActivity.class);
			Bundle bundle = new Bundle();
			// Every forward path passes the same topic under the key "mockWTopic", which the next
			// screen reads back.
			bundle.putSerializable("mockWTopic", mockWTopic);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.btn_goto_reading_details:
			stopVoicePlay();
			Intent intent1 = new Intent();
			intent1.setClass(context, MockWReadingStartActivity.class);
			Bundle bundle1 = new Bundle();
			bundle1.putSerializable("mockWTopic", mockWTopic);
			intent1.putExtras(bundle1);
			startActivity(intent1);
			break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a held back key is handled here, and returning true consumes
		// it. Repeats and other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			stopVoicePlay();
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void stopVoicePlay() {
		// The stop call is made only when a listener exists and is playing, so leaving before
		// setDatas has run, or after playback has ended, does nothing.
		if(mockWVoicePlayClickListener!=null&&mockWVoicePlayClickListener.isPlaying()) {
			mockWVoicePlayClickListener.currentPlayListener.stopPlayVoice(false);
		}
	}

}
