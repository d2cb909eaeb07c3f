/*
 * Shows a MockWFile's image and text and plays its audio, beginning from the constructor.
 * isPlaying and currentPlayListener are static and shared by every instance. Starting a new
 * instance while any instance is playing therefore stops the playing one instead of starting new
 * audio, and the next start then plays.
 */
package com.syriria.ielts.mediadeal;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetix.util.ImageUtil;
import com.melvetix.util.MediaUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.model.MockWFile;

import java.io.File;

/**
 * Description:倒数计时的语音播放
 *
 */
public class MockWCountDownVoiceClickListener {
	
	public static boolean isPlaying = false;
	public static MockWCountDownVoiceClickListener currentPlayListener = null;
	private Context ctx;
	private TextView textView;
	private ImageView imageView;
	private MockWFile mockWFile;
	
	private MediaPlayer mediaPlayer = null;

	/**
	 * 
	 * 播放语音内容并显示
	 * 
	 * */
	public MockWCountDownVoiceClickListener(Context context, TextView textView,ImageView imageView,MockWFile mockWFile) {
		this.ctx = context;
		this.textView = textView;
		this.imageView = imageView;
		this.mockWFile = mockWFile;
		onStart();
	}
	

	/**
	 * 描述：停止语音播放.
	 */
	public void stopPlayVoice() {
		LFLogger.i("stopPlayVoice()");
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		isPlaying = false;
	}

	/**
	 * 描述：播放对应路径的语音文件.
	 */
	public void playVoice(String filePath) {
		LFLogger.i("playVoice()");

		File file = new File(filePath);
		if (file.exists()) {
			mediaPlayer = new MediaPlayer();

			// 解决播放声音之前短暂停顿,,引起页面动画延迟
			MediaUtils.muteAudioFocus(ctx, true);

			try {
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.prepare();
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mediaPlayer.release();
								mediaPlayer = null;
								// With the field already null, stopPlayVoice only clears the
								// shared isPlaying flag.
								stopPlayVoice();
							}
						});
				isPlaying = true;
				currentPlayListener = MockWCountDownVoiceClickListener.this;
				mediaPlayer.start();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 设置图片和文字
	 * 
	 * */
	private void showContent() {
		if (imageView != null) {
			// imageView is optional and skipped when null; textView is used without a check and so
			// must be set.
			imageView.setBackgroundDrawable(ImageUtil
					.bitmapToDrawable(mockWFile.getImg()));
		}
		textView.setText("");
		textView.setText(mockWFile.getText());
	}

	/**
	 * 
	 * 
	 * 开始显示相关内容和播放 录音
	 * 
	 * */
	public void onStart() {
		LFLogger.i("onStart()");

		showContent();
		// Because isPlaying reflects every instance, this acts as a toggle: a start during
		// playback stops the current sound and plays nothing, and the following start plays its
		// own file.
		if (isPlaying) {
			currentPlayListener.stopPlayVoice();
		} else {
			// 检验音频是否存在
			File file = new File(mockWFile.getPath());
			// isFile also rejects a directory found at that path.
			if (file.exists() && file.isFile()) {
				// 开始播放录音
				playVoice(mockWFile.getPath());

			} else {
				LFLogger.e("voice file not exist");
			}
		}
	}
}
