/*
 * Runs one recording and one playback at a time through a single shared instance, reporting
 * progress to the last set listeners. Progress comes from two self-reposting tickers on the main
 * looper. Recording time is tracked by hand as recordedMillis plus the current segment since
 * segmentStart, because the recorder can be paused and resumed. stopVoiceRecord saves the finished
 * path and seconds, so a later stopVoiceRecord(true) can still hand them out. Playback prepares
 * asynchronously, and each MediaPlayer listener checks that its player is still the current one,
 * so callbacks from a replaced player are ignored.
 */
package com.syriria.ielts.mediadeal.voicemanager;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Locale;

/**
 * 录音（MediaRecorder，AAC/MP4）与播放（MediaPlayer，本地文件或网络地址）。
 * 全局一个实例，回调只发给最后设置的监听，均在主线程。时长单位为秒，文字为 mm:ss。
 */
public class VoiceManager {

    /**
     * Tick periods in milliseconds: recording progress updates every 100 ms, and playback position
     * every 200 ms.
     */
    private static final int RECORD_TICK = 100;
    private static final int PLAY_TICK = 200;

    private static VoiceManager instance;

    /**
     * Bound to the main looper, so the tickers and the posted playError run on the main thread
     * whichever thread started them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private VoiceRecordCallBack recordCallBack;
    private VoicePlayCallBack playCallBack;

    // 录音状态
    private MediaRecorder recorder;
    private boolean recordPaused = false;
    private String recordPath;
    /** 已录制的毫秒数（不含当前这一段），以及当前这一段的开始时间 */
    private long recordedMillis = 0;
    private long segmentStart = 0;
    /** 上一次完成的录音的时长（秒）与路径；没有时为 null */
    private String lastRecordPath;
    /**
     * Survives the release of the recorder, so stopVoiceRecord(true) can report a recording that
     * was already stopped. A new start resets it.
     */
    private long lastRecordSeconds = 0;

    // 播放状态
    private MediaPlayer player;
    /**
     * Set only in onPrepared. Pause, resume and stop are skipped before then, because MediaPlayer
     * throws IllegalStateException for them in earlier states.
     */
    private boolean prepared = false;

    private VoiceManager() {
    }

    public static synchronized VoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public interface VoiceRecordCallBack {
        /** 录音中的计时 */
        void recDoing(long length, String strLength);

        /** 当前音量（分贝） */
        void recVoiceGrade(int voiceGrade);

        /** 开始（isFirst 为 true）或继续录音 */
        void recStart(boolean isFirst);

        void recPause(String tips);

        void recError(String tips);

        /** 录音已停止，文件完整 */
        void recFinish();

        /** 完成录制：交出时长与文件路径 */
        void recFinishAndCallBack(long length, String strLength, String path);
    }

    public interface VoicePlayCallBack {
        void voiceTotalLength(long length, String strLength);

        /** 播放中的计时：已播放的时长 */
        void playDoing(long currentPlayLength, String strCurrentPlayTimer);

        void playPause();

        void playStart();

        /** 播放被 stopPlay 打断 */
        void playInterrupt();

        void playError();

        /** 播放到结尾 */
        void playFinish();
    }

    public void setVoiceRecordListener(VoiceRecordCallBack callBack) {
        this.recordCallBack = callBack;
    }

    public void setVoicePlayListener(VoicePlayCallBack callBack) {
        this.playCallBack = callBack;
    }

    /* ============================ 录音 ============================ */

    /**
     * True while a recording is open, paused or not.
     */
    public boolean isRecording() {
        return recorder != null;
    }

    /**
     * Records into filePath/fileName, replacing any recording in progress (which is discarded).
     */
    public void startVoiceRecord(String filePath, String fileName) {
        // Any player and any open recorder are released first, without callbacks, so only this
        // recording is live.
        releasePlayer();
        releaseRecorder();
        File dir = new File(filePath);
        dir.mkdirs();
        recordPath = new File(dir, fileName).getAbsolutePath();
        // Clearing the saved result here means stopVoiceRecord(true) cannot hand out an older
        // recording once a new one has begun, even if this start fails.
        lastRecordPath = null;
        lastRecordSeconds = 0;
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, file, then prepare
            // and start. Reordering these calls throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any failure the half-built recorder is released and the target file removed, so
            // isRecording stays false and no partial file remains.
            releaseRecorder();
            new File(recordPath).delete();
            if (recordCallBack != null) {
                recordCallBack.recError("录音失败，请检查录音权限");
            }
            return;
        }
        recordPaused = false;
        // Counters reset only after start succeeded, and elapsed time counts from this moment.
        recordedMillis = 0;
        segmentStart = System.currentTimeMillis();
        if (recordCallBack != null) {
            recordCallBack.recStart(true);
        }
        // The first tick runs on the next main loop pass and then reposts itself every
        // RECORD_TICK.
        handler.post(recordTicker);
    }

    /**
     * Pauses a running recording or resumes a paused one; does nothing when not recording.
     */
    public void pauseOrStartVoiceRecord() {
        if (recorder == null) {
            return;
        }
        try {
            if (recordPaused) {
                recorder.resume();
                recordPaused = false;
                segmentStart = System.currentTimeMillis();
                if (recordCallBack != null) {
                    recordCallBack.recStart(false);
                }
                handler.post(recordTicker);
            } else {
                recorder.pause();
                recordPaused = true;
                // The running segment is folded into recordedMillis at pause. For example, 3 s
                // recorded, a pause, then 2 s more shows 5 s, not the wall time including the
                // pause.
                recordedMillis += System.currentTimeMillis() - segmentStart;
                // Removing the ticker stops recDoing while paused. The ticker's own recordPaused
                // check also ends a tick that was already queued.
                handler.removeCallbacks(recordTicker);
                if (recordCallBack != null) {
                    recordCallBack.recPause("已暂停录制");
                }
            }
        } catch (Exception e) {
            // Any failure to pause or resume discards the whole recording.
            failRecord();
        }
    }

    /**
     * Stops the recording. With callBack false the listener gets recFinish; with callBack true it
     * gets recFinishAndCallBack, also for a recording stopped earlier.
     */
    public void stopVoiceRecord(boolean callBack) {
        if (recorder != null) {
            // A paused recording already added its last segment at pause, so only a running one
            // adds time here.
            if (!recordPaused) {
                recordedMillis += System.currentTimeMillis() - segmentStart;
            }
            handler.removeCallbacks(recordTicker);
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() fails when no audio was captured, e.g. stopped right after start.
                failRecord();
                return;
            }
            releaseRecorder();
            // The path and whole seconds are saved before the callbacks. The division truncates,
            // so 5,900 ms gives 5 seconds.
            lastRecordPath = recordPath;
            lastRecordSeconds = recordedMillis / 1000;
            // With callBack true, recFinish is skipped and the block below reports instead.
            if (!callBack && recordCallBack != null) {
                recordCallBack.recFinish();
            }
        }
        // This also runs when no recorder was open, so stopVoiceRecord(true) after
        // stopVoiceRecord(false) still delivers the saved result. The file must still exist;
        // otherwise recError is sent.
        if (callBack && recordCallBack != null) {
            if (lastRecordPath != null && new File(lastRecordPath).exists()) {
                recordCallBack.recFinishAndCallBack(lastRecordSeconds, format(lastRecordSeconds), lastRecordPath);
            } else {
                recordCallBack.recError("请先录制音频");
            }
        }
    }

    /**
     * Stops recording and playback without any callback.
     */
    public void stopRecordAndPlay() {
        // Nothing is saved as the last recording here, so a later stopVoiceRecord(true) reports
        // recError. Stop errors are ignored because this method reports nothing.
        handler.removeCallbacks(recordTicker);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
        }
        releaseRecorder();
        releasePlayer();
    }

    /**
     * Shared by pause, resume and stop failures. It deletes the file and clears the saved path, so
     * a later stopVoiceRecord(true) reports recError.
     */
    private void failRecord() {
        handler.removeCallbacks(recordTicker);
        releaseRecorder();
        if (recordPath != null) {
            new File(recordPath).delete();
        }
        lastRecordPath = null;
        if (recordCallBack != null) {
            recordCallBack.recError("录制失败，请重新录制");
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        // Resetting recordPaused here keeps a later start or stop from inheriting a paused state.
        recordPaused = false;
    }

    private final Runnable recordTicker = new Runnable() {
        @Override
        public void run() {
            // Ends the chain when the recording was stopped or paused after this tick was queued.
            if (recorder == null || recordPaused) {
                return;
            }
            // Counts only recorded time: recordedMillis of 4,000 plus 1,500 ms in the current
            // segment gives 5 seconds.
            long seconds = (recordedMillis + System.currentTimeMillis() - segmentStart) / 1000;
            if (recordCallBack != null) {
                recordCallBack.recDoing(seconds, format(seconds));
                int amplitude = 0;
                try {
                    // getMaxAmplitude returns the peak since its previous call, so each tick reads
                    // roughly the last 100 ms. A failure here reads as 0.
                    amplitude = recorder.getMaxAmplitude();
                } catch (RuntimeException ignored) {
                }
                // Converts to decibels relative to 1: an amplitude of 1,000 gives 20 * 3 = 60.
                // Values of 0 or 1 give 0, so log10 never sees zero.
                recordCallBack.recVoiceGrade(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            }
            handler.postDelayed(this, RECORD_TICK);
        }
    };

    /* ============================ 播放 ============================ */

    /**
     * True from startPlay until playback ends or is stopped, including while paused.
     */
    public boolean isPlaying() {
        return player != null;
    }

    /**
     * Plays a local file path or a URL, stopping whatever was playing (without callbacks).
     */
    public void startPlay(String path) {
        // The new player is stored before its listeners are attached, so their identity checks can
        // tell it apart from later players.
        releasePlayer();
        prepared = false;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                // Ignores a prepare that completes after a newer startPlay or a stop has replaced
                // this player.
                if (player != mp) {
                    return;
                }
                prepared = true;
                m.start();
                // getDuration is in milliseconds, so 65,400 ms reports 65 seconds, shown as 01:05.
                long total = m.getDuration() / 1000;
                if (playCallBack != null) {
                    playCallBack.voiceTotalLength(total, format(total));
                    playCallBack.playStart();
                }
                handler.post(playTicker);
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                if (player != mp) {
                    return;
                }
                // Released before playFinish, so isPlaying is already false when the listener
                // runs.
                releasePlayer();
                if (playCallBack != null) {
                    playCallBack.playFinish();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                if (player == mp) {
                    releasePlayer();
                    if (playCallBack != null) {
                        playCallBack.playError();
                    }
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            // The listener is often set right after startPlay, so the error is posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playCallBack != null) {
                        playCallBack.playError();
                    }
                }
            });
        }
    }

    /**
     * Pauses playing audio or resumes paused audio.
     */
    public void continueOrPausePlay() {
        // Before onPrepared the call is ignored, so pause pressed while a stream is still
        // preparing does nothing.
        if (player == null || !prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(playTicker);
            if (playCallBack != null) {
                playCallBack.playPause();
            }
        } else {
            // Resuming reposts the ticker that pausing removed.
            player.start();
            if (playCallBack != null) {
                playCallBack.playStart();
            }
            handler.post(playTicker);
        }
    }

    /**
     * Stops playback; the listener gets playInterrupt when something was playing.
     */
    public void stopPlay() {
        if (player == null) {
            return;
        }
        // Released before playInterrupt, so the listener sees isPlaying as false.
        releasePlayer();
        if (playCallBack != null) {
            playCallBack.playInterrupt();
        }
    }

    private void releasePlayer() {
        // The ticker is removed first so no playDoing runs against a released player.
        handler.removeCallbacks(playTicker);
        if (player != null) {
            MediaPlayer mp = player;
            // Clearing the field first makes any later listener call from this player fail its
            // identity check.
            player = null;
            try {
                // stop is only valid after preparation; an unprepared player is released directly.
                if (prepared) {
                    mp.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            mp.release();
        }
        prepared = false;
    }

    private final Runnable playTicker = new Runnable() {
        @Override
        public void run() {
            if (player == null || !prepared) {
                return;
            }
            // getCurrentPosition is in milliseconds and truncates, so 1,999 ms shows as 1 second.
            long seconds = player.getCurrentPosition() / 1000;
            if (playCallBack != null) {
                playCallBack.playDoing(seconds, format(seconds));
            }
            handler.postDelayed(this, PLAY_TICK);
        }
    };

    private static String format(long seconds) {
        // Minutes do not roll into hours: 3,725 seconds gives 62:05. Locale.US keeps ASCII digits
        // whatever the device locale.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
