/*
 * Copies the mock-test media shipped in the app's assets into external storage folders and unpacks
 * the zips, one file at a time, on a dedicated background thread. update() queues the first step.
 * Each handler case builds a target path, then skips, unpacks or copies, and queues the next step.
 * The chain runs the instruction zip, three mp4 files and three topic zips, then ends in COPY_END,
 * and a failed asset copy jumps straight there. COPY_END posts an InitCopeFileEvent chosen by
 * intoType, while the zip steps decide what to do by checking a folder against a fixed list of
 * expected names.
 */
package com.syriria.ielts.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.InitCopeFileEvent;
import com.syriria.ielts.mediadeal.CopyAssetFileToSD;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Lint's handler-leak warning is silenced here; the callback below is an anonymous inner class, so
 * any message pending on the background looper keeps this instance and its context reachable.
 */
@SuppressLint("HandlerLeak")
public class AppInitData {

    /**
     * Message codes for the steps, handled in this order by mCallback; since handleMessage
     * switches on msg.what, each value only has to differ from the others.
     */
    private static final int COPY_INSTRUCTION             = 16715777;
    private static final int COPY_P1_MP4                  = 16715778;
    private static final int COPY_P2_MP4                  = 16715779;
    private static final int COPY_P3_MP4                  = 16715780;
    private static final int COPY_P1_ZIP                  = 16715781;
    private static final int COPY_P2_ZIP                  = 16715782;
    private static final int COPY_P3_ZIP                  = 16715783;
    /**
     * Reached after the last zip step and also straight after any failed asset copy, so arriving
     * here does not by itself mean every file was copied.
     */
    private static final int COPY_END                     = 16715784;

    /**
     * Used only to obtain the CopyAssetFileToSD instance, and held for the whole life of this
     * object.
     */
    private Context context;
    /**
     * Bound to the looper of the "copyFiles" thread, so every step runs there one message at a
     * time; it is set in the constructor, before update() can be called.
     */
    private Handler  mReadHandler;
    /**
     * Per-step scratch state shared by all cases: filename is savePath plus File.separator plus
     * saveName. The copy callbacks read saveName and filename later, which works because the next
     * step is queued only from inside that callback.
     */
    private String   filename;
    private String   savePath;
    private String   saveName;
    /**
     * Selects which event COPY_END posts: 0, 1, 2 or 3; any other value finishes the chain without
     * posting anything.
     */
    private int      intoType;

    /**
     * mCallback is already assigned when initHandlerThread runs, because field initializers
     * execute before the constructor body; each new instance starts its own thread.
     */
    public AppInitData(Context context, int intoType) {
        this.context = context;
        this.intoType = intoType;
        initHandlerThread();
    }

    /**
     * Returns at once and the work happens on the background thread; calling it again before
     * COPY_END would interleave two chains on one queue, both writing the same savePath, saveName
     * and filename fields.
     */
    public void update() {
        mReadHandler.sendEmptyMessage(COPY_INSTRUCTION);
    }

    /**
     * Every step runs here on the background looper; returning true marks a message as handled,
     * while unknown codes return false so the Handler falls back to its own handleMessage.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case COPY_INSTRUCTION:
                    // The instruction zip is written under getExternalMockw() but unpacked into
                    // getExternalMockwVoicePrompt().
                    savePath = LFApplication.lfApplication.getFileManager().getExternalMockw().getAbsolutePath();
                    saveName = "mockw_instruction.zip";
                    filename = savePath + File.separator + saveName;
                    // This step is skipped only when the zip file exists and isZipMockwInstruction
                    // reports every expected name present; when the zip is absent, the else branch
                    // copies it from assets whatever the folder already holds.
                    if (new File(filename).exists() && !isZipMockwInstruction(LFApplication.lfApplication.getFileManager().getExternalMockwVoicePrompt().getAbsolutePath())) {
                        LFLogger.e(saveName + " 在SD卡中存在且正确");
                        mReadHandler.sendEmptyMessage(COPY_P1_MP4);
                    } else if (new File(filename).exists()) {
                        LFLogger.e(saveName + " 在SD卡中存在但不正确");
                        ZipUtils.upZipFile(new File(filename), LFApplication.lfApplication.getFileManager().getExternalMockwVoicePrompt().getAbsolutePath());
                        FileManager.deleteFile(new File(filename));
                        mReadHandler.sendEmptyMessage(COPY_P1_MP4);
                    } else {
                        LFLogger.e(saveName + " 从 Assets 拷贝到 SD 卡中");
                        CopyAssetFileToSD.getInstance(context).copyAssetsFileToSD("mocko/" + saveName, filename).setFileOperateCallback(new CopyAssetFileToSD.FileOperateCallback() {
                            @Override
                            public void onSuccess() {
                                LFLogger.e(saveName + " 拷贝成功，并解压到当前文件夹");
                                ZipUtils.upZipFile(new File(filename), LFApplication.lfApplication.getFileManager().getExternalMockwVoicePrompt().getAbsolutePath());
                                // Because the zip is deleted after unpacking, a later run finds no
                                // zip here and takes the copy branch again.
                                FileManager.deleteFile(new File(filename));
                                // The next step is queued only once the copy has reported success,
                                // which keeps the steps strictly sequential.
                                mReadHandler.sendEmptyMessage(COPY_P1_MP4);
                            }

                            @Override
                            public void onFailed(String error) {
                                LFLogger.e(saveName + " 拷贝失败");
                                // A failed copy skips every remaining step and goes straight to
                                // COPY_END.
                                mReadHandler.sendEmptyMessage(COPY_END);
                            }
                        });
                    }
                    break;

                case COPY_P1_MP4:
                    // The three mp4 steps only test whether the target file exists. An existing
                    // file is never checked or replaced, and a missing one is copied from the
                    // asset of the same name under mocko/.
                    savePath = LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath();
                    saveName = "part1.mp4";
                    filename = savePath + File.separator + saveName;
                    if (new File(filename).exists()) {
                        LFLogger.e(saveName + " 在SD卡中存在");
                        mReadHandler.sendEmptyMessage(COPY_P2_MP4);
                    } else {
                        CopyAssetFileToSD.getInstance(context).copyAssetsFileToSD("mocko/" + saveName, filename).setFileOperateCallback(new CopyAssetFileToSD.FileOperateCallback() {
                            @Override
                            public void onSuccess() {
                                LFLogger.e(saveName + " 拷贝成功");
                                mReadHandler.sendEmptyMessage(COPY_P2_MP4);
                            }

                            @Override
                            public void onFailed(String error) {
                                LFLogger.e(saveName + " copy faile");
                                mReadHandler.sendEmptyMessage(COPY_END);
                            }
                        });
                    }
                    break;

                // Each mp4 step hands on only from its exists branch or its success callback,
                // giving part1.mp4, then p2_start_speaking.mp4, then p3_the_end.mp4.
                case COPY_P2_MP4:
                    savePath = LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath();
                    saveName = "p2_start_speaking.mp4";
                    filename = savePath + File.separator + saveName;
                    if (new File(filename).exists()) {
                        LFLogger.e(saveName + " 在SD卡中存在");
                        mReadHandler.sendEmptyMessage(COPY_P3_MP4);
                    } else {
                        CopyAssetFileToSD.getInstance(context).copyAssetsFileToSD("mocko/" + saveName, filename).setFileOperateCallback(new CopyAssetFileToSD.FileOperateCallback() {
                            @Override
                            public void onSuccess() {
                                LFLogger.e(saveName + " 拷贝成功");
                                mReadHandler.sendEmptyMessage(COPY_P3_MP4);
                            }

                            @Override
                            public void onFailed(String error) {
                                LFLogger.e(saveName + " copy faile");
                                mReadHandler.sendEmptyMessage(COPY_END);
                            }
                        });
                    }
                    break;

                case COPY_P3_MP4:
                    savePath = LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath();
                    saveName = "p3_the_end.mp4";
                    filename = savePath + File.separator + saveName;
                    if (new File(filename).exists()) {
                        LFLogger.e(saveName + " 在SD卡中存在");
                        // After the last mp4, the chain moves on to the zip steps.
                        mReadHandler.sendEmptyMessage(COPY_P1_ZIP);
                    } else {
                        CopyAssetFileToSD.getInstance(context).copyAssetsFileToSD("mocko/" + saveName, filename).setFileOperateCallback(new CopyAssetFileToSD.FileOperateCallback() {
                            @Override
                            public void onSuccess() {
                                LFLogger.e(saveName + " 拷贝成功");
                                mReadHandler.sendEmptyMessage(COPY_P1_ZIP);
                            }

                            @Override
                            public void onFailed(String error) {
                                LFLogger.e(saveName + " copy faile");
                                mReadHandler.sendEmptyMessage(COPY_END);
                            }
                        });
                    }
                    break;

                case COPY_P1_ZIP:
                    savePath = LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath();
                    saveName = "part1.zip";
                    filename = savePath + File.separator + saveName;
                    // The zip steps check the unpacked folder first, so a complete folder is
                    // skipped even though the zip itself was deleted earlier; the zip is written
                    // to the mocko folder but unpacked into the part-specific folder.
                    if (!isZipPart1(LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath())) {
                        LFLogger.e(saveName + " 在SD卡中存在且正确");
                        mReadHandler.sendEmptyMessage(COPY_P2_ZIP);
                    } else if (new File(filename).exists()) {
                        LFLogger.e(saveName + " 在SD卡中存在但不正确");
                        ZipUtils.upZipFile(new File(filename), LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath());
                        FileManager.deleteFile(new File(filename));
                        mReadHandler.sendEmptyMessage(COPY_P2_ZIP);
                    } else {
                        LFLogger.e(saveName + " 从 Assets 拷贝到 SD 卡中");
                        CopyAssetFileToSD.getInstance(context).copyAssetsFileToSD("mocko/" + saveName, filename).setFileOperateCallback(new CopyAssetFileToSD.FileOperateCallback() {
                            @Override
                            public void onSuccess() {
                                LFLogger.e(saveName + " 拷贝成功，并解压到当前文件夹");
                                // Unpacking happens inside the callback because the zip only
                                // exists at filename once the copy has reported success.
                                ZipUtils.upZipFile(new File(filename), LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath());
                                FileManager.deleteFile(new File(filename));
                                mReadHandler.sendEmptyMessage(COPY_P2_ZIP);
                            }

                            @Override
                            public void onFailed(String error) {
                                LFLogger.e(saveName + " 拷贝失败");
                                mReadHandler.sendEmptyMessage(COPY_END);
                            }
                        });
                    }
                    break;

                case COPY_P2_ZIP:
                    savePath = LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath();
                    saveName = "part2and3.zip";
                    filename = savePath + File.separator + saveName;
                    // Same three-way decision as part1, this time against the ten names
                    // isZipPart2and3 expects.
                    if (!isZipPart2and3(LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath())) {
                        LFLogger.e(saveName + " 在SD卡中存在且正确");
                        mReadHandler.sendEmptyMessage(COPY_P3_ZIP);
                    } else if (new File(filename).exists()) {
                        LFLogger.e(saveName + " 在SD卡中存在但不正确");
                        ZipUtils.upZipFile(new File(filename), LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath());
                        FileManager.deleteFile(new File(filename));
                        mReadHandler.sendEmptyMessage(COPY_P3_ZIP);
                    } else {
                        LFLogger.e(saveName + " 从 Assets 拷贝到 SD 卡中");
                        CopyAssetFileToSD.getInstance(context).copyAssetsFileToSD("mocko/" + saveName, filename).setFileOperateCallback(new CopyAssetFileToSD.FileOperateCallback() {
                            @Override
                            public void onSuccess() {
                                LFLogger.e(saveName + " 拷贝成功，并解压到当前文件夹");
                                ZipUtils.upZipFile(new File(filename), LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath());
                                FileManager.deleteFile(new File(filename));
                                mReadHandler.sendEmptyMessage(COPY_P3_ZIP);
                            }

                            @Override
                            public void onFailed(String error) {
                                LFLogger.e(saveName + " 拷贝失败");
                                mReadHandler.sendEmptyMessage(COPY_END);
                            }
                        });
                    }
                    break;

                case COPY_P3_ZIP:
                    savePath = LFApplication.lfApplication.getFileManager().getExternalMocko().getAbsolutePath();
                    saveName = "part_all.zip";
                    filename = savePath + File.separator + saveName;
                    // Last zip step: every one of its branches, success included, ends in
                    // COPY_END.
                    if (!isZipPartAll(LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath())) {
                        LFLogger.e(saveName + " 在SD卡中存在且正确");
                        mReadHandler.sendEmptyMessage(COPY_END);
                    } else if (new File(filename).exists()) {
                        LFLogger.e(saveName + " 在SD卡中存在但不正确");
                        ZipUtils.upZipFile(new File(filename), LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath());
                        FileManager.deleteFile(new File(filename));
                        mReadHandler.sendEmptyMessage(COPY_END);
                    } else {
                        LFLogger.e(saveName + " 从 Assets 拷贝到 SD 卡中");
                        CopyAssetFileToSD.getInstance(context).copyAssetsFileToSD("mocko/" + saveName, filename).setFileOperateCallback(new CopyAssetFileToSD.FileOperateCallback() {
                            @Override
                            public void onSuccess() {
                                LFLogger.e(saveName + " 拷贝成功，并解压到当前文件夹");
                                ZipUtils.upZipFile(new File(filename), LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath());
                                FileManager.deleteFile(new File(filename));
                                mReadHandler.sendEmptyMessage(COPY_END);
                            }

                            @Override
                            public void onFailed(String error) {
                                LFLogger.e(saveName + " 拷贝失败");
                                mReadHandler.sendEmptyMessage(COPY_END);
                            }
                        });
                    }
                    break;

                case COPY_END:
                    // Values 0 to 3 map to four different events; the same event is posted whether
                    // the chain completed or was cut short by a failed copy.
                    if (intoType == 0) {
                        EventBusUtils.post(new InitCopeFileEvent(InitCopeFileEvent.EVENT_INIT_SUCC));
                    } else if (1 == intoType) {
                        EventBusUtils.post(new InitCopeFileEvent(InitCopeFileEvent.EVENT_MOCKO_QUICK_INIT_SUCC));
                    } else if (2 == intoType) {
                        EventBusUtils.post(new InitCopeFileEvent(InitCopeFileEvent.EVENT_MOCKO_ALL_INIT_SUCC));
                    } else if (3 == intoType) {
                        EventBusUtils.post(new InitCopeFileEvent(InitCopeFileEvent.EVENT_MOCKW_INIT_SUCC));
                    }
                    break;

                default:
                    return false;
            }
            return true;
        }
    };

    /**
     * 初始化后台线程
     */
    private void initHandlerThread() {
        // getLooper() waits until the started thread has prepared its looper, so start() must come
        // first for the Handler below to bind to a live looper.
        HandlerThread readThread = new HandlerThread("copyFiles");
        readThread.start();
        // With mCallback handling every message, all steps run on "copyFiles" and not on the
        // caller's thread.
        mReadHandler = new Handler(readThread.getLooper(), mCallback);
    }

    /**
     * Returns true when at least one expected file is missing and false only when all of them are
     * listed, so callers negate it to mean complete. For example, a listing lacking only
     * writing_instruction_12.mp4 gives true.
     */
    private boolean isZipMockwInstruction(String fileName) {
        // Names come from FileManager.getFileStrName for the path passed in; contains uses exact,
        // case-sensitive String equality, and extra entries in the folder do not affect the
        // result.
        List<String> fileNameList = FileManager.getFileStrName(fileName);
        if (fileNameList.contains("instruction_1.mp4") && fileNameList.contains("instruction_2.mp4") && fileNameList.contains("instruction_3.mp4") && fileNameList.contains("instruction_4.mp4")
            && fileNameList.contains("instruction_5.mp4") && fileNameList.contains("instruction_6.mp4") && fileNameList.contains("instruction_7.mp4") && fileNameList.contains("instruction_8.mp4")
            && fileNameList.contains("instruction_9.mp4") && fileNameList.contains("instruction_10.mp4") && fileNameList.contains("instruction_11.mp4") && fileNameList.contains("listening_1.mp4")
            && fileNameList.contains("listening_2.mp4") && fileNameList.contains("listening_3.mp4") && fileNameList.contains("listening_instruction_1.mp4") && fileNameList.contains("listening_instruction_2.mp4")
            && fileNameList.contains("listening_instruction_3.mp4") && fileNameList.contains("listening_instruction_4.mp4") && fileNameList.contains("listening_instruction_5.mp4")
            && fileNameList.contains("listening_instruction_6.mp4") && fileNameList.contains("listening_instruction_7.mp4") && fileNameList.contains("listening_instruction_8.mp4")
            && fileNameList.contains("listening_instruction_9.mp4") && fileNameList.contains("listening_instruction_10.mp4") && fileNameList.contains("listening_instruction_11.mp4")
            && fileNameList.contains("reading_1.mp4") && fileNameList.contains("reading_2.mp4") && fileNameList.contains("reading_instruction_1.mp4") && fileNameList.contains("reading_instruction_2.mp4")
            && fileNameList.contains("reading_instruction_3.mp4") && fileNameList.contains("reading_instruction_4.mp4") && fileNameList.contains("reading_instruction_5.mp4") && fileNameList.contains("reading_instruction_6.mp4")
            && fileNameList.contains("reading_instruction_7.mp4") && fileNameList.contains("reading_instruction_8.mp4") && fileNameList.contains("reading_instruction_9.mp4") && fileNameList.contains("reading_instruction_10.mp4")
            && fileNameList.contains("reading_instruction_11.mp4") && fileNameList.contains("time_check_1.mp4") && fileNameList.contains("time_check_2.mp4") && fileNameList.contains("time_check_3.mp4") && fileNameList.contains("time_check_4.mp4")
            && fileNameList.contains("writing_1.mp4") && fileNameList.contains("writing_2.mp4") && fileNameList.contains("writing_3.mp4") && fileNameList.contains("writing_instruction_1.mp4") && fileNameList.contains("writing_instruction_2.mp4")
            && fileNameList.contains("writing_instruction_3.mp4") && fileNameList.contains("writing_instruction_4.mp4") && fileNameList.contains("writing_instruction_5.mp4") && fileNameList.contains("writing_instruction_6.mp4")
            && fileNameList.contains("writing_instruction_7.mp4") && fileNameList.contains("writing_instruction_8.mp4") && fileNameList.contains("writing_instruction_9.mp4") &&  fileNameList.contains("writing_instruction_10.mp4")
            && fileNameList.contains("writing_instruction_12.mp4")) {
            return false;
        }
        return true;
    }

    /**
     * Same inverted sense: true if any of the ten expected topic zips is missing from the part1
     * folder listing, false when all ten are there.
     */
    private boolean isZipPart1(String fileName) {
        List<String> fileNameList = FileManager.getFileStrName(fileName);
        if (fileNameList.contains("animals.zip") && fileNameList.contains("being_on_time.zip")
            && fileNameList.contains("clothes.zip") && fileNameList.contains("computers.zip")
            && fileNameList.contains("dictionaries.zip") && fileNameList.contains("rain.zip")
            && fileNameList.contains("school.zip") && fileNameList.contains("shopping.zip")
            && fileNameList.contains("travelling_by_train.zip") && fileNameList.contains("where_you_live.zip")) {
            return false;
        }
        return true;
    }

    /**
     * Ten expected names; if any one is absent it returns true, which makes COPY_P2_ZIP unpack or
     * copy.
     */
    private boolean isZipPart2and3(String fileName) {
        List<String> fileNameList = FileManager.getFileStrName(fileName);
        if (fileNameList.contains("season.zip") && fileNameList.contains("special_meal.zip")
            && fileNameList.contains("special_occasion.zip") && fileNameList.contains("spending_time.zip")
            && fileNameList.contains("sport_event.zip") && fileNameList.contains("stranger_help.zip")
            && fileNameList.contains("tourist_attraction.zip") && fileNameList.contains("tv_programme.zip")
            && fileNameList.contains("website.zip") && fileNameList.contains("work_of_art.zip")) {
            return false;
        }
        return true;
    }

    /**
     * Only two names are required here: with home.zip present but work_and_study.zip absent, it
     * returns true.
     */
    private boolean isZipPartAll(String fileName) {
        List<String> fileNameList = FileManager.getFileStrName(fileName);
        if (fileNameList.contains("home.zip") && fileNameList.contains("work_and_study.zip")) {
            return false;
        }
        return true;
    }

    /**
     * Sorts both lists in place, so the caller's lists come back reordered, then compares them
     * element by element with equals. Example: [b, a] and [a, b] both sort to [a, b] and give
     * true, while [a, a, b] and [a, b, b] differ at index 1 and give false.
     */
    public static <T extends Comparable<T>> boolean compare(List<T> a, List<T> b) {// 比较两个list是否相同的通用方法
        // Lists of unequal size return false before either is sorted, so they are left untouched;
        // a null list throws NullPointerException here.
        if (a.size() == b.size()) {
            Collections.sort(a);
            Collections.sort(b);
            for (int i = 0; i < a.size(); ++i)
                if (!a.get(i).equals(b.get(i)))
                    return false;
            return true;
        } else
            return false;
    }
}
