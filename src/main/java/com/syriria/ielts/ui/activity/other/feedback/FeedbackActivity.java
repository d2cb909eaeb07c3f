/*
 * Feedback screen with a title bar whose right-hand text submits, a rate-app button and a text box
 * for the feedback. Clicks are routed to a FeedBackPresenter created for this activity. A
 * submission is validated, has its quotes replaced and is sent with the current user's id. With no
 * current user, login is opened instead and the submission is retried when it returns. On success
 * the input is cleared, a snackbar is shown and the screen closes after a short delay.
 */
package com.syriria.ielts.ui.activity.other.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.KeyboardUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.ui.base.LoginController;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends IViewActivity<FeedBackContract.Presenter> implements View.OnClickListener
        , FeedBackContract.View {
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_right_textview)
    TextView topTitleRightTextview;
    @BindView(R.id.btn_goto_score)
    Button btnGotoScore;
    @BindView(R.id.edit_feedback_content)
    EditText editFeedbackContent;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;

    /**
     * userId starts empty and is overwritten with the current user's id each time a submission is
     * sent.
     */
    private Context context = this;
    private String userId = "";

    /**
     * Kept here so the click handlers can call presenter methods directly; it is the same object
     * that onLoadPresenter hands to the base class.
     */
    FeedBackContract.Presenter presenter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_feedback);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText(R.string.act_feedback);
        topTitleRightTextview.setText(R.string.text_submit);
        topTitleRightTextview.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        btnGotoScore.setOnClickListener(this);
        topTitleRightTextview.setOnClickListener(this);
    }

    @Override
    protected FeedBackContract.Presenter onLoadPresenter() {
        presenter = new FeedBackPresenter(context, this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps on the same view are ignored, and the soft keyboard is hidden before
        // any action runs.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            KeyboardUtils.hideSoftInput(this);
            switch (v.getId()) {
                case R.id.top_title_left_img:
                    finish();
                    break;
                case R.id.btn_goto_score:
                    presenter.doGotoScore();
                    break;
                case R.id.top_title_right_textview:
                    if (presenter.checkFeedbackInfo(editFeedbackContent)) {
                        // Straight double quotes become “, so He said "hi" is sent as He said
                        // “hi“.
                        String strFeedbackContent = editFeedbackContent.getText().toString().trim().replaceAll("\"", "“").trim();
                        // With no current user, login is opened with request code 1, and
                        // onActivityResult uses that code to pick the submission up again.
                        if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                            userId = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() + "";
                            presenter.doAddFeedback(userId, strFeedbackContent);
                        } else {
                            LoginController.login(this, 1);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showAddFeedbackSucc(String msg) {
        // The loading dialog is removed, the input is cleared and the message is shown, then the
        // screen closes 300 ms later.
        DialogUtils.removeDialog(context);
        editFeedbackContent.setText("");
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, 300);
    }

    @Override
    public void showGotoScoreSucc(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any result for request code 1 resubmits the trimmed input if a user is now present;
            // nothing is sent if login left no user.
            case 1:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    userId = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() + "";
                    presenter.doAddFeedback(userId, editFeedbackContent.getText().toString().trim());
                }
                break;
        }
    }
}
