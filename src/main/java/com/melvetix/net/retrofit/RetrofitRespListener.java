package com.melvetix.net.retrofit;

/**
 * Result of one Retrofit call, delivered on the main thread by {@link ProgressSubscriber}.
 */
public interface RetrofitRespListener {

    /**
     * The response body as JSON text.
     */
    void onNext(String json);

    /**
     * A message saying why the call failed.
     */
    void onError(String msg);
}
