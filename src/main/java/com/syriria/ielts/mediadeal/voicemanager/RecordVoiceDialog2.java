/*
 * Runs the same record, replay and upload flow as the first dialog, but the panel sits at the
 * bottom of the screen across its full width. Its upload and re-record buttons stay hidden until
 * the first stop. Construction builds and shows a separate Dialog from an inflated layout.
 * VoiceManager callbacks then drive the timer, the volume line, the tips and recordStatus, which
 * chooses what the centre record button does. A finished take reaches the EnRecordVoiceListener
 * only through recFinishAndCallBack, while backgroundAlpha is a separate helper that changes the
 * opacity of a given activity's window.
 */
package com.syriria.ielts.mediadeal.voicemanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syriria.ielts.R;
import com.syriria.ielts.data.local.FileManager;

import java.io.File;

/**
 * Description:录音弹窗View：
 */
public class RecordVoiceDialog2 extends Dialog {

    /**
     * The window actually shown; this outer Dialog is never shown by this code, and dismissing
     * recordIndicator is how the close button and the finish callback end the panel.
     */
    private Dialog recordIndicator;

    private Context mContext;
    private String filePath;
    private String fileName;
    private VoiceManager voiceManager;

    private ImageView mRecord;
    private VoiceLineView voicLine;

    private ImageView mIvReRecord;
    private TextView tvTime;
    private TextView tvTips;
    private ImageView mIvClose;
    private ImageView mIvUpload;

    // 0 开始录音，1 停止录制，2 试听，
    private int recordStatus = 0;


    /**
     * Read only in recFinishAndCallBack; if it is null, nobody is told about the finished
     * recording.
     */
    private EnRecordVoiceListener enRecordVoiceListener;

    /**
     * Constructing shows the panel immediately; filePath and fileName name the one file that is
     * deleted, recorded, played and finally reported.
     */
    public RecordVoiceDialog2(Context context, String filePath, String fileName) {
        super(context);
        mContext = context;
        this.filePath = filePath;
        this.fileName = fileName;
        init();
    }

    private void init() {
        voiceManager = VoiceManager.getInstance(mContext);
        startRecordDialog();
    }

    /**
     * 录音监听回调
     *
     * @param enRecordVoiceListener
     */
    public void setEnrecordVoiceListener(EnRecordVoiceListener enRecordVoiceListener) {
        this.enRecordVoiceListener = enRecordVoiceListener;
    }

    public interface EnRecordVoiceListener {
        void onFinishRecord(long length, String strLength, String filePath);
    }

    /**
     * 对话框--start
     */
    private void startRecordDialog() {
        // A plain Dialog whose window is set up before the content: bottom gravity, no decor
        // padding, full width, content height and a transparent background so only the inflated
        // layout shows.
        recordIndicator = new Dialog(getContext());
        View dialogView =  LayoutInflater.from(mContext).inflate(R.layout.dialog_record_voice_2, null);

        //get window more api for set window properties in dialog
        Window window = recordIndicator.getWindow();
        //Shown at the bottom
        window.setGravity(Gravity.BOTTOM);
        //padding 0
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //set background transparent
        window.setBackgroundDrawable(new ColorDrawable());
        recordIndicator.setContentView(dialogView);
        // Neither outside touches nor the back key close it, leaving the close button and the
        // finish callback as the only exits.
        recordIndicator.setCanceledOnTouchOutside(false);//不能点击外部取消
        recordIndicator.setCancelable(false);//不能点击返回键取消

        mRecord = recordIndicator.findViewById(R.id.iv_record);
        mIvUpload = recordIndicator.findViewById(R.id.iv_upload);
        mIvReRecord = recordIndicator.findViewById(R.id.iv_re_record);
        mIvClose = recordIndicator.findViewById(R.id.iv_close);
        tvTime = recordIndicator.findViewById(R.id.tv_time);
        tvTips = recordIndicator.findViewById(R.id.tv_tips);
        voicLine = recordIndicator.findViewById(R.id.voicLine);
        voicLine.setPause();


        tvTime.setText("00:00");
        tvTips.setText("点击按钮开始录制(带上耳塞效果更佳)");
        // Upload and re-record stay hidden until the first stop click in state 1 reveals them.
        mIvUpload.setVisibility(View.GONE);
        mIvReRecord.setVisibility(View.GONE);


        //删除已经录制到当前的录制文件
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceManager != null) {
                    // Deletes the file before stopping recording and playback, then closes without
                    // notifying the listener.
                    FileManager.deleteFile(new File(filePath, fileName));
                    voiceManager.stopRecordAndPlay();
                    recordIndicator.dismiss();
                }
            }
        });

        //完成录制,同时上传当前录制的音频
        mIvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceManager != null) {
                    // Upload is refused with a toast while playing or recording; only when both
                    // are idle is the final stopVoiceRecord(true) issued.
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

        //重新开始录制,
        mIvReRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除之前录制的文件，重新开始录制
                FileManager.deleteFile(new File(filePath, fileName));
                // Discards the old take, restores the record icon and goes straight to state 1
                // from any state.
                mRecord.setBackgroundResource(R.drawable.icon_voice_record);
                voiceManager.startVoiceRecord(filePath, fileName);
                recordStatus = 1;
            }
        });


        //录音或者播放
        mRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceManager != null) {
                    // recordStatus 0 deletes any leftover file and starts recording; 1 requests a
                    // stop and reveals upload and re-record before recFinish moves the state to 2;
                    // 2 pauses playback if it is running, otherwise plays filePath joined with
                    // fileName.
                    if (recordStatus == 0) {
                        FileManager.deleteFile(new File(filePath, fileName));
                        voiceManager.startVoiceRecord(filePath, fileName);
                        recordStatus = 1;
                    } else if (recordStatus == 1) {
                        voiceManager.stopVoiceRecord(false);
                        // Shown on the stop click itself rather than on recFinish, so they remain
                        // visible even if recError follows and resets the state to 0.
                        mIvUpload.setVisibility(View.VISIBLE);
                        mIvReRecord.setVisibility(View.VISIBLE);
                    } else if (recordStatus == 2) {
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

        // Keeps the timer, volume line and tips in step with VoiceManager, and moves recordStatus
        // to 0 on error or to 2 on finish.
        voiceManager.setVoiceRecordListener(new VoiceManager.VoiceRecordCallBack() {

            @Override
            public void recDoing(long length, String strLength) {
                //正在录制的计时
                tvTime.setText(strLength);
            }

            @Override
            public void recVoiceGrade(int voiceGrade) {
                voicLine.setVolume(voiceGrade);
            }

            @Override
            public void recStart(boolean isFirst) {
                voicLine.setContinue();
                tvTips.setText("点击按钮停止录制");
            }

            @Override
            public void recPause(String tips) {
                voicLine.setPause();
            }

            @Override
            public void recError(String tips) {
                voicLine.setPause();
                tvTime.setText("00:00");
                mRecord.setBackgroundResource(R.drawable.icon_voice_record);
                // State 0 again, so the next centre click deletes the file and starts a fresh
                // recording.
                recordStatus = 0;
                tvTips.setText(tips);
            }

            @Override
            public void recFinish() {
                // Freezes the volume line and switches the centre button to playback.
                voicLine.setPause();
                tvTips.setText("点击中间按钮播放录制的音频");
                mRecord.setBackgroundResource(R.drawable.mnks_paly);
                recordStatus = 2;
            }

            @Override
            public void recFinishAndCallBack(long length, String strLength, String path) {
                // Closes the panel before handing length, formatted length and path to the
                // listener, if one is set.
                recordIndicator.dismiss();
                if (enRecordVoiceListener != null)
                    enRecordVoiceListener.onFinishRecord(length, strLength, path);
            }
        });

        // Toggles the centre icon between the idle and active play drawables and shows the
        // playback position in the timer; total length and errors are ignored.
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
                tvTime.setText(strCurrentPlayTimer);
            }


            @Override
            public void playPause() {
                mRecord.setBackgroundResource(R.drawable.mnks_paly);
            }

            @Override
            public void playStart() {
                mRecord.setBackgroundResource(R.drawable.mnks_paly_a);
            }

            @Override
            public void playInterrupt() {
                mRecord.setBackgroundResource(R.drawable.mnks_paly);
            }

            @Override
            public void playError() {
            }

            @Override
            public void playFinish() {
                mRecord.setBackgroundResource(R.drawable.mnks_paly);
                tvTips.setText("您可以点击左边按钮重新录制或点击右边按钮上传录音！");
            }
        });

        // Shown only after every click handler and VoiceManager listener is attached.
        recordIndicator.show();
    }



    /**
     * 设置背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Acts on the given activity's window, not this dialog's: bgAlpha 0.5, for example, makes
        // that window half transparent, and FLAG_DIM_BEHIND dims whatever lies behind it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);

    }

}
