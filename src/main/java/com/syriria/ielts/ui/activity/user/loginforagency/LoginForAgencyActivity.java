/*
 * Activity for logging in with an agency code and a password. The login button is enabled only
 * while both fields hold text, and the password is cleared whenever the code changes. A login
 * starts from the button or from the keyboard's done/go action. startLogin checks the network and
 * the presenter's field validation before calling doLoginForAgency. On success the user is saved
 * with login type 0 and recorded as signed in. Leaving by the back arrow, the back key or a
 * successful login sets result code 1.
 */
package com.syriria.ielts.ui.activity.user.loginforagency;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.KeyboardUtils;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.SnackbarUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.ui.base.IViewActivity;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class LoginForAgencyActivity extends IViewActivity<LoginForAgencyContract.Presenter> implements
        LoginForAgencyContract.View, View.OnClickListener {
    @BindView(R.id.layout_view)
    ConstraintLayout layoutView;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.tiet_login_agency_code)
    TextInputEditText userAgencyCodeEditText;
    @BindView(R.id.tiet_login_agency_pwd)
    TextInputEditText userPwdEditText;
    @BindView(R.id.btn_login_for_agency)
    Button btnLoginForAgency;
    /**
     * Set in onLoadPresenter and used by startLogin.
     */
    LoginForAgencyContract.Presenter presenter;

    private Context context = this;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_login_for_agency);
        // The bound view fields stay null until this bind call runs, so setDatas and setListeners
        // depend on it having happened first.
        ButterKnife.bind(this);
    }

    @Override
    public void setDatas() {
        leftButton.setVisibility(View.VISIBLE);
        topTitleTextview.setText(R.string.text_login_for_agency);

        // RxTextView.textChanges emits the current text on subscription, so combineLatest computes
        // the button state at once. Example: code "A1" with an empty password gives false.
        btnLoginForAgency.setEnabled(false);
        Observable<CharSequence> userAgencyCodeOb = RxTextView.textChanges(userAgencyCodeEditText);
        Observable<CharSequence> userAgencyPwdOb = RxTextView.textChanges(userPwdEditText);

        Observable.combineLatest(userAgencyCodeOb, userAgencyPwdOb, new BiFunction<CharSequence, CharSequence,
                Boolean>() {
            @Override
            public Boolean apply(CharSequence userAgencyCode, CharSequence userAgencyPwd) {
                return !TextUtils.isEmpty(userAgencyCode) && !TextUtils.isEmpty(userAgencyPwd);
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isLogin) {
                btnLoginForAgency.setEnabled(isLogin);
            }
        });
    }

    @Override
    public void setListeners() {
        leftButton.setOnClickListener(this);
        btnLoginForAgency.setOnClickListener(this);

        // Every edit of the agency code empties the password field, which also makes the combined
        // check disable the button.
        userAgencyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userPwdEditText.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        userPwdEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    startLogin();
                }

                // Returning false lets the default editor action handling continue after
                // startLogin.
                return false;
            }
        });
    }

    @Override
    protected LoginForAgencyContract.Presenter onLoadPresenter() {
        presenter = new LoginForAgencyPresenter(context, this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are ignored, and the soft keyboard is hidden before either action
        // runs.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            int id = v.getId();
            KeyboardUtils.hideSoftInput(this);

            if (id == R.id.top_title_left_img) {
                setResult(1);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);

            } else if (id == R.id.btn_login_for_agency) {
                startLogin();
            }
        }
    }

    // 开始登录
    private void startLogin() {
        // The network is checked here before the presenter's field check.
        if (!NetworkUtils.isConnected(context)) {
            SnackbarUtils.ShortSnackbar(layoutView, "网络断开，请检查后重试", 3).show();

        } else if (presenter.doCheckLoginInfo(userAgencyCodeEditText, userPwdEditText)) {
            String strAgencyCode = userAgencyCodeEditText.getText().toString().trim();
            // 将英文双引号替换为中文引号
            String strPwd = userPwdEditText.getText().toString().trim().replaceAll("\"",
                    "“").trim();

            presenter.doLoginForAgency(strAgencyCode, strPwd);
        }
    }

    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showLoginForAgencySucc(UserInfo userInfo) {
        // The login type is set before saving, so the stored record carries 0.
        userInfo.setLoginType(0);
        LFApplication.lfApplication.getsPReinstall().saveCurrentLoginInfo(userInfo);

        // The numeric user id is turned into a string for the sign-in statistics call.
        MobclickAgent.onProfileSignIn(userInfo.getUserId() + "");// 统计登录用户
        setResult(1);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the first back-key event of a press is handled here, and it returns true to consume
        // it; repeats and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(1);
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }
}
