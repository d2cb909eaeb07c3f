/*
 * Stand-in for request.base.Request of the okgo library (com.lzy.okgo), which no package registry
 * serves. Written from this app's callers: a builder of one HTTP call (url, tag, parameters, cache
 * settings) that execute runs on OkHttp 3, delivering the callback on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    /** Text parameters in the order given. */
    protected final Map<String, String> urlParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Tag of the call, for OkGo.cancelTag. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Nothing is cached here beyond what OkHttp does (CacheMode.DEFAULT is the only mode). */
    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    /**
     * The mode is ignored in this stub, unlike okgo, which reads and writes its own cache
     * according to the mode.
     */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    /** Adds a parameter, replacing an earlier value of the key (no caller passes isReplace as false). */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        urlParams.put(key, value == null ? "" : value);
        return (R) this;
    }

    /** The OkHttp request of this builder, with no progress reporting. */
    public okhttp3.Request generateRequest() {
        return generateRequest(null);
    }

    /** The OkHttp request; a body reports upload progress to the callback when one is given. */
    protected abstract okhttp3.Request generateRequest(AbsCallback<T> callback);

    /** Sends the call; the callback hears of it on the main thread. */
    public void execute(final AbsCallback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(Request.this);
                }
            });
        }
        okhttp3.Request request;
        try {
            request = generateRequest(callback);
        } catch (IllegalArgumentException e) {
            deliver(delivery, null, callback, Response.<T>error(e, null));
            return;
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(delivery, call, callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    if (!rawResponse.isSuccessful()) {
                        response = Response.error(new IOException("HTTP " + rawResponse.code() + " "
                                + rawResponse.message()), rawResponse);
                    } else {
                        response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                    }
                } catch (Throwable e) {
                    response = Response.error(e, rawResponse);
                } finally {
                    rawResponse.close();
                }
                deliver(delivery, call, callback, response);
            }
        });
    }

    private void deliver(Handler delivery, final Call call, final AbsCallback<T> callback,
                         final Response<T> response) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
