/*
 * Stand-in for callback.FileCallback of the okgo library (com.lzy.okgo), which no package registry
 * serves. Written from this app's callers: the answer is written to destFileDir/destFileName, with
 * downloadProgress on the main thread as it is written; the body is that file. A download that
 * breaks off leaves no file behind.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Unlike okgo's FileCallback, which falls back to a default download folder and to a name taken
 * from the answer when destFileDir or destFileName is empty, this stub uses both exactly as given.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL_MILLIS = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make folder " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        long lastReport = 0;
        Handler delivery = OkGo.getInstance().getDelivery();
        boolean complete = false;
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MILLIS) {
                    lastReport = now;
                    report(delivery, done, total);
                }
            }
            out.flush();
            complete = true;
        } finally {
            out.close();
            in.close();
            if (!complete) {
                file.delete();
            }
        }
        report(delivery, done, total < 0 ? done : total);
        return file;
    }

    private void report(Handler delivery, long done, long total) {
        final Progress progress = new Progress();
        progress.update(done, total);
        delivery.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
