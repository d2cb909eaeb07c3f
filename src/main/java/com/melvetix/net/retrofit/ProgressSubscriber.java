/*
 * Turns a Retrofit call's JSON answer or failure into callbacks on a RetrofitRespListener,
 * optionally keeping a progress dialog up meanwhile. onStart, run on subscription, registers a
 * dismiss action as a disposable resource and then hands showing the dialog to
 * DialogUtils.runOnMain. onError and onComplete dismiss it the same way. The progressDialog field
 * is shared by these paths: it is built on show and set to null on every dismiss, and a show that
 * runs after disposal does nothing.
 */
package com.melvetix.net.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.melvetix.util.DialogUtils;
import com.melvetix.util.logger.LFLogger;

import org.json.JSONObject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.disposables.Disposables;
import io.reactivex.observers.ResourceObserver;
import retrofit2.HttpException;

/**
 * Observer of a Retrofit call that answers with a JSON object: hands the JSON text to
 * {@link RetrofitRespListener#onNext(String)}, or a message to
 * {@link RetrofitRespListener#onError(String)}. When asked, a progress dialog with a message is
 * shown from subscription until the call ends or is disposed.
 */
public class ProgressSubscriber extends ResourceObserver<JSONObject> {

    private static final String DEFAULT_MESSAGE = "加载中，请稍候...";

    private final Context context;
    private final RetrofitRespListener listener;
    private final boolean showDialog;
    private final String message;
    /**
     * Built on the first show and reset to null by every dismiss, so a later show creates a new
     * dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * No progress dialog.
     */
    public ProgressSubscriber(Context context, RetrofitRespListener listener) {
        this(context, listener, false, DEFAULT_MESSAGE);
    }

    /**
     * A progress dialog with a default message when showDialog is true.
     */
    public ProgressSubscriber(Context context, RetrofitRespListener listener, boolean showDialog) {
        this(context, listener, showDialog, DEFAULT_MESSAGE);
    }

    /**
     * A progress dialog with message when showDialog is true.
     */
    public ProgressSubscriber(Context context, RetrofitRespListener listener, boolean showDialog, String message) {
        this.context = context;
        this.listener = listener;
        this.showDialog = showDialog;
        this.message = message;
    }

    @Override
    protected void onStart() {
        if (showDialog) {
            // Adding the dismiss as a resource makes dispose() run it, so a call cancelled before
            // onError or onComplete still closes the dialog.
            add(Disposables.fromRunnable(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }));
            DialogUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
        }
    }

    @Override
    public void onNext(JSONObject json) {
        // The JSON is logged even when no listener is set; the listener gets the same toString()
        // text.
        LFLogger.json(json.toString());
        if (listener != null) {
            listener.onNext(json.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        LFLogger.e("ProgressSubscriber", "request failed: " + e);
        if (listener != null) {
            listener.onError(errorMessage(e));
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    /**
     * Maps a failure to a user message, checked in this order: timeout, then connection or host
     * lookup failure, then HTTP error, then the throwable's own message, or its toString() when
     * that is null. For example an HttpException with code 503 gives 服务器错误(503)，请稍后重试.
     */
    private static String errorMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请检查网络后重试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络后重试";
        }
        if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")，请稍后重试";
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private void showProgressDialog() {
        Activity activity = DialogUtils.findActivity(context);
        // The isDisposed check covers a dispose between onStart and this deferred run: its dismiss
        // has already run, so showing now would leave a dialog nothing closes.
        if (activity == null || activity.isFinishing() || isDisposed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the back key cannot close it; only dismissProgressDialog does.
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        DialogUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // The window was already gone with its activity.
                    }
                }
                // Cleared even when the dialog was not showing or dismiss threw, so the next show
                // starts from a new dialog.
                progressDialog = null;
            }
        });
    }
}
