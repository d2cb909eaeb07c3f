/*
 * Stand-in for download.DownloadListener of the okserver library (com.lzy.okserver), which no package
 * registry serves. Written from this app's callers (DownloadTask.register): told on the main thread
 * what becomes of one queued download. The tag names the listener, for DownloadTask.unRegister.
 */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    /** The download began to run. */
    public abstract void onStart(Progress progress);

    /** Bytes came, or the state changed (waiting, paused). */
    public abstract void onProgress(Progress progress);

    /** It failed; progress.exception says why. */
    public abstract void onError(Progress progress);

    /** It is complete in file. */
    public abstract void onFinish(File file, Progress progress);

    /** It was removed from the queue. */
    public abstract void onRemove(Progress progress);
}
