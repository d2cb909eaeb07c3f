/*
 * Pairs the feedback screen's view callbacks with the presenter's validate, submit and rate-app
 * actions, so the activity implements View and builds a Presenter around itself.
 */
package com.syriria.ielts.ui.activity.other.feedback;

import android.content.Intent;
import android.widget.EditText;

import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

public interface FeedBackContract {
    interface View extends IView {
        void showAddFeedbackSucc(String msg);
        void showGotoScoreSucc(Intent intent);
    }

    interface Presenter extends IPresenter<View> {
        boolean checkFeedbackInfo(EditText editFeedbackContent);
        void doAddFeedback(String userId, String text);
        void doGotoScore();

    }
}
