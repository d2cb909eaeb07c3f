/*
 * Stand-in for callback.StringCallback of the okgo library (com.lzy.okgo), which no package registry
 * serves. Written from this app's callers: the body is the answer's text.
 */
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
