/*
 * Stand-in for download.DownloadTaskListener of the dmanager library (com.yuan.library), which no
 * package registry serves. Written from this app's callers: told on the main thread what becomes of
 * one download; onStart comes again each time more bytes are in.
 */
package com.yuan.library.dmanager.download;

public interface DownloadTaskListener {

    void onQueue(DownloadTask downloadTask);

    void onConnecting(DownloadTask downloadTask);

    /** Bytes are coming in; the task entity holds how many so far. */
    void onStart(DownloadTask downloadTask);

    void onPause(DownloadTask downloadTask);

    void onCancel(DownloadTask downloadTask);

    void onFinish(DownloadTask downloadTask);

    /** codeError is the state the task ended in: 6 for a failed request, 7 for a failed write. */
    void onError(DownloadTask downloadTask, int codeError);
}
