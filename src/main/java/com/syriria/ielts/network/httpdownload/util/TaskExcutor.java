/*
 * Performs one HTTP GET with HttpURLConnection on a static pool and wraps the status, reason and
 * body into an Apache BasicHttpResponse. It passes that response to the IResponseParser, whose
 * return value becomes the callback's result. The parser runs on the pool thread and can poll
 * isAborted while reading. abort only sets a volatile flag, so a running read stops at the
 * parser's next check and the callback is skipped.
 */
package com.syriria.ielts.network.httpdownload.util;

import com.syriria.ielts.network.httpdownload.exception.RequestException;
import com.syriria.ielts.network.httpdownload.http.IResponseParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Runs one GET on a shared pool of background threads, hands the response to the parser and
 * reports the parsed result or the error to the callback. After abort() no callback is made.
 */
public class TaskExcutor<T> implements Runnable {

    /**
     * Three threads are shared by every task; a fourth download waits in the queue until one of
     * them finishes.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final int TIMEOUT = 15000;

    private final String url;
    private final long rangeStart;
    private final IResponseParser<T> parser;
    private final CommonCallback<T> callback;
    private volatile boolean aborted = false;

    /**
     * @param rangeStart bytes already held; when above 0 the request asks for the rest only
     */
    public TaskExcutor(String url, long rangeStart, IResponseParser<T> parser, CommonCallback<T> callback) {
        this.url = url;
        this.rangeStart = rangeStart;
        this.parser = parser;
        this.callback = callback;
    }

    public void execute() {
        POOL.execute(this);
    }

    public void abort() {
        aborted = true;
    }

    public boolean isAborted() {
        return aborted;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Only a positive start adds a Range header, so a fresh download is a plain GET.
            if (rangeStart > 0) {
                conn.setRequestProperty("Range", "bytes=" + rangeStart + "-");
            }
            int code = conn.getResponseCode();
            // For codes of 400 and above the body comes from getErrorStream, which can be null;
            // the response then has no entity.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            BasicHttpResponse response = new BasicHttpResponse(
                    new BasicStatusLine(HttpVersion.HTTP_1_1, code, conn.getResponseMessage()));
            if (in != null) {
                // getContentLength is -1 when the length is unknown and is passed through as the
                // entity length.
                response.setEntity(new InputStreamEntity(in, conn.getContentLength()));
            }
            T result = (T) parser.parseResponse(response);
            if (!aborted) {
                callback.internalDone(result, null);
            }
        } catch (RequestException e) {
            if (!aborted) {
                callback.internalDone(null, e);
            }
        } catch (IOException | RuntimeException e) {
            if (!aborted) {
                callback.internalDone(null, new RequestException(RequestException.ERROR_INTERRUPTED, "网络异常，下载已暂停，请稍后继续"));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
