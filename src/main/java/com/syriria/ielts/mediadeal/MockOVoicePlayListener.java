/*
 * Plays one audio file as soon as it is constructed and reports the outcome to a
 * VoicePlayListenerInterface: onComplete on a natural end, onQuit after stopPlayVoice, and onError
 * when setup throws. While the file plays, a call-state listener registered in the constructor
 * pauses playback on ringing or an answered call and restarts it when the line goes idle; both end
 * paths unregister it. An optional frame animation on the play button runs alongside the audio,
 * and an optional MockOObj is posted to a handler once playback starts.
 */
package com.syriria.ielts.mediadeal;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.melvetix.util.MediaUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.handler.WeakRefHandler;

import java.io.File;

/**
 * Description:通用的语音播放
 * 
 */
public class MockOVoicePlayListener {

	/**
	 * Set true only after prepare succeeds, and set back to false by both end paths.
	 */
	public boolean isPlaying = false;
	private VoicePlayListenerInterface mockWInstructionClickListener;
	/**
	 * Points to this instance once playback has started.
	 */
	public MockOVoicePlayListener currentPlayListener = null;
	private String voiceFilePath = "";
	private Context ctx;
	private TelephonyManager telManager;
	/**
	 * 电话状态监听，注册与注销须为同一实例.
	 */
	private MobliePhoneStateListener phoneStateListener;
	private MediaPlayer mediaPlayer;
	/**
	 * 语音播放界面播放声音的播放按钮.
	 */
	private ImageView btnToPlay;
	/**
	 * 播放动画资源文件.
	 */
	private int resId;
	/**
	 * 语音播放动画.
	 */
	private AnimationDrawable voiceAnimation = null;

	private WeakRefHandler paramHandler;

	private MockOObj mockOObj;

	/**
	 * 
	 * @param context
	 * @param mockOObj
	 * @param paramHandler
	 *            开始播放时接收mockOObj的handler
	 * @param btnToPlay
	 *            播放语音图标
	 * @param resId
	 *            播放语音图标资源
	 * @param voiceFilePath
	 *            播放语音路径
	 * @param mockWInstructionClickListener
	 *            播放语音监听事件
	 */
	public MockOVoicePlayListener(Context context, MockOObj mockOObj,
			WeakRefHandler paramHandler, ImageView btnToPlay, int resId,
			String voiceFilePath,
			VoicePlayListenerInterface mockWInstructionClickListener) {
		this.ctx = context;
		this.telManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		this.phoneStateListener = new MobliePhoneStateListener();
		// The listener is registered before playVoice runs, so a call that arrives during playback
		// can pause it; the constructor starts playback itself, so no separate call is needed.
		this.telManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		this.voiceFilePath = voiceFilePath;
		this.btnToPlay = btnToPlay;
		this.resId = resId;
		this.paramHandler = paramHandler;
		this.mockOObj = mockOObj;
		this.mockWInstructionClickListener = mockWInstructionClickListener;
		playVoice();
	}

	/**
	 * 描述：告诉调用方当前语音是否有在播放.
	 * 
	 * @return true, if is playing
	 */
	public boolean isPlaying() {
		return isPlaying;
	}

	/**
	 * 描述：语音正常播放完毕
	 */
	public void completionPlayVoice() {
		LFLogger.i("completionPlayVoice()");

		this.telManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);

		// A resId of 0 means no animation was started, so there is nothing to stop.
		if (resId != 0 && voiceAnimation != null) {
			voiceAnimation.stop();
		}
		// After a natural finish the completion callback has already released and nulled the
		// player, so this block is skipped on that path.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		this.isPlaying = false;
		if (this.mockWInstructionClickListener != null) {
			this.mockWInstructionClickListener.onComplete();
		}
	}

	/**
	 * 描述：停止语音播放.
	 */
	public void stopPlayVoice() {
		LFLogger.i("stopPlayVoice()");
		this.telManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);

		if (resId != 0 && voiceAnimation != null) {
			voiceAnimation.stop();
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			// Nulling the field lets the call-state listener and a later playVoice see that no
			// player is loaded; playVoice then creates a fresh MediaPlayer.
			mediaPlayer = null;
		}
		this.isPlaying = false;
		if (this.mockWInstructionClickListener != null) {
			// Calling onQuit rather than onComplete lets the caller tell an interrupted play from
			// a finished one.
			this.mockWInstructionClickListener.onQuit();
		}
	}

	/**
	 * 描述：播放对应路径的语音文件.
	 */
	public void playVoice() {
		LFLogger.i("playVoice()");

		File file = new File(this.voiceFilePath);
		// A missing file produces no playback and no callback at all, and isPlaying stays false.
		if (file.exists()) {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			// reset returns a reused player to its idle state, so setDataSource can be called on
			// it again.
			mediaPlayer.reset();

			// 解决播放声音之前短暂停顿,,引起页面动画延迟
			MediaUtils.muteAudioFocus(this.ctx, true);

			try {
				mediaPlayer.setDataSource(this.voiceFilePath);
				// prepare is synchronous, so a bad or unreadable file throws here and is reported
				// through onError.
				mediaPlayer.prepare();
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mediaPlayer.release();
								mediaPlayer = null;
								completionPlayVoice();
							}
						});
				this.isPlaying = true;
				currentPlayListener = MockOVoicePlayListener.this;
				mediaPlayer.start();

				// The handler receives the MockOObj only when one was supplied, and only after
				// start has been called.
				if (this.mockOObj != null) {
					Message message = new Message();
					message.obj = this.mockOObj;
					this.paramHandler.sendMessage(message);
				}
				
				// showAnimation runs inside the try block, so a failure there, such as a resId
				// whose drawable is not an AnimationDrawable, also ends in onError while the audio
				// keeps playing.
				showAnimation();
			} catch (Exception e) {
				if (mockWInstructionClickListener != null) {
					mockWInstructionClickListener.onError(e.getMessage());
				}
			}
		}
	}

	/**
	 * 描述：显示播放语音动画.
	 */
	private void showAnimation() {
		if (resId != 0) {
			btnToPlay.setImageResource(resId);
			// The cast requires resId to name a frame-animation drawable.
			voiceAnimation = (AnimationDrawable) btnToPlay.getDrawable();
			voiceAnimation.start();
		}
	}

	/**
	 * Description:电话状态监听类(当电话接通时暂停正在播放的语音,挂断时继续播放语音)
	 * 
	 */
	private class MobliePhoneStateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE: // 挂起
				LFLogger.i("<----MobliePhoneStateListener,挂机状态---->");
				try {
					// When the line goes idle, any existing player is started again; calling start
					// on a paused player resumes it from where it paused.
					if (mediaPlayer != null) {
						mediaPlayer.start();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK: // 电话接听
			case TelephonyManager.CALL_STATE_RINGING: // 响铃
				LFLogger.i("<----MobliePhoneStateListener,响铃状态---->");
				try {
					// Only a player that is actually playing is paused, so ringing while it is
					// stopped or already paused does nothing.
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						mediaPlayer.pause();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}
}
