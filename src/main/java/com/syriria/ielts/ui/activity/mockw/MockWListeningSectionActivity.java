/*
 * Plays a mock test's listening recording one section at a time, four sections in all. setDatas
 * clears the topic's decrypted-audio folder and unzips the topic archive if its folder is missing.
 * After 200 ms it lists the encrypted audio and transcript files and starts an intro clip, whose
 * completion enables the controls and sends handler message 0. Message 0 stops playback and runs
 * infoShow, which relabels the screen and calls init to decrypt and prepare that section's audio
 * on a worker thread and load its transcript. Message 1 starts playback and a one-second polling
 * thread. After the last section a closing clip plays, then the reading activity opens.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.FileUtils;
import com.melvetix.util.MathUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.cryptonode.AES256JNCryptor;
import com.melvetix.util.cryptonode.JNCryptor;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.dialog.ExitDialog;
import com.melvetix.widgets.handler.WeakRefHandler;
import com.melvetix.widgets.seekbar.SeekBarHint;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWFile;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.mediadeal.LoadMockData;
import com.syriria.ielts.mediadeal.MockWVoicePlayClickListener;
import com.syriria.ielts.mediadeal.VoicePlayListenerInterface;
import com.syriria.ielts.ui.adapter.LrcAdapter;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.lyric.DefaultLrcBuilder;
import com.syriria.ielts.widgets.lyric.LrcRow;
import com.syriria.ielts.widgets.lyric.impl.ILrcBuilder;
import com.syriria.ielts.widgets.lyric.impl.ILrcViewListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * mockw 听力分段播放
 */
public class MockWListeningSectionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.img_mediacontroller_pause)
    ImageView imgMediacontrollerPause;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_right_textview)
    TextView topRightTextview;
    @BindView(R.id.tv_section_last)
    TextView tvSectionLast;
    @BindView(R.id.tv_section_next)
    TextView tvSectionNext;
    @BindView(R.id.tv_goto_reading)
    TextView tvGotoReading;
    @BindView(R.id.text_time_current)
    TextView textTimeCurrent;
    @BindView(R.id.text_time_total)
    TextView textTimeTotal;
    @BindView(R.id.mobile_progress)
    SeekBarHint seekBar;
    @BindView(R.id.text_listening_section)
    TextView textListeningSection;
    @BindView(R.id.lrc_listview)
    ListView mlrcListView;

    /**
     * Clip list from LoadMockData.getListeningList, handed to MockWVoicePlayClickListener; list 0
     * is loaded for the intro and list 1 after the fourth section.
     */
    private List<MockWFile> mockWFiles;
    private MockWTopic mockWTopic;
    /**
     * Kept so stopVoicePlay can stop whichever clip is currently playing, from onDestroy or before
     * opening the reading activity.
     */
    private MockWVoicePlayClickListener mockWVoicePlayClickListener;
    private Context context = this;
    /**
     * Sleep interval in milliseconds between two position polls in runable, so the clock, seek bar
     * and transcript move about once a second.
     */
    private int mPalyTimerDuration = 1000;
    /**
     * One player is reused for every section; playVoice calls reset before giving it a new data
     * source.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Whether the transcript list is visible; toggled by the right title button and set back to
     * false by infoShow on each section change.
     */
    private boolean isOriginalShow = false;
    /**
     * Zero-based section index, used with both file lists and the four decrypted-file fields;
     * changed by the previous and next buttons and by playback completion.
     */
    private int sectionNum = 0;
    private LrcAdapter lrcAdapter;
    /**
     * Filled by the delayed task in setDatas; decryptFile reads the encrypted audio for section n
     * at index n.
     */
    private List<File> mWListeningMP4List = new ArrayList<>();
    /**
     * Transcript files, read by infoShow at the same index as the audio list.
     */
    private List<File> mWListeningOriginalFileList = new ArrayList<>();
    private ILrcBuilder builder = new DefaultLrcBuilder();
    /**
     * Rows of the current section's transcript; list item clicks index into it, so it has to stay
     * the same list the current LrcAdapter was built from.
     */
    List<LrcRow> lrcRows = new ArrayList<>();
    /**
     * Decrypted audio cached per section, so revisiting a section skips decryption; these fields
     * keep their files until the activity is gone and onDestroy deletes the folder.
     */
    private File decryptSectionFile1 = null;
    private File decryptSectionFile2 = null;
    private File decryptSectionFile3 = null;
    private File decryptSectionFile4 = null;

    /**
     * Message 0 shows and loads the section in sectionNum; message 1 starts a prepared section.
     * They are sent from the playVoice worker thread, from player callbacks and from button
     * clicks.
     */
    private WeakRefHandler handler = new WeakRefHandler(context) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    LFLogger.i("----handler(0).设置视图----");
                    // Clearing the flag first lets the previous section's polling thread leave its
                    // loop instead of polling the player that is being stopped.
                    isRunnable = false;
                    mediaPlayer.stop();
                    infoShow(sectionNum);
                    break;

                case 1:
                    LFLogger.i("----handler(1).设置播放文件时长、拖动条、加载歌词----");

                    // Duration is in milliseconds and becomes the seek bar maximum, so a progress
                    // value is a playback position in milliseconds.
                    textTimeTotal.setText(MathUtils.generateTime(mediaPlayer.getDuration()));
                    imgMediacontrollerPause.setBackgroundResource(R.drawable.mnks_paly_s_a);
                    seekBar.setMax(mediaPlayer.getDuration());
                    mediaPlayer.start();

                    isRunnable = true;
                    // A new polling thread starts for each section; it runs until isRunnable is
                    // cleared by message 0 or onDestroy.
                    new Thread(new runable()).start();

                    try {
                        // Removes the loading dialog that init opened before preparing the audio.
                        DialogUtils.removeDialog(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };
    /**
     * Loop flag shared between the main thread and runable: set true by message 1, false by
     * message 0 and onDestroy.
     */
    private boolean isRunnable = false;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mockw_listening_section);
        ButterKnife.bind(this);

        LFApplication.getInstance().addMockWActivity(this);

        // The call-state listener registered here is unregistered in onDestroy with LISTEN_NONE.
        telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new MobliePhoneStateListener();
        telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void setDatas() {
        // The topic arrives under the key "mockWTopic", the same key used when the reading
        // activity is opened.
        mockWTopic = (MockWTopic) getIntent().getSerializableExtra("mockWTopic");

        topRightTextview.setTextColor(Color.WHITE);
        topRightTextview.setBackgroundResource(R.drawable.bg_btn_gray_h);
        topTitleTextview.setText(mockWTopic.getMwTopicSummary() + " " + mockWTopic.getMwTopicName());
        textListeningSection.setText("Listening Section1");
        topRightTextview.setVisibility(View.VISIBLE);
        topRightTextview.setText("原文");
        // Dragging stays off until the intro clip completes and startPlay's callback enables the
        // seek bar.
        seekBar.setEnabled(false);

        // Deletes this topic's folder under the external listening directory, the folder
        // decryptFile writes into; onDestroy deletes it again.
        LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath() + File.separator + mockWTopic.getMwTopicId() + File.separator, true);

        //解压zip文件，先检查是否已经解压
        File topicDir = new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
        // The archive <id>.zip is extracted into <savePath>/<id>/ only when that folder does not
        // exist, so an existing folder counts as already extracted.
        if (!topicDir.exists()) {
            topicDir.mkdirs();
            long start = System.currentTimeMillis();
            ZipUtils.upZipFile(new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + ".zip"), mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
            LFLogger.e("解压耗时时间：" + (System.currentTimeMillis() - start));
        }

        // The listing and startPlay are posted to run 200 ms later on the looper of the thread
        // that calls setDatas, after setDatas has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //执行延时代码,读取音频与原文文件列表
                mWListeningMP4List = LFApplication.lfApplication.getFileManager().getMWListeningMP4(context, LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
                mWListeningOriginalFileList = LFApplication.lfApplication.getFileManager().getMWListeningOriginalFile(context, LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);

                startPlay();
            }
        }, 200);


    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        tvGotoReading.setOnClickListener(this);
        tvSectionLast.setOnClickListener(this);
        tvSectionNext.setOnClickListener(this);
        // Next, pause and transcript buttons stay disabled until startPlay's intro clip reports
        // completion.
        tvSectionNext.setEnabled(false);    //听录音为0时候先不走该监听
        imgMediacontrollerPause.setOnClickListener(this);
        imgMediacontrollerPause.setEnabled(false);  //听录音为0时候先不走该监听
        topRightTextview.setOnClickListener(this);
        topRightTextview.setEnabled(false);     //听录音为0时候先不走该监听

        //设置拖动条的拖动事件
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; the polling thread's own setProgress calls also
                // land here with fromUser false and must not seek.
                if (fromUser) {
                    //progress:表示拖动的条目,单位为毫秒
                    mediaPlayer.seekTo(progress);
                    // The position is read back after the seek and used to highlight the matching
                    // transcript row.
                    final long timePassed = mediaPlayer.getCurrentPosition();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lrcAdapter.seekLrcToTime(timePassed, true);
                        }
                    });
                }
            }
        });

        //设置原文条目点击监听，跳转到对应播放位置
        mlrcListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Seeks to the clicked row's start time in milliseconds; a row at 65000 puts the
                // player, the seek bar and the clock label at 65000 ms and highlights that row.
                if (mediaPlayer != null) {
                    LFLogger.i("----initOther().设置自定义的LrcView上下拖动歌词时监听----");
                    mediaPlayer.seekTo((int) lrcRows.get(position).time);
                    seekBar.setProgress((int) lrcRows.get(position).time);
                    textTimeCurrent.setText(MathUtils.generateTime(lrcRows.get(position).time));

                    lrcAdapter.setSelectItem(position);
                }
            }
        });

    }

    /**
     * 初始化加载原文
     */
    private void init(final int sectionNum, String listeningOriginalPath) {
        // Opens a progress dialog that message 1, or the null-file branch of playVoice, removes
        // later; audio preparation runs on its own thread while the transcript is parsed here.
        LFLogger.i("<----init().start---->");
        try {
            DialogUtils.showProgressDialog(context, 0, "正在加载听力音频，请稍候");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Decryption and the synchronous prepare in playVoice block, so they run off the calling
        // thread.
        new Thread() {
            public void run() {
                playVoice(sectionNum);
            }
        }.start();

        //初始化，加载原文内容
        lrcRows = builder.getLrcRows(LFApplication.lfApplication.getFileManager().readFileContentByOkio(listeningOriginalPath));
        //原文显示内容适配
        lrcAdapter = new LrcAdapter(context, mlrcListView, lrcRows);
        // A new adapter is built for each section from the freshly parsed rows.
        mlrcListView.setAdapter(lrcAdapter);

        LFLogger.i("<----init().end---->");
    }

    /**
     * 播放音频文件
     */
    public void playVoice(final int num) {
        // Sections 0 to 3 each use their own cached decrypted file, decrypting on first use; any
        // other num leaves file null.
        File file = null;
        if (num == 0) {
            if (decryptSectionFile1 == null) {
                decryptSectionFile1 = decryptFile(num);
                file = decryptSectionFile1;
            } else {
                file = decryptSectionFile1;
            }
        } else if (1 == num) {
            if (decryptSectionFile2 == null) {
                decryptSectionFile2 = decryptFile(num);
                file = decryptSectionFile2;
            } else {
                file = decryptSectionFile2;
            }
        } else if (2 == num) {
            if (decryptSectionFile3 == null) {
                decryptSectionFile3 = decryptFile(num);
                file = decryptSectionFile3;
            } else {
                file = decryptSectionFile3;
            }
        } else if (3 == num) {
            if (decryptSectionFile4 == null) {
                decryptSectionFile4 = decryptFile(num);
                file = decryptSectionFile4;
            } else {
                file = decryptSectionFile4;
            }
        }

        // A null file means decryption failed or num was not 0 to 3; only the dialog is removed
        // and nothing plays.
        if (file == null) {
            // This method runs on a worker thread, so the dialog is dismissed on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DialogUtils.removeDialog(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }

        LFLogger.i("----playVoice().mediaPlayer加载音频文件----");
        try {
            // reset returns the shared player to its idle state so a new data source can follow
            // the previous section.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            // prepare is synchronous on this worker thread, so message 1 can read the duration as
            // soon as it arrives.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LFLogger.i("----playVoice().mediaPlayer.onPrepared()----");
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LFLogger.i("----playVoice().mediaPlayer.onError()----");
                    // On error, message 0 stops the player and reloads the section still held in
                    // sectionNum.
                    handler.sendEmptyMessage(0);

                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completing section index 0, 1 or 2 moves to the next index and message 0
                    // loads it; completing index 3 makes sectionNum 4, which plays the closing
                    // clip instead.
                    sectionNum++;
                    if (4 == sectionNum) {
                        mockWFiles = LoadMockData.getListeningList(context, 1);
                        //点击播放音频文件
                        mockWVoicePlayClickListener = new MockWVoicePlayClickListener(context, null, null, mockWFiles, new VoicePlayListenerInterface() {
                            @Override
                            public void onError(String msg) {
                                LFLogger.e(msg);
                            }

                            @Override
                            public void onQuit() {
                            }

                            @Override
                            public void onComplete() {
                                // When the closing clip ends, playback stops, the reading activity
                                // opens with the same topic and this screen finishes.
                                stopVoicePlay();
                                Intent intent = new Intent();
                                intent.setClass(context, MockWReadingActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("mockWTopic", mockWTopic);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            });

            // Starting is left to the handler, which also sets the duration, seek bar maximum and
            // polling thread.
            handler.sendEmptyMessage(1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 1.初始化加载音频文件
     * 2.点击播放音频文件
     */
    private void startPlay() {
        // Plays the intro clip list; its completion enables the controls and sends message 0 while
        // sectionNum is still 0, so section 1 loads first.
        mockWFiles = LoadMockData.getListeningList(context, 0);
        //点击播放音频文件
        mockWVoicePlayClickListener = new MockWVoicePlayClickListener(context, null, null, mockWFiles, new VoicePlayListenerInterface() {
            @Override
            public void onError(String msg) {
                LFLogger.e(msg);
            }

            @Override
            public void onQuit() {
            }

            @Override
            public void onComplete() {
                imgMediacontrollerPause.setEnabled(true);
                tvSectionNext.setEnabled(true);
                topRightTextview.setEnabled(true);
                seekBar.setEnabled(true);
                handler.sendEmptyMessage(0);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when CommonUtils reports a fast repeated click on the same view.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            int id = v.getId();
            if (id == R.id.top_title_left_img) {
                exitPrompt(0);
            } else if (id == R.id.tv_goto_reading) {
                exitPrompt(1);
            } else if (id == R.id.img_mediacontroller_pause) {
                // Toggles between pause and play and swaps the button image to match the new
                // state.
                if (mediaPlayer.isPlaying()) {
                    imgMediacontrollerPause.setBackgroundResource(R.drawable.selector_btn_mnks_s_paly);
                    mediaPlayer.pause();
                } else {
                    imgMediacontrollerPause.setBackgroundResource(R.drawable.mnks_paly_s_a);
                    mediaPlayer.start();
                }
            } else if (id == R.id.top_title_right_textview) {
                // Shows or hides the transcript list and restyles the button for each state.
                isOriginalShow = !isOriginalShow;
                if (isOriginalShow) {
                    mlrcListView.setVisibility(View.VISIBLE);
                    topRightTextview.setTextColor(ContextCompat.getColor(context, R.color.bg_app_base));
                    topRightTextview.setBackgroundResource(R.drawable.selector_btn_bg_gray);
                } else {
                    mlrcListView.setVisibility(View.GONE);
                    topRightTextview.setTextColor(Color.WHITE);
                    topRightTextview.setBackgroundResource(R.drawable.selector_btn_red);
                }
            } else if (id == R.id.tv_section_last) {
                // Previous and next shift the index, then message 0 stops playback and loads that
                // section; infoShow hides the previous button at index 0 and the next button at
                // index 3.
                sectionNum--;
                handler.sendEmptyMessage(0);
            } else if (id == R.id.tv_section_next) {
                sectionNum++;
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 视图布局改变
     */
    private void infoShow(int num) {
        LFLogger.i("----infoShow().start----");
        // Labels are one-based: index 2 shows "Listening Section3" with "Section2" and "Section4"
        // on the buttons.
        if (num == 0) {
            tvSectionLast.setVisibility(View.INVISIBLE);
            tvSectionNext.setVisibility(View.VISIBLE);
            textListeningSection.setText("Listening Section1");
            tvSectionLast.setText("Section1");
            tvSectionNext.setText("Section2");
        } else if (1 == num) {
            tvSectionLast.setVisibility(View.VISIBLE);
            tvSectionNext.setVisibility(View.VISIBLE);
            textListeningSection.setText("Listening Section2");
            tvSectionLast.setText("Section1");
            tvSectionNext.setText("Section3");
        } else if (2 == num) {
            tvSectionLast.setVisibility(View.VISIBLE);
            tvSectionNext.setVisibility(View.VISIBLE);
            textListeningSection.setText("Listening Section3");
            tvSectionLast.setText("Section2");
            tvSectionNext.setText("Section4");
        } else if (3 == num) {
            tvSectionLast.setVisibility(View.VISIBLE);
            tvSectionNext.setVisibility(View.INVISIBLE);
            textListeningSection.setText("Listening Section4");
            tvSectionLast.setText("Section3");
            tvSectionNext.setText("Section4");
        }

        // Resets the clock, seek bar, transcript visibility and play image before the new section
        // loads.
        textTimeCurrent.setText(MathUtils.generateTime(0L));
        mlrcListView.setVisibility(View.GONE);
        seekBar.setProgress(0);
        isOriginalShow = false;
        topRightTextview.setTextColor(Color.WHITE);
        topRightTextview.setBackgroundResource(R.drawable.selector_btn_red);
        imgMediacontrollerPause.setBackgroundResource(R.drawable.selector_btn_mnks_s_paly);

        LFLogger.i("----infoShow().end----");
        // The transcript file comes from the same index as the audio that playVoice decrypts.
        init(num, mWListeningOriginalFileList.get(num).getAbsolutePath());
    }

    /**
     * 解密文件
     *
     * @param num mWListeningMP4List.get(num)
     */
    private File decryptFile(int num) {
        // Reads the whole encrypted file into memory, decrypts it with AES256JNCryptor and writes
        // the result into the topic folder; any exception makes the method return null.
        LFLogger.i("----decryptFile().start----");
        File sectionDecryptFile = null;
        LFLogger.i("decryptFile(),index:" + num);
        File encryFile = mWListeningMP4List.get(num);
        LFLogger.i("原加密文件：" + encryFile.getName());

        try {
            JNCryptor cryptor = new AES256JNCryptor();
            long start = System.currentTimeMillis();
            byte[] byte1 = FileUtils.getBytes(encryFile.getAbsolutePath());
            byte[] byte2 = cryptor.decryptData(byte1, "YOUR_DECRYPT_PASSWORD".toCharArray());
            // The output name replaces "_encrypt.mp4" with "_decrypt.mp4", so "s1_encrypt.mp4"
            // becomes "s1_decrypt.mp4".
            sectionDecryptFile = FileUtils.getDecryptFile(byte2, LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath() + File.separator + mockWTopic.getMwTopicId(), encryFile.getName().replace("_encrypt.mp4", "_decrypt.mp4"));
            LFLogger.i("解密时长：" + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        LFLogger.i("解密后文件：" + sectionDecryptFile.getName());
        LFLogger.i("----decryptFile().end----");
        return sectionDecryptFile;
    }

    /**
     * Polls the player once per interval while isRunnable holds; while paused it keeps looping but
     * updates nothing.
     */
    class runable implements Runnable {
        @Override
        public void run() {
            while (isRunnable) {
                try {
                    Thread.sleep(mPalyTimerDuration);//线程暂停1000ms，单位毫秒
                    if (mediaPlayer.isPlaying()) {
                        final long timePassed = mediaPlayer.getCurrentPosition();
                        LFLogger.i("LrcTask,定时任务---->" + timePassed);
                        // Views may only be changed on the UI thread, so the sampled position is
                        // posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lrcAdapter.seekLrcToTime(timePassed, true);
                                textTimeCurrent.setText(MathUtils.generateTime(timePassed));
                                seekBar.setProgress((int) timePassed);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the call listener and deletes the decrypted audio folder, then stops the
        // player, ends the polling loop and stops any clip.
        telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath() + File.separator + mockWTopic.getMwTopicId() + File.separator, true);

        if (mediaPlayer != null) mediaPlayer.stop();
        isRunnable = false;
        stopVoicePlay();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, not its key repeats, shows the exit prompt instead of closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitPrompt(0);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void stopVoicePlay() {
        // A clip is stopped only when the listener exists and reports that it is playing.
        if (mockWVoicePlayClickListener != null) {
            if (mockWVoicePlayClickListener.isPlaying()) {
                mockWVoicePlayClickListener.currentPlayListener.stopPlayVoice(false);
            }
        }
    }

    /**
     * 退出提示对话框
     *
     * @param tag 0:直接退出 1:进入阅读
     */
    private void exitPrompt(final int tag) {
        // Tag 0 just finishes after confirmation; tag 1 opens the reading activity with the topic
        // and then finishes; cancel only closes the dialog.
        ExitDialog.Builder builder = new ExitDialog.Builder(this);
        builder.setMessage("当前题目未做完，您确定退出？");
        builder.setTitle("提示");

        /**
         * 确定
         */
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (tag == 0) {
                    finish();
                } else if (1 == tag) {
                    Intent intent = new Intent();
                    intent.setClass(context, MockWReadingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mockWTopic", mockWTopic);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });

        /**
         * 取消
         */
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private class LrcViewListener implements ILrcViewListener {
        @Override
        public void onLrcSeeked(int newPosition, LrcRow row) {
            if (mediaPlayer != null) {
                LFLogger.i("----initOther().设置自定义的LrcView上下拖动歌词时监听----");
                mediaPlayer.seekTo((int) row.time);
                seekBar.setProgress((int) row.time);
                textTimeCurrent.setText(MathUtils.generateTime(row.time));
            }
        }
    }


    // ************************************************************************
    // ************************* 手机通话状态监听对象 *************************
    // ************************************************************************


    private class MobliePhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Idle resumes playback and shows the playing image; off-hook falls through to the
            // ringing case, so both pause.
            switch (state) {
                //处理电话忙音、未接、结束后的信号
                case TelephonyManager.CALL_STATE_IDLE:
                    LFLogger.i("<----MobliePhoneStateListener,挂机状态---->");
                    imgMediacontrollerPause.setBackgroundResource(R.drawable.mnks_paly_s_a);
                    mediaPlayer.start();
                    break;
                //通话中
                case TelephonyManager.CALL_STATE_OFFHOOK:

                //来电信号
                case TelephonyManager.CALL_STATE_RINGING:
                    LFLogger.i("<----MobliePhoneStateListener,响铃状态---->");
                    imgMediacontrollerPause.setBackgroundResource(R.drawable.selector_btn_mnks_s_paly);
                    mediaPlayer.pause();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Set in initViews and used again in onDestroy to unregister the listener.
     */
    private TelephonyManager telManager;
    private MobliePhoneStateListener phoneStateListener;

}
