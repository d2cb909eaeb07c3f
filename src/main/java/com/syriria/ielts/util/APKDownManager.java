/*
 * Fetches a file over HTTP with 15-second connect and read timeouts, and saves it as update.apk in
 * the application's external cache directory. The code runs on the calling thread. When a
 * ProgressDialog is passed, it shows the size and the bytes written so far in KB. Any status other
 * than 200 raises an IOException before anything is written.
 */
package com.syriria.ielts.util;

import android.app.ProgressDialog;

import com.syriria.ielts.application.LFApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包。在后台线程调用，进度显示在传入的进度框上（单位 KB）。
 */
public class APKDownManager {

    private static final int TIMEOUT = 15000;

    /**
     * Downloads url into FileManager.getExternalCacheDir() as update.apk and returns that file.
     */
    public static File getFileFromServer(String url, ProgressDialog pd) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        InputStream in = null;
        OutputStream out = null;
        try {
            int code = conn.getResponseCode();
            // For example, a 404 reply throws "HTTP 404".
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            int length = conn.getContentLength();
            // Without a known positive length, the maximum is not set, but progress is still
            // reported.
            if (pd != null && length > 0) {
                // For example, 5,242,880 bytes gives a maximum of 5120.
                pd.setMax(length / 1024);
            }
            File dir = LFApplication.lfApplication.getFileManager().getExternalCacheDir();
            dir.mkdirs();
            // The same name is used on every call, so each download replaces the previous file.
            File file = new File(dir, "update.apk");
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            long done = 0;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (pd != null) {
                    // The total is divided by 1024 so it uses the same KB unit as the maximum.
                    pd.setProgress((int) (done / 1024));
                }
            }
            return file;
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            conn.disconnect();
        }
    }
}
