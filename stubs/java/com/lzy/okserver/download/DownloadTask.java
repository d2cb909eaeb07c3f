/*
 * Stand-in for download.DownloadTask of the okserver library (com.lzy.okserver), which no package
 * registry serves. Written from this app's callers: one queued download of a request into the
 * OkDownload folder, run on its thread pool over OkHttp 3. A paused or broken download goes on from
 * the bytes already in the file. Registered listeners hear of it on the main thread; once save() is
 * called its record (progress) is kept in okgo's DownloadManager for the next launch.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    private static final long PROGRESS_INTERVAL_MILLIS = 300;

    public final Progress progress;

    private final Request<File, ? extends Request> request;
    /** Listeners by tag; touched on the main thread only. */
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean saved;
    private volatile boolean pauseRequested;
    /** Set by remove: the task no longer saves its record nor tells of its state. */
    private volatile boolean removed;
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
    }

    /** A task brought back from its saved record. */
    public DownloadTask(Progress savedProgress) {
        progress = savedProgress;
        request = OkGo.<File>get(savedProgress.url);
        saved = true;
        // Nothing runs for it in this process yet.
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
        }
    }

    /** Keeps the caller's item with the task (and in its saved record). */
    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Name of the file written in the folder; set before the task is started. */
    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        progress.filePath = new File(progress.folder, fileName).getPath();
        return this;
    }

    /** Saves the record now and on every later change of state. */
    public DownloadTask save() {
        saved = true;
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(Object tag) {
        listeners.remove(tag);
    }

    /** Queues the download unless it is queued or running already. */
    public void start() {
        synchronized (this) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                return;
            }
            progress.status = Progress.WAITING;
            pauseRequested = false;
        }
        saveIfKept();
        post(Progress.WAITING);
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    /** Stops the download where it is; start goes on from there. */
    public void pause() {
        synchronized (this) {
            if (progress.status == Progress.WAITING) {
                OkDownload.getInstance().getThreadPool().remove(this);
                progress.status = Progress.PAUSE;
            } else if (progress.status == Progress.LOADING) {
                // The running download sees this and ends as paused.
                pauseRequested = true;
                Call running = call;
                if (running != null) {
                    running.cancel();
                }
                return;
            } else {
                return;
            }
        }
        saveIfKept();
        post(Progress.PAUSE);
    }

    /** Stops it and takes it out of the queue with its record; an unfinished file is deleted. */
    public void remove() {
        removed = true;
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (progress.status != Progress.FINISH && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        final Progress gone = progress;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenersNow()) {
                    listener.onRemove(gone);
                }
                listeners.clear();
            }
        });
    }

    @Override
    public void run() {
        synchronized (this) {
            if (progress.status != Progress.WAITING) {
                return;
            }
            progress.status = Progress.LOADING;
        }
        saveIfKept();
        post(-1);
        File file = new File(progress.filePath);
        try {
            File folder = file.getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot make folder " + folder);
            }
            long start = file.isFile() ? file.length() : 0;
            okhttp3.Request httpRequest = request.generateRequest();
            if (start > 0) {
                httpRequest = httpRequest.newBuilder().header("Range", "bytes=" + start + "-").build();
            }
            call = OkGo.getInstance().getOkHttpClient().newCall(httpRequest);
            if (pauseRequested) {
                call.cancel();
            }
            try (Response response = call.execute()) {
                if (response.code() == 416 && start > 0) {
                    // Nothing past what the file holds: it is complete.
                    progress.update(start, start);
                } else {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    boolean append = start > 0 && response.code() == 206;
                    if (!append) {
                        start = 0;
                    }
                    write(response.body(), file, start, append);
                    if (pauseRequested) {
                        endPaused();
                        return;
                    }
                    progress.update(progress.currentSize, progress.currentSize);
                }
            }
            synchronized (this) {
                progress.status = Progress.FINISH;
            }
            saveIfKept();
            if (removed) {
                return;
            }
            final File done = file;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listenersNow()) {
                        listener.onFinish(done, progress);
                    }
                }
            });
        } catch (Exception e) {
            if (pauseRequested) {
                endPaused();
                return;
            }
            synchronized (this) {
                progress.status = Progress.ERROR;
                progress.exception = e;
            }
            saveIfKept();
            post(Progress.ERROR);
        } finally {
            call = null;
        }
    }

    private void write(ResponseBody body, File file, long start, boolean append) throws IOException {
        long length = body.contentLength();
        long done = start;
        progress.update(done, length < 0 ? -1 : start + length);
        long lastReport = 0;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int n;
            while (!pauseRequested && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                progress.update(done, progress.totalSize);
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MILLIS) {
                    lastReport = now;
                    post(Progress.LOADING);
                }
            }
        }
    }

    private void endPaused() {
        synchronized (this) {
            progress.status = Progress.PAUSE;
            pauseRequested = false;
        }
        saveIfKept();
        post(Progress.PAUSE);
    }

    private void saveIfKept() {
        if (saved && !removed) {
            DownloadManager.getInstance().replace(progress);
        }
    }

    /** Tells the listeners on the main thread: onStart for -1, onError for ERROR, else onProgress. */
    private void post(final int what) {
        if (removed) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenersNow()) {
                    if (what == -1) {
                        listener.onStart(progress);
                    } else if (what == Progress.ERROR) {
                        listener.onError(progress);
                    } else {
                        listener.onProgress(progress);
                    }
                }
            }
        });
    }

    private List<DownloadListener> listenersNow() {
        return new ArrayList<>(listeners.values());
    }
}
