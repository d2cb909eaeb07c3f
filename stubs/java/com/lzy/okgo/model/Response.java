/*
 * Stand-in for model.Response of the okgo library (com.lzy.okgo), which no package registry serves.
 * Written from this app's callers: the converted body of a successful call, or what went wrong.
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    /** rawResponse is null when no answer came (network error, bad url). */
    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    /** True when the call was answered with success and the body was read. */
    public boolean isSuccessful() {
        return exception == null;
    }

    public T body() {
        return body;
    }

    /** The HTTP status message, or else the error's message. */
    public String message() {
        if (rawResponse != null) {
            return rawResponse.message();
        }
        return exception == null ? null : exception.getMessage();
    }

    @Override
    public String toString() {
        return "Response{code=" + (rawResponse == null ? -1 : rawResponse.code())
                + ", message=" + message()
                + ", exception=" + exception
                + ", url=" + (rawResponse == null ? null : rawResponse.request().url()) + "}";
    }
}
