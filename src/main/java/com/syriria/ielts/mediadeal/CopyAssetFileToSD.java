/*
 * Copies one asset to a file on a worker thread and hands the outcome to a callback, which may be
 * set before or after the copy ends. The instance lock guards callback, pendingSuccess and
 * pendingError. When the copy ends, finish either delivers to a callback that is already set or
 * parks the result. setFileOperateCallback either installs the callback or delivers a parked
 * result. Callers must call copyAssetsFileToSD first and setFileOperateCallback second, because
 * starting a copy clears any callback set earlier.
 */
package com.syriria.ielts.mediadeal;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 中的文件拷贝到存储卡。拷贝在后台线程进行，结束后回调 FileOperateCallback
 * （在拷贝线程上；若此时回调还未设置，则在设置时立即回调）。
 */
public class CopyAssetFileToSD {

    private static CopyAssetFileToSD instance;

    private final Context context;
    private FileOperateCallback callback;
    /** 已结束但还没有回调的结果：null 表示没有 */
    private Boolean pendingSuccess;
    private String pendingError;

    private CopyAssetFileToSD(Context context) {
        // Holds the application context rather than the one passed in, so the long-lived singleton
        // does not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized CopyAssetFileToSD getInstance(Context context) {
        if (instance == null) {
            instance = new CopyAssetFileToSD(context);
        }
        return instance;
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    /**
     * Starts copying assets/assetPath to the file at savePath (parent folders are created). The
     * callback set afterwards with setFileOperateCallback receives the result of this copy.
     */
    public CopyAssetFileToSD copyAssetsFileToSD(final String assetPath, final String savePath) {
        // Resetting before the thread starts drops the callback and any parked result left over
        // from an earlier call.
        synchronized (this) {
            callback = null;
            pendingSuccess = null;
            pendingError = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    File target = new File(savePath);
                    // getParentFile is null for a bare file name; in that case no folders are
                    // created.
                    if (target.getParentFile() != null) {
                        target.getParentFile().mkdirs();
                    }
                    in = context.getAssets().open(assetPath);
                    out = new FileOutputStream(target);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    // Some IOExceptions carry a null message, so toString is used then to give
                    // onFailed non-null text.
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                    // Deletes the partly written file, so a failed copy does not leave a truncated
                    // file at savePath.
                    new File(savePath).delete();
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }
                // Runs after both streams are closed, so a success callback sees the complete file
                // on disk.
                finish(error == null, error);
            }
        }).start();
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        Boolean success;
        String error;
        synchronized (this) {
            this.callback = callback;
            success = pendingSuccess;
            error = pendingError;
            pendingSuccess = null;
            pendingError = null;
        }
        // Delivery happens outside the lock, so the callback's own work does not hold it. Setting
        // a null callback clears a parked result without delivering it.
        if (success != null && callback != null) {
            deliver(callback, success, error);
        }
    }

    private void finish(boolean success, String error) {
        FileOperateCallback cb;
        synchronized (this) {
            // With no callback set yet, the result is parked for setFileOperateCallback and this
            // thread returns; otherwise delivery happens on the copy thread.
            cb = callback;
            if (cb == null) {
                pendingSuccess = success;
                pendingError = error;
                return;
            }
        }
        deliver(cb, success, error);
    }

    private static void deliver(FileOperateCallback cb, boolean success, String error) {
        if (success) {
            cb.onSuccess();
        } else {
            cb.onFailed(error);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
