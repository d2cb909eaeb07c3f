/*
 * Adds progress reporting to the completion callback, so a download can report current and total
 * counts before internalDone delivers its result or error.
 */
package com.syriria.ielts.network.httpdownload.util;

import com.syriria.ielts.network.httpdownload.exception.RequestException;

/**
 * 下载Callback基类
 *
 */
public abstract class DownloadCallback<T> extends CommonCallback<T> {

    public abstract void onDownloadProgressChanged(int current, int total);

    @Override
    public abstract void internalDone(T t, RequestException error);
}
