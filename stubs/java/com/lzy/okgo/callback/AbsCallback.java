/*
 * Stand-in for the callback base of the okgo library (com.lzy.okgo), which no package registry
 * serves. Written from this app's callers: every method is called on the main thread; onStart before
 * the call is sent, then uploadProgress/downloadProgress as bytes go, then onSuccess or onError, then
 * onFinish. convertResponse turns the answer into the body, off the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Reads the successful answer into the body; runs on OkHttp's thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
