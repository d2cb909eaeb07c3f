/*
 * Fetches one URL into a .tmp file on a TaskExcutor thread and renames it to .zip once it is
 * complete. start passes the .tmp length as the range start, so a later run asks only for the
 * missing bytes; TaskExcutor then calls parseResponse on its pool thread, which streams to disk
 * and reports progress to the caller's callback. Outcomes reach that callback through a wrapper
 * that sets paused on any error, and abortRequest sets paused plus the task's abort flag, which
 * the copy loop checks before each chunk.
 */
package com.syriria.ielts.network.httpdownload.http.impl;

import com.syriria.ielts.network.httpdownload.exception.RequestException;
import com.syriria.ielts.network.httpdownload.http.IResponseParser;
import com.syriria.ielts.network.httpdownload.util.DownloadCallback;
import com.syriria.ielts.network.httpdownload.util.TaskExcutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Downloads one file into saveDir/fileName.tmp, resuming from the bytes already there, and renames
 * it to saveDir/fileName.zip when complete. abortRequest pauses: the .tmp file stays for a later
 * request to continue.
 */
public class MyDownloadFileRequest implements IResponseParser<File> {

    private static final int BUFFER = 8192;

    private final String url;
    private final File tmpFile;
    private final File targetFile;
    private final DownloadCallback<File> callback;
    private TaskExcutor<File> task;
    /** true once paused by the user or ended with an error, i.e. no longer running */
    private volatile boolean paused = false;

    public MyDownloadFileRequest(String url, String saveDir, String fileName, DownloadCallback<File> callback) {
        this.url = url;
        // Creates saveDir up front because FileOutputStream cannot create missing parent
        // directories.
        new File(saveDir).mkdirs();
        this.tmpFile = new File(saveDir, fileName + ".tmp");
        this.targetFile = new File(saveDir, fileName + ".zip");
        this.callback = callback;
    }

    /**
     * Starts the transfer in the background, continuing from an existing .tmp file.
     */
    public void start() {
        // The range start is the .tmp length: with 4,000 bytes held the task sends Range
        // bytes=4000-, and with no file it asks for the whole body.
        task = new TaskExcutor<File>(url, tmpFile.exists() ? tmpFile.length() : 0, this, new DownloadCallback<File>() {
            @Override
            public void onDownloadProgressChanged(int current, int total) {
                callback.onDownloadProgressChanged(current, total);
            }

            @Override
            public void internalDone(File file, RequestException error) {
                if (error != null) {
                    // An error counts as stopped, so DownloadManager.start will not try to abort
                    // this request again.
                    paused = true;
                }
                callback.internalDone(file, error);
            }
        });
        task.execute();
    }

    public void abortRequest() {
        paused = true;
        if (task != null) {
            task.abort();
        }
    }

    public boolean hasPaused() {
        return paused;
    }

    @Override
    public TaskExcutor<File> getTaskRefer() {
        return task;
    }

    @Override
    public Object parseResponse(HttpResponse response) throws RequestException {
        int code = response.getStatusLine().getStatusCode();
        if (code != 200 && code != 206) {
            // A range the server cannot serve means the .tmp file is unusable; start over next time.
            tmpFile.delete();
            throw new RequestException(code, "下载失败(" + code + ")");
        }
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            throw new RequestException(RequestException.ERROR_INTERRUPTED, "网络异常，下载已暂停，请稍后继续");
        }
        // 206 continues the .tmp file; 200 sends the whole file, so it is written from the start.
        boolean append = code == 206;
        // Example: a 206 reply with 4,000 bytes on disk and Content-Length 6,000 gives done 4,000
        // and total 10,000. An unknown length (-1) makes total -1, which turns off both progress
        // reports and the completeness check.
        long done = append ? tmpFile.length() : 0;
        long length = entity.getContentLength();
        int total = (int) (length < 0 ? -1 : done + length);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = entity.getContent();
            out = new FileOutputStream(tmpFile, append);
            byte[] buf = new byte[BUFFER];
            int n;
            int lastPercent = -1;
            while ((n = in.read(buf)) != -1) {
                // Checked before each write. An abort returns null and leaves the bytes written so
                // far in .tmp, and TaskExcutor skips the callback because it is aborted.
                if (task != null && task.isAborted()) {
                    return null;
                }
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    // Reports only when the whole percentage changes, so there are at most about
                    // 101 reports whatever the file size.
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.onDownloadProgressChanged((int) done, total);
                    }
                }
            }
            // Closed before the rename so all bytes are on disk; nulling out stops the finally
            // block from closing it twice.
            out.close();
            out = null;
            // A stream that ended early keeps .tmp and is reported as a resumable interruption.
            if (total > 0 && done < total) {
                throw new RequestException(RequestException.ERROR_INTERRUPTED, "网络异常，下载已暂停，请稍后继续");
            }
            // Any earlier .zip is removed so the rename has nothing in its way.
            targetFile.delete();
            if (!tmpFile.renameTo(targetFile)) {
                throw new RequestException(-1, "保存文件失败");
            }
            return targetFile;
        } catch (IOException e) {
            // Read or write failures keep .tmp and are reported as resumable.
            throw new RequestException(RequestException.ERROR_INTERRUPTED, "网络异常，下载已暂停，请稍后继续");
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    /**
     * Close errors are swallowed so they cannot replace the result or the exception already on its
     * way out.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
