/*
 * Records microphone audio into an AAC file named from a prefix in a given directory. While
 * recording, one thread samples amplitude every 100 ms and sends a 0–4 level as message.what to
 * the supplied WeakRefHandler. A second thread sends a tick each second to timeHandler, which
 * reports elapsed seconds to the RecodTimeListener. A call-state listener registered at start
 * stops the recording if a call rings or is answered. stopRecoding keeps the file and returns its
 * length in seconds, while discardRecording deletes it; isRecording is static and so shared by all
 * instances.
 */
package com.syriria.ielts.mediadeal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.Time;

import com.melvetix.util.MediaUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.handler.WeakRefHandler;

import java.io.File;
import java.io.IOException;

/**
 * 录音控制器封装
 */

public class VoiceRecorder {

    /**
     * Also keeps the amplitude thread running; setting it false in stopRecoding or
     * discardRecording ends that loop.
     */
    public static boolean isRecording = false;
    public static VoiceRecorder currentVoiceRecorderListener = null;
    /**
     * Absolute path of the current output file, set by startRecording.
     */
    public String voiceFilePath = null;
    private MediaRecorder recorder;
    /**
     * Wall-clock start time in milliseconds, used by stopRecoding to work out the duration.
     */
    private long startTime;
    private File file;
    private String extension = ".mp4";
    private String voiceFileName = null;
    private String answerFilePath = null;
    private TelephonyManager telManager;
    private int recLen = 0;
    /**
     * One runnable is reused for every recording; startRecording clears its stop flag before
     * starting a new counting thread.
     */
    private MyRunnable runnable = new MyRunnable();
    private MobliePhoneStateListener phoneStateListener = new MobliePhoneStateListener();
    @SuppressLint("HandlerLeak")
    final Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Reports elapsed whole seconds, then increments; startRecording sets it back
                    // to 0.
                    recodTimeListener.onTime(recLen++);
                    break;
                case 2:
                    runnable.stop = true;
                    break;
            }
            super.handleMessage(msg);
        }
    };
    //录音计时回调
    public interface RecodTimeListener {
        void onTime(int allTimes);
    }

    private RecodTimeListener recodTimeListener;
 private    WeakRefHandler handler;

    /**
     * The handler given here receives the amplitude levels.
     */
    public VoiceRecorder(WeakRefHandler weakRefHandler) {
        handler = weakRefHandler;
    }
    //开始录音
    public String startRecording(final Context context,String answerFilePath,String prefix, RecodTimeListener recodTimeListener) {
        file = null;
        try {
            telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            currentVoiceRecorderListener = this;
            MediaUtils.muteAudioFocus(context, true);
            this.recodTimeListener=recodTimeListener;
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: source, then output format, then encoder and
            // output file, then prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            this.answerFilePath = answerFilePath;
            // For example, prefix q1 and directory /x give /x/q1.mp4.
            voiceFileName = getVoiceFileName(prefix);
            voiceFilePath = getVoiceFilePath();
            file = new File(voiceFilePath);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            isRecording = true;
            recorder.start();
        } catch (IOException exception) {
            LFLogger.e("prepare() failed:" + exception.getMessage());
            telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            recorder.release();
            recorder = null;
            return null;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isRecording) {
                        Message message = new Message();
                        // getMaxAmplitude gives 0 to 32767, so levels run from 0 to 4; for
                        // example, 16384 * 4 / 32767 = 2.
                        message.what = recorder.getMaxAmplitude() * 4 / 32767;
                        handler.sendMessage(message);
                        SystemClock.sleep(100);
                    }
                } catch (Exception e) {
                    // A call on a recorder that is already released or nulled throws, and this
                    // catch ends the loop with a log line.
                    LFLogger.e("voice", e.toString());
                }
            }
        });
        thread.start();
        startTime = System.currentTimeMillis();
        LFLogger.i("start voice recording to file:" + file.getAbsolutePath());
        // Reset before the counting thread starts, so the first tick reports 0.
        recLen = 0;
        runnable.stop = false;
        Thread countThread=new Thread(runnable);
        countThread.start();
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * Stops only the seconds counter through message 2; the recorder is left untouched.
     */
    public void stop() {
        Message message=new Message();
        message.what=2;
        timeHandler.sendMessage(message);
    }

    //放弃录音
    public void discardRecording() {
        if (recorder != null) {
            try {
                stop();
                recorder.stop();
            } catch (IllegalStateException e) {
            } catch (RuntimeException e) {
            }
            recorder.release();
            recorder = null;
            if (file != null && file.exists() && !file.isDirectory()) {
                file.delete();
            }
            telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            isRecording = false;
            recorder = null;
        }
    }

    //停止录音,返回录音秒数,失败返回-1011,未在录音返回0
    public int stopRecoding() {
        int length = -1011;
        stop();
        if (recorder != null) {
            isRecording = false;
            telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            // Unlike discardRecording, an exception from stop here reaches the caller.
            recorder.stop();
            recorder.release();
            recorder = null;
            if (file != null && file.exists() && file.isFile()) {
                if (file.length() == 0) {
                    file.delete();
                    length = -1011;
                } else {
                    // Whole seconds, rounded down; for example, 5,900 ms gives 5.
                    length = (int) (System.currentTimeMillis() - startTime) / 1000;
                    LFLogger.i("voice recording finished. seconds:" + length + " file length:" + file.length());
                }
            }
        } else {
            length = 0;
        }
        return length;
    }

    /**
     * Releases a recorder still held when the object is collected.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * The name is the argument plus the extension, e.g. q1.mp4.
     */
    public String getVoiceFileName(String answerUid) {
        Time time = new Time();
        time.setToNow();
        return answerUid + extension;
    }

    /**
     * Uses the directory and name stored by startRecording.
     */
    public String getVoiceFilePath() {
        return answerFilePath + File.separator + voiceFileName;
    }

    public void setRecodTimeListener(final RecodTimeListener listener) {
        this.recodTimeListener = listener;
    }


    /**
     * Ringing or off-hook ends the recording through stopRecoding, which also unregisters this
     * listener; idle only logs.
     */
    private class MobliePhoneStateListener extends PhoneStateListener {
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 挂机
                    LFLogger.i("<----MobliePhoneStateListener,挂机状态---->");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:// 响铃
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听
                    LFLogger.i("<----MobliePhoneStateListener,响铃状态---->");
                    try {
                        if (recorder != null) {
                            stopRecoding();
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

    /**
     * Sends message 1 about once a second until stopped; stop is volatile because the handler
     * thread writes it and this thread reads it.
     */
    class MyRunnable implements Runnable {
        volatile boolean stop = false;

        @Override
        public void run() {
            while (!stop) {
                try {
                    // Sleeps before each tick, so the first report of 0 comes about one second
                    // after the start; exceptions are ignored and the loop goes on.
                    Thread.sleep(1000);
                    Message message=new Message();
                    message.what=1;
                    timeHandler.sendMessage(message);
                } catch (Exception e) {
                }
            }
        }
    }
}
