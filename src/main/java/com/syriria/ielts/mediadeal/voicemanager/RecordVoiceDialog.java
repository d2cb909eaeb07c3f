/*
 * Shows a recording panel as soon as it is constructed, records into filePath/fileName through the
 * VoiceManager instance, lets the user replay the take, and hands the result to an
 * EnRecordVoiceListener. The panel is a separate Dialog held in recordIndicator, and this outer
 * Dialog is never shown by this code. Clicks call into VoiceManager. VoiceManager reports back
 * through record and play callbacks, which update the timer, the volume line, the tip text and
 * recordStatus, and recordStatus in turn decides what the centre button does next.
 */
package com.syriria.ielts.mediadeal.voicemanager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syriria.ielts.R;
import com.syriria.ielts.data.local.FileManager;

import java.io.File;

/**
 * Description:录音弹窗View：
 */
public class RecordVoiceDialog extends Dialog {

    /**
     * The dialog actually put on screen; dismissing it is how both exits, the close button and the
     * finish callback, take the panel away.
     */
    private Dialog recordIndicator;

    private Context mContext;
    private String filePath;
    private String fileName;
    private VoiceManager voiceManager;

    private ImageView mVolumeIv;
    private VoiceLineView voicLine;
    private ImageView mIvReRecord;
    private TextView mRecordHintTv;
    private ImageView mIvPauseContinue;
    private TextView tvTips;
    private ImageView mIvClose;
    private ImageView mIvComplete;//完成录制按钮

    /**
     * Drives the centre button: 0 deletes any old file and starts recording, 1 asks VoiceManager
     * to stop, and 2 plays or pauses the take. It becomes 1 on start or re-record, becomes 2 only
     * when recFinish arrives, and goes back to 0 on recError, so after a stop click it stays 1
     * until a callback comes.
     */
    private int recordStatus = 0;// 0开始录音，1停止录音，2播放

    private EnRecordVoiceListener enRecordVoiceListener;

    /**
     * Building the object creates and shows the panel at once; the listener can still be set
     * afterwards because it is only read when recFinishAndCallBack fires.
     */
    public RecordVoiceDialog(Context context, String filePath, String fileName) {
        super(context);
        mContext = context;
        this.filePath = filePath;
        this.fileName = fileName;
        init();
    }

    private void init() {
        // The record and play listeners below are attached to the instance returned here, not to
        // this dialog.
        voiceManager = VoiceManager.getInstance(mContext);
        startRecordDialog();
    }

    /**
     * 录音监听回调
     *
     * @param enRecordVoiceListener
     */
    public void setEnrecordVoiceListener(EnRecordVoiceListener enRecordVoiceListener) {
        // Read only in recFinishAndCallBack; if it is null, the finished recording is reported to
        // nobody.
        this.enRecordVoiceListener = enRecordVoiceListener;
    }

    public interface EnRecordVoiceListener {
        void onFinishRecord(long length, String strLength, String filePath);
    }


    /**
     * 对话框--start
     */
    private void startRecordDialog() {

        // Own style and layout; touches outside and the back key are both ignored, so the close
        // button and the finish callback are the only ways out.
        recordIndicator = new Dialog(getContext(), R.style.record_voice_dialog);
        recordIndicator.setContentView(R.layout.dialog_record_voice);
        recordIndicator.setCanceledOnTouchOutside(false);//不能点击外部取消
        recordIndicator.setCancelable(false);//不能点击返回键取消

        mVolumeIv = recordIndicator.findViewById(R.id.iv_voice);
        voicLine = recordIndicator.findViewById(R.id.voicLine);
        mRecordHintTv = recordIndicator.findViewById(R.id.tv_length);
        mIvReRecord = recordIndicator.findViewById(R.id.iv_re_record);
        mIvClose = recordIndicator.findViewById(R.id.iv_close);
        tvTips = recordIndicator.findViewById(R.id.tv_tips);

        // Reset timer and prompt, and keep the volume line paused until recStart.
        mRecordHintTv.setText("00:00");
        tvTips.setText("点击中间按钮开始录制");
        mIvPauseContinue = recordIndicator.findViewById(R.id.iv_continue_or_pause);
        mIvComplete = recordIndicator.findViewById(R.id.iv_complete);
        voicLine.setPause();


        //暂停或继续录制
        mIvPauseContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceManager != null)
                    voiceManager.pauseOrStartVoiceRecord();
            }
        });


        //删除已经录制到当前的录制文件
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceManager != null) {
                    // Deletes the partial or finished file before stopping, then closes without
                    // notifying the listener.
                    FileManager.deleteFile(new File(filePath, fileName));
                    voiceManager.stopRecordAndPlay();
                    recordIndicator.dismiss();
                }
            }
        });

        //结束录制
        mIvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceManager != null) {
                    // Upload is refused with a toast while playing or while recording; only when
                    // both are idle does the final stopVoiceRecord(true) run, unlike the centre
                    // button's stopVoiceRecord(false).
                    if (voiceManager.isPlaying()) {
                        Toast.makeText(mContext, "正在播放，请停止播放后开始上传！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        voiceManager.stopPlay();
                    }
                    if (voiceManager.isRecording()) {
                        Toast.makeText(mContext, "正在录制，请停止录制后开始上传！", Toast.LENGTH_SHORT).show();
                    } else {
                        voiceManager.stopVoiceRecord(true);// 完成录制
                    }
                }
            }
        });

        //重新开始录制,删除之前录制的文件，重新开始录制
        mIvReRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the earlier take, restores the record icon and starts again in state 1,
                // whatever the current state is.
                FileManager.deleteFile(new File(filePath, fileName));
                mVolumeIv.setBackgroundResource(R.drawable.icon_voice_record);
                voiceManager.startVoiceRecord(filePath, fileName);
                recordStatus = 1;
            }
        });


        //录音或者播放
        mVolumeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceManager != null) {
                    if (recordStatus == 0) {
                        // State 0: removes a leftover file from an earlier take before recording
                        // into the same name.
                        FileManager.deleteFile(new File(filePath, fileName));
                        voiceManager.startVoiceRecord(filePath, fileName);
                        recordStatus = 1;
                    } else if (recordStatus == 1) {
                        // State 1 only requests the stop; recordStatus stays 1 until recFinish or
                        // recError changes it.
                        voiceManager.stopVoiceRecord(false);
                    } else if (recordStatus == 2) {
                        // State 2: a click while playing toggles pause; otherwise playback starts
                        // from the joined path, e.g. "/x" and "a.amr" become "/x/a.amr" with the
                        // platform separator.
                        if (voiceManager.isPlaying()) {
                            voiceManager.continueOrPausePlay();
                            tvTips.setText("点击中间按钮继续播放");
                        } else {
                            voiceManager.startPlay(filePath + File.separator + fileName);
                            tvTips.setText("点击中间按钮停止播放");
                        }
                    }
                }
            }
        });

        // Keeps the view in step with VoiceManager: timer text, volume level and pause/continue
        // icon, with the state moving back to 0 on error or on to 2 on finish.
        voiceManager.setVoiceRecordListener(new VoiceManager.VoiceRecordCallBack() {

            @Override
            public void recDoing(long length, String strLength) {
                mRecordHintTv.setText(strLength);
            }

            @Override
            public void recVoiceGrade(int voiceGrade) {
                voicLine.setVolume(voiceGrade);
            }

            @Override
            public void recStart(boolean isFirst) {
                mIvPauseContinue.setImageResource(R.drawable.icon_pause);
                voicLine.setContinue();
                tvTips.setText("点击中间按钮停止录制或点击左边按钮重新录制");
            }

            @Override
            public void recPause(String tips) {
                mIvPauseContinue.setImageResource(R.drawable.icon_continue);
                voicLine.setPause();
            }

            @Override
            public void recError(String tips) {
                voicLine.setPause();
                mRecordHintTv.setText("00:00");
                mVolumeIv.setBackgroundResource(R.drawable.icon_voice_record);
                // Back to state 0 so the next centre click deletes the file and records afresh.
                recordStatus = 0;
                tvTips.setText(tips);
            }

            @Override
            public void recFinish() {
                tvTips.setText("点击中间按钮播放录制的音频");
                mVolumeIv.setBackgroundResource(R.drawable.mnks_paly);
                // From here on the centre button plays the take instead of recording.
                recordStatus = 2;
            }

            @Override
            public void recFinishAndCallBack(long length, String strLength, String path) {
                // Closes the panel first, then forwards length, formatted length and path to the
                // listener if one is set.
                recordIndicator.dismiss();
                if (enRecordVoiceListener != null)
                    enRecordVoiceListener.onFinishRecord(length, strLength, path);
            }
        });

        // Swaps the centre icon between the idle and active play drawables and reuses the timer
        // text for the playback position; total length and errors change nothing.
        voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {


            @Override
            public void voiceTotalLength(long length, String strLength) {
            }

            /**
             * 正在播放的计时
             * @param currentPlayLength
             * @param strCurrentPlayTimer
             */
            @Override
            public void playDoing(long currentPlayLength, String strCurrentPlayTimer) {
                mRecordHintTv.setText(strCurrentPlayTimer);
            }


            @Override
            public void playPause() {
                mVolumeIv.setBackgroundResource(R.drawable.mnks_paly);
            }

            @Override
            public void playStart() {
                mVolumeIv.setBackgroundResource(R.drawable.mnks_paly_a);
            }

            @Override
            public void playInterrupt() {
                mVolumeIv.setBackgroundResource(R.drawable.mnks_paly);
            }

            @Override
            public void playError() {
            }

            @Override
            public void playFinish() {
                mVolumeIv.setBackgroundResource(R.drawable.mnks_paly);
                tvTips.setText("您可以点击左边按钮重新录制或点击右边按钮上传录音！");
            }
        });

        // Shown last, after every click and VoiceManager listener is in place.
        recordIndicator.show();
    }

}
