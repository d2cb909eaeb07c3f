/*
 * Stand-in for download.DownloadTask of the dmanager library (com.yuan.library), which no package
 * registry serves. Written from this app's callers: one download of the entity's url into its folder
 * and file name over OkHttp 3, run by DownloadManager's threads; a paused or retried download goes on
 * from the bytes already in the file. Its one listener hears of each step on the main thread.
 */
package com.yuan.library.dmanager.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask implements Runnable {

    private static final long PROGRESS_INTERVAL_MILLIS = 300;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final TaskEntity taskEntity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile DownloadTaskListener listener;
    /** What the running download is to stop for: STATUS_PAUSE or STATUS_CANCEL, else 0. */
    private volatile int stopFor;
    private volatile Call call;

    public DownloadTask(TaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    public TaskEntity getTaskEntity() {
        return taskEntity;
    }

    /** Sets the one listener, replacing any earlier one. */
    public void setListener(DownloadTaskListener listener) {
        this.listener = listener;
    }

    /** Puts the task in the pool's queue unless it is queued or running already. */
    synchronized void queue(ThreadPoolExecutor pool) {
        int status = taskEntity.getTaskStatus();
        if (status == TaskEntity.STATUS_QUEUE || status == TaskEntity.STATUS_CONNECTING
                || status == TaskEntity.STATUS_DOWNLOADING) {
            return;
        }
        stopFor = 0;
        taskEntity.setTaskStatus(TaskEntity.STATUS_QUEUE);
        tell(TaskEntity.STATUS_QUEUE);
        pool.execute(this);
    }

    /** Stops it where it is; queue goes on from there. */
    synchronized void pause(ThreadPoolExecutor pool) {
        stop(pool, TaskEntity.STATUS_PAUSE);
    }

    /** Stops it and deletes what was written. */
    synchronized void cancel(ThreadPoolExecutor pool) {
        stop(pool, TaskEntity.STATUS_CANCEL);
    }

    private void stop(ThreadPoolExecutor pool, int why) {
        int status = taskEntity.getTaskStatus();
        if (status == TaskEntity.STATUS_CONNECTING || status == TaskEntity.STATUS_DOWNLOADING) {
            // The running download sees this and ends itself.
            stopFor = why;
            Call running = call;
            if (running != null) {
                running.cancel();
            }
            return;
        }
        if (status == TaskEntity.STATUS_QUEUE) {
            pool.remove(this);
        } else if (why == TaskEntity.STATUS_PAUSE) {
            return;
        }
        end(why);
    }

    @Override
    public void run() {
        synchronized (this) {
            if (taskEntity.getTaskStatus() != TaskEntity.STATUS_QUEUE) {
                return;
            }
            taskEntity.setTaskStatus(TaskEntity.STATUS_CONNECTING);
            tell(TaskEntity.STATUS_CONNECTING);
        }
        File file = new File(taskEntity.getFilePath(), taskEntity.getFileName());
        int failure = TaskEntity.STATUS_REQUEST_ERROR;
        try {
            long start = file.isFile() ? file.length() : 0;
            Request.Builder builder = new Request.Builder().url(taskEntity.getUrl());
            if (start > 0) {
                builder.header("Range", "bytes=" + start + "-");
            }
            call = CLIENT.newCall(builder.build());
            if (stopFor != 0) {
                call.cancel();
            }
            try (Response response = call.execute()) {
                if (response.code() == 416 && start > 0) {
                    // Nothing past what the file holds: it is complete.
                    taskEntity.setTotalSize(start);
                    taskEntity.setCompletedSize(start);
                    failure = 0;
                } else {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    if (response.code() != 206) {
                        start = 0;
                    }
                    long length = response.body().contentLength();
                    taskEntity.setTotalSize(length < 0 ? 0 : start + length);
                    taskEntity.setCompletedSize(start);
                    synchronized (this) {
                        if (stopFor != 0) {
                            end(stopFor);
                            return;
                        }
                        taskEntity.setTaskStatus(TaskEntity.STATUS_DOWNLOADING);
                    }
                    tell(TaskEntity.STATUS_DOWNLOADING);
                    failure = write(response.body().byteStream(), file, start);
                }
            }
        } catch (IOException | RuntimeException e) {
            // failure says which side broke: the request (also a bad url) or the file.
        } finally {
            call = null;
        }
        synchronized (this) {
            if (stopFor != 0) {
                end(stopFor);
            } else if (failure != 0) {
                end(failure);
            } else {
                long done = taskEntity.getCompletedSize();
                if (taskEntity.getTotalSize() <= 0) {
                    taskEntity.setTotalSize(done);
                }
                end(TaskEntity.STATUS_FINISH);
            }
        }
    }

    /**
     * Copies the answer into the file from start on; returns 0 when all of it is in, or the error
     * state when reading (request) or writing (storage) failed. A stop leaves the loop early.
     */
    private int write(InputStream in, File file, long start) {
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            return TaskEntity.STATUS_STORAGE_ERROR;
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file, start > 0);
        } catch (IOException e) {
            return TaskEntity.STATUS_STORAGE_ERROR;
        }
        long done = start;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try {
            while (stopFor == 0) {
                int n;
                try {
                    n = in.read(buffer);
                } catch (IOException e) {
                    return TaskEntity.STATUS_REQUEST_ERROR;
                }
                if (n == -1) {
                    break;
                }
                try {
                    out.write(buffer, 0, n);
                } catch (IOException e) {
                    return TaskEntity.STATUS_STORAGE_ERROR;
                }
                done += n;
                taskEntity.setCompletedSize(done);
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MILLIS) {
                    lastReport = now;
                    tell(TaskEntity.STATUS_DOWNLOADING);
                }
            }
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                // What was written is kept; a retry goes on from the file's length.
            }
        }
        return 0;
    }

    /** Ends in this state (caller holds the lock), cleaning up for a cancel, and tells the listener. */
    private void end(int status) {
        stopFor = 0;
        if (status == TaskEntity.STATUS_CANCEL) {
            new File(taskEntity.getFilePath(), taskEntity.getFileName()).delete();
            taskEntity.setCompletedSize(0);
            taskEntity.setTotalSize(0);
        }
        taskEntity.setTaskStatus(status);
        tell(status);
    }

    /** Tells the listener on the main thread of this state. */
    private void tell(final int status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadTaskListener l = listener;
                if (l == null) {
                    return;
                }
                switch (status) {
                    case TaskEntity.STATUS_QUEUE:
                        l.onQueue(DownloadTask.this);
                        break;
                    case TaskEntity.STATUS_CONNECTING:
                        l.onConnecting(DownloadTask.this);
                        break;
                    case TaskEntity.STATUS_DOWNLOADING:
                        l.onStart(DownloadTask.this);
                        break;
                    case TaskEntity.STATUS_PAUSE:
                        l.onPause(DownloadTask.this);
                        break;
                    case TaskEntity.STATUS_CANCEL:
                        l.onCancel(DownloadTask.this);
                        break;
                    case TaskEntity.STATUS_FINISH:
                        l.onFinish(DownloadTask.this);
                        break;
                    default:
                        l.onError(DownloadTask.this, status);
                        break;
                }
            }
        });
    }
}
