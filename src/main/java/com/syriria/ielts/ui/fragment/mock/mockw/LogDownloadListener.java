/*
 * Writes each event of a download task to LFLogger: start, progress, error, finish and removal.
 * Each line carries the task's progress tag, and errors go to the error level.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.melvetix.util.logger.LFLogger;

import java.io.File;

/**
 * Logs what becomes of a queued written-mock download.
 */
public class LogDownloadListener extends DownloadListener {

    public LogDownloadListener() {
        // Uses one fixed listener tag, so every instance is registered under the same key.
        super("LogDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
        LFLogger.i("onStart: " + progress.tag);
    }

    @Override
    public void onProgress(Progress progress) {
        // The percentage is fraction times 100, truncated. For example, 0.999 is logged as 99%.
        LFLogger.i("onProgress: " + progress.tag + " " + (int) (progress.fraction * 100) + "%");
    }

    @Override
    public void onError(Progress progress) {
        LFLogger.e("onError: " + progress.tag + " " + progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        // A null file is logged as an empty path instead of being dereferenced.
        LFLogger.i("onFinish: " + progress.tag + " -> " + (file == null ? "" : file.getAbsolutePath()));
    }

    @Override
    public void onRemove(Progress progress) {
        LFLogger.i("onRemove: " + progress.tag);
    }
}
