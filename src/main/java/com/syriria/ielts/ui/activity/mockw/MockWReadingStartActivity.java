/*
 * Runs the timed reading section of a mock test. While this screen is alive, it holds a partial
 * wake lock, sets up a 60-minute countdown, clears the topic's decrypted listening folder and
 * unzips the topic archive once, then plays reading list 0. When that audio completes, the
 * countdown starts. Callbacks at the forty, twenty, ten and five marks play time-check prompts 1
 * to 4. When the countdown is over, reading list 1 plays and the screen moves to
 * MockWWritingActivity. Every exit goes through exitAct or onDestroy, which stop the timer and
 * audio and release the wake lock; onDestroy also deletes the decrypted folder again.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.melvetix.util.FileUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.cryptonode.AES256JNCryptor;
import com.melvetix.util.cryptonode.JNCryptor;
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

public class MockWReadingStartActivity extends BaseActivity implements View.OnClickListener{

	@BindView(R.id.top_title_left_img) 
	ImageView leftButton;
	@BindView(R.id.time_countdown)
	CountDownTimeTextView timeCountdown;
	@BindView(R.id.top_title_middle_textview)
	TextView topTitleTextview;
	@BindView(R.id.tv_goto_writing)
	TextView tvGotoWritving;
	@BindView(R.id.text_reading_content)
	TextView textReadingContent;
	@BindView(R.id.text_reading)
	TextView textReading;
	@BindView(R.id.img_reading_prompt)
	ImageView imgReadingPrompt;
	/**
	 * This list is replaced by reading list 1 when the countdown is over.
	 */
	private List<MockWFile> mockWFiles;
	public final static int RESULT_PAY = 1001;
	private Context context;
	/**
	 * Countdown length in milliseconds, set in setDatas.
	 */
	private long duration;
	private File analyseFile = null;
	private MockWVoicePlayClickListener mockWVoicePlayClickListener;
	private MockWTopic mockWTopic;
	private PowerManager.WakeLock mWakeLock = null;// 电源锁,保持cpu一直运行，不管屏幕是否黑屏

	/**
	 * Acquires only when no lock is held, so repeated calls never stack acquisitions.
	 * releaseWakeLock nulls the field, which allows a later acquire. The lock is tagged with this
	 * class's name.
	 */
	private void acquireWakeLock() {
		if (null == mWakeLock) {
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK
							| PowerManager.ON_AFTER_RELEASE,
					getClass().getName());
			if (mWakeLock != null) {
				mWakeLock.acquire();
			}
		}
	}

	public MockWReadingStartActivity() {
		context = this;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.act_mockw_reading_start);
		ButterKnife.bind(this);
		LFApplication.getInstance().addMockWActivity(this);
		// Acquired at view setup and released in exitAct or onDestroy, whichever comes first.
		acquireWakeLock();
	}

	@Override
	protected void setDatas() {
		// A missing "mockWTopic" extra makes the title line below throw NullPointerException.
		mockWTopic = (MockWTopic) getIntent().getSerializableExtra("mockWTopic");
		textReading.setText("Reading Start");
		topTitleTextview.setText(mockWTopic.getMwTopicSummary() + " " + mockWTopic.getMwTopicName());
		// The duration is 60 × 60 × 1000 = 3,600,000 ms, or one hour. It is stored both on the
		// application and on the countdown view.
		duration = 60 * 60 * 1000;
		LFApplication.lfApplication.setTimeCountdownMockW(duration);
		timeCountdown.setTimes(duration);
		// Clears the topic's folder under the external listening download directory, where
		// decryptFile writes its output, so nothing from an earlier run remains.
		LFApplication.lfApplication.getFileManager()
				.deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager()
						.getExternalMockwListentingDown().getAbsolutePath() + File.separator
						+ mockWTopic.getMwTopicId() + File.separator, true);
		File topicDir = new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
		// The archive is unzipped only when the topic folder is absent. A folder that already
		// exists is taken as already extracted.
		if (!topicDir.exists()) {
			topicDir.mkdirs();
			long time = System.currentTimeMillis();
			ZipUtils.upZipFile(new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + ".zip"),
					mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
			LFLogger.e("总耗时时间：" + (System.currentTimeMillis() - time));
		}

		startPlay();

	}

	@Override
	protected void setListeners() {
		leftButton.setOnClickListener(this);
		tvGotoWritving.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isViewFastDoubelClicked(v)) {
			return;
		}
		switch (v.getId()) {
		case R.id.top_title_left_img:
			exitAct(false);
			break;
		case R.id.tv_goto_writing:
			exitAct(true);
			break;
		}
	}

	/**
	 * Reads the whole file into memory, decrypts it with AES256JNCryptor, and writes the plain
	 * bytes into the topic's folder under the external listening download directory. The output
	 * name replaces "_encrypt.mp4" with "_decrypt.mp4", so "s1_encrypt.mp4" becomes
	 * "s1_decrypt.mp4". If an exception occurs, decryptSectionFile stays null.
	 */
	private File decryptFile(String analysePath) {
		File decryptSectionFile = null;
		File file = new File(analysePath);
		LFLogger.i("原加密文件：" + file.getName());
		try {
			JNCryptor cryptor = new AES256JNCryptor();
			long time = System.currentTimeMillis();
			byte[] ciphertext = FileUtils.getBytes(file.getAbsolutePath());
			byte[] oldData = cryptor.decryptData(ciphertext, "YOUR_DECRYPT_PASSWORD".toCharArray());
			decryptSectionFile = FileUtils.getDecryptFile(oldData,
					LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown()
							.getAbsolutePath() + File.separator + mockWTopic.getMwTopicId(), file.getName().replace("_encrypt.mp4", "_decrypt.mp4"));
			LFLogger.i("解密时长：" + (System.currentTimeMillis() - time));
		} catch (Exception e) {
		}
		LFLogger.i("解密后文件：" + decryptSectionFile.getName());
		return decryptSectionFile;
	}

	private void startPlay() {
		// List index 0 holds the opening audio. List 1 plays later, when the countdown ends.
		mockWFiles = LoadMockData.getReadingList(context, 0);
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
				EventBusUtils.post(new CountdownEvent(duration, -1));
				LFLogger.e("播放完成！");
				LFApplication.lfApplication.setTimeCountdown(true);
				LFApplication.lfApplication.setTimeStartMockW(System.currentTimeMillis());
				textReadingContent.setText("");
				imgReadingPrompt.setBackgroundColor(Color.WHITE);
				// The isRun check keeps a repeated completion from restarting a timer that is
				// already running.
				if (!timeCountdown.isRun()) {
					timeCountdown.start(new CountDownTimeTextView.CountdownOverProgressListener() {
						@Override
						public void onCountdownOver() {
							// Everything below touches views and builds a new player, so it is
							// posted to the UI thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									LFLogger.i("倒计时完毕！");
									mockWFiles = LoadMockData.getReadingList(context, 1);
									// Reassigning the field lets stopVoicePlay stop this closing
									// playback as well.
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
											// After the closing audio, the finishing event is
											// posted and exitAct(true) stops playback, opens the
											// writing section, releases the wake lock and finishes
											// this screen.
											EventBusUtils.post(new CountdownEvent(0, 1));
											exitAct(true);
										}
									});
								}
							});
						}

						@Override
						public void onCountdownForty() {
							LFLogger.i("四十分钟倒计时！");
							// Time-check prompt 1 belongs to the forty mark. The twenty, ten and
							// five marks use indices 2, 3 and 4.
							new MockWCountDownVoiceClickListener(
									context, textReadingContent, imgReadingPrompt, LoadMockData.getTimeCheck(context, 1));
						}

						@Override
						public void onCountdownTwenty() {
							LFLogger.i("二十分钟倒计时！");
							new MockWCountDownVoiceClickListener(
									context, textReadingContent, imgReadingPrompt, LoadMockData.getTimeCheck(context, 2));

						}

						@Override
						public void onCountdownTen() {
							LFLogger.i("十分钟倒计时！");
							new MockWCountDownVoiceClickListener(
									context, textReadingContent, imgReadingPrompt, LoadMockData.getTimeCheck(context, 3));

						}

						@Override
						public void onCountdownFive() {
							LFLogger.i("五分钟倒计时！");
							new MockWCountDownVoiceClickListener(
									context, textReadingContent, imgReadingPrompt, LoadMockData.getTimeCheck(context, 4));

						}
					});
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first back key-down, leaves without opening the writing section, and
		// consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitAct(false);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Audio and timer are stopped before any navigation, so nothing keeps playing behind the next
	 * screen. When isInNextAct is true, the writing section opens with the same topic.
	 */
	private void exitAct(boolean isInNextAct) {
		stopVoicePlay();
		if (isInNextAct) {
			Intent intent = new Intent();
			intent.setClass(context, MockWWritingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("mockWTopic", mockWTopic);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		releaseWakeLock();
		finish();
	}

	private void stopVoicePlay() {
		// The timer reset runs only while the countdown is running, so calling this from both
		// exitAct and onDestroy posts the CountdownEvent(0, 0) and clears the application's
		// countdown state just once.
		if (timeCountdown.isRun()) {
			LFLogger.i("计时停止");
			EventBusUtils.post(new CountdownEvent(0, 0));
			LFApplication.lfApplication.setTimeCountdownMockW(0);
			LFApplication.lfApplication.setTimeCountdown(false);
			timeCountdown.stop();
		}
		if(mockWVoicePlayClickListener!=null&&mockWVoicePlayClickListener.isPlaying()) {
			mockWVoicePlayClickListener.currentPlayListener.stopPlayVoice(false);
		}
	}

	private void releaseWakeLock() {
		// The null check makes a second release, such as onDestroy after exitAct, a no-op.
		if (null != mWakeLock) {
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Repeats the stop and release for destruction paths that did not go through exitAct, then
		// deletes the same decrypted-file folder that setDatas cleared.
		stopVoicePlay();
		releaseWakeLock();
		LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication
				.getFileManager().getExternalMockwListentingDown().getAbsolutePath() + File.separator + mockWTopic.getMwTopicId() + File.separator, true);
	}

}
