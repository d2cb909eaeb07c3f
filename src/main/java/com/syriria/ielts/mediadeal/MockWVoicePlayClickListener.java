/*
 * Plays a list of voice clips one after another through a single reused MediaPlayer, and shows
 * each clip's text and optional asset image in the given views. The constructor registers a
 * call-state listener and starts the first clip at once. When a clip finishes, its text is cleared
 * and, one second later, either the next clip starts or the player is released and onComplete is
 * reported. A clip that fails during playback moves on to the next one without that pause. While a
 * call rings or is active, playback is paused through handler message 3, and it resumes with
 * message 2 when the call ends. The shared state (index, mediaPlayer, isPlaying) is changed by
 * playVoice, the player callbacks and the stop and completion methods.
 */
package com.syriria.ielts.mediadeal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.MediaUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.MockWFile;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 语音播放监听
 */
public class MockWVoicePlayClickListener {
    /**
     * Set true by playVoice once the clip file is found, and false by stopPlayVoice and
     * completionPlayVoice.
     */
    public boolean isPlaying = false;
    /**
     * Set to this instance when a clip's listeners are attached; the stop and completion methods
     * do not reset it.
     */
    public MockWVoicePlayClickListener currentPlayListener = null;
    /**
     * Clips in play order, read through index; the list must not be empty, since the constructor's
     * playVoice reads element 0.
     */
    private List<MockWFile> mockWFiles;
    private Context context;
    private MediaPlayer mediaPlayer;
    private VoicePlayListenerInterface mockWInstructionClickListener;
    private TelephonyManager telManager;
    private MobliePhoneStateListener phoneStateListener = new MobliePhoneStateListener();
    private final TextView textView;
    private final ImageView imageView;
    /**
     * Position of the current clip; it only moves forward by one per finished or failed clip and
     * is not reset.
     */
    private int index = 0;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (textView != null) {
                        textView.setText("");
                    }
                    LFLogger.i("文字设为空");
                    break;
                case 1:
                    if (textView != null) {
                        // Reads index when the message is handled, not when it was sent.
                        textView.setText(mockWFiles.get(index).getText());
                    }
                    if (imageView != null) {
                        if (!TextUtils.isEmpty(mockWFiles.get(index).getImgName())) {
                            imageView.setVisibility(View.VISIBLE);
                            // An image name is loaded from the app's assets as a file URL; with no
                            // name the placeholder is loaded and the view is hidden.
                            ImageLoaderUtils.loadImg(context, "file:///android_asset/" + mockWFiles.get(index).getImgName(), R.drawable.img_default_mockw, imageView);
                        } else {
                            ImageLoaderUtils.loadImg(context, "", R.drawable.img_default_mockw, imageView);
                            imageView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    // start is wrapped because the player may be in a state where MediaPlayer
                    // throws IllegalStateException.
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        // Only a playing player is paused, so a call during the gap between clips
                        // leaves it as it is.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    /**
     * All fields are set before playVoice runs, because it reads the list and the listener; a
     * missing first file is reported to the listener before the constructor returns.
     */
    public MockWVoicePlayClickListener(Context context,
                                       ImageView imageView,
                                       TextView textView,
                                       List<MockWFile> files,
                                       VoicePlayListenerInterface Listener) {
        telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        this.context = context;
        mockWFiles = files;
        this.mockWInstructionClickListener = Listener;
        this.imageView = imageView;
        this.textView = textView;
        playVoice();
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The file check, player setup and start all run synchronously on the calling thread; only the
     * view update is posted elsewhere.
     */
    @SuppressLint("NewApi")
    public void playVoice() {
        LFLogger.i("playVoice(),index:" + index);
        final File file = new File(mockWFiles.get(index).getPath());
        final MockWFile mockWFile = mockWFiles.get(index);
        // A missing file or a directory reports onError and returns without advancing index, so
        // the sequence stops there.
        if (!file.exists() || !file.isFile()) {
            mockWInstructionClickListener
                    .onError("voice file not exist");
            return;
        }
        // One player is created and then reused for every clip.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        isPlaying = true;
        MediaUtils.muteAudioFocus(context, true);
        // Emits this clip once on the io scheduler and delivers it on the main thread, so the text
        // and image update on the UI thread apart from the player setup below.
        Flowable.create(new FlowableOnSubscribe<MockWFile>() {
            @Override
            public void subscribe(FlowableEmitter<MockWFile> e) throws Exception {
                e.onNext(mockWFile);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MockWFile>() {
            @Override
            public void onSubscribe(Subscription s) {
                // An unbounded request lets the single buffered item through.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(MockWFile mockWFile) {
                if (textView != null) {
                    textView.setText(mockWFile.getText());
                }
                if (imageView != null) {
                    if (!TextUtils.isEmpty(mockWFile.getImgName())) {
                        ImageLoaderUtils.loadImg(context, "file:///android_asset/" + mockWFile.getImgName(), R.drawable.img_default_mockw, imageView);
                    } else {
                        // With no image name the placeholder is loaded; unlike handler case 1,
                        // visibility is left unchanged.
                        ImageLoaderUtils.loadImg(context, "", R.drawable.img_default_mockw, imageView);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
        // reset returns the reused player to the idle state, the only state in which setDataSource
        // may be called.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());
            // Synchronous prepare, so start below can follow at once.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (textView != null) {
                        textView.setText("");
                    }
                    handler.sendEmptyMessage(0);
                    // Goes on after a one-second pause between clips, without holding the thread
                    // that delivers the completion callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example with 3 clips: after index 2 ends, 2 + 1 < 3 is false, so the
                            // player is released and completion is reported.
                            if (index + 1 < mockWFiles.size()) {
                                index++;
                                playVoice();
                            } else {
                                // The field is nulled before completionPlayVoice, so its null
                                // check skips stopping the released player.
                                mediaPlayer.release();
                                mediaPlayer = null;
                                completionPlayVoice();
                            }
                        }
                    }, 1000);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // A playback error moves to the next clip at once, with no one-second gap.
                    if (index + 1 < mockWFiles.size()) {
                        index++;
                        playVoice();
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = null;
                        completionPlayVoice();
                    }
                    return false;
                }
            });
            currentPlayListener = this;
            mediaPlayer.start();
        } catch (Exception e) {
            mockWInstructionClickListener
                    .onError(e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * isPalyComplete only decides whether onQuit is reported; the player is released and the field
     * set to null in every case.
     */
    public void stopPlayVoice(boolean isPalyComplete) {
        LFLogger.i("stopPlayVoice()");
        // A stop in the pause between clips also drops the step to the next clip.
        handler.removeCallbacksAndMessages(null);
        // Unregistered first, so later call-state changes can no longer resume a stopped player.
        telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        if (mockWInstructionClickListener != null && isPalyComplete) {
            mockWInstructionClickListener.onQuit();
        }
    }

    /**
     * Reached after the last clip finishes or fails; those paths have already released the player,
     * so this mainly unregisters, clears the flag and reports onComplete.
     */
    public void completionPlayVoice() {
        LFLogger.i("completionPlayVoice()");
        telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        if (mockWInstructionClickListener != null) {
            mockWInstructionClickListener.onComplete();
        }
    }

    /**
     * Ringing and off-hook both map to pause (message 3) and idle maps to resume (message 2); the
     * player itself is only touched on the handler's thread.
     */
    private class MobliePhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 挂机
                    LFLogger.i("<----MobliePhoneStateListener,挂机状态---->");
                    handler.sendEmptyMessage(2);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:// 响铃
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听
                    LFLogger.i("<----MobliePhoneStateListener,响铃状态---->");
                    handler.sendEmptyMessage(3);
                    break;
                default:
                    break;
            }
        }
    }

}
