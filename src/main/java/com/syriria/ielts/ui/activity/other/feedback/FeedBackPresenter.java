/*
 * Validates feedback text from an input box, posts it with the user id to the feedback service,
 * and turns the reply into messages on the view. The activity calls checkFeedbackInfo first and
 * calls doAddFeedback only when that returns true. Every call to the view is guarded by
 * isViewAttached, so nothing is shown if a reply arrives after the view has gone. doGotoScore
 * builds an app-store intent for this package and lets the view start it.
 */
package com.syriria.ielts.ui.activity.other.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.StringUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.network.protocol.api.AddFeedback;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    private Context context;
    /**
     * Both context and view come from the constructor; view is the field every callback reports
     * to.
     */
    FeedBackContract.View view;

    public FeedBackPresenter(Context context, FeedBackContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void doAddFeedback(String userId, String content) {
        // The request body has two keys, userId and content, and takes both values exactly as the
        // caller passed them.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("content", content);
        // The loading text is a string resource sent along with the request, and the outcome
        // arrives through the listener below.
        RetrofitInterImplApi.saveFeedback(context, map, StringUtils.getStrByResources(context, R.string.text_submit_loading),
                new RetrofitRespListener() {
                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()) {
                            view.showMsg(msg);
                        }
                    }

                    @Override
                    public void onNext(String data) {
                        // Success is decided by parsing the raw reply into AddFeedback, not by the
                        // request itself succeeding; a failed result shows the server's message,
                        // or a fixed fallback when that message is empty.
                        AddFeedback addFeedback = new AddFeedback(data);
                        if (addFeedback.isResultSuccess()) {
                            if (isViewAttached()) {
                                view.showAddFeedbackSucc(StringUtils.getStrByResources(context, R.string.text_feedback_submit_succ));
                            }
                        } else {
                            if (!TextUtils.isEmpty(addFeedback.getResultMsg())) {
                                if (isViewAttached()) {
                                    view.showMsg(addFeedback.getResultMsg());
                                }
                            } else {
                                if (isViewAttached()) {
                                    view.showMsg("提交失败，请重新提交！");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public boolean checkFeedbackInfo(EditText editFeedbackContent) {
        // Starts as false, so a detached view or any failed check blocks the submission.
        boolean isOK = false;

        if (isViewAttached()) {
            if (!NetworkUtils.isAvailable(context)) {
                view.showMsg("网络断开，请检查后重试");
            } else if ("".equals(editFeedbackContent.getText().toString().trim())) {
                view.showMsg(StringUtils.getStrByResources(context, R.string.text_feedback_no_content));
            } else if (editFeedbackContent.getText().toString().trim().length() < 8) {
                view.showMsg(StringUtils.getStrByResources(context, R.string.text_feedback_too_little));
            } else {
                isOK = true;
            }
        }

        return isOK;
    }

    @Override
    public void doGotoScore() {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The view starts the intent synchronously, so a missing store app throws inside this try
        // and is shown as the no-market message.
        try {
            if (isViewAttached()) {
                view.showGotoScoreSucc(goToMarket);
            }
        } catch (ActivityNotFoundException e) {
            if (isViewAttached()) {
                view.showMsg(StringUtils.getStrByResources(context, R.string.text_no_market));
            }
        }
    }
}
