/*
 * Screen for changing the current user's password. Four text fields feed inputObserver, which
 * enables the confirm button only while all of them are filled and the code has four characters.
 * Pressing confirm, or the keyboard's done or go action, runs startModifyPwd, which asks the
 * presenter to validate the form and then to submit it. The stored user from SPReinstall supplies
 * both the expected old password and the email that is sent. The screen closes through exit, which
 * returns RESULT_OK with a flag telling the caller whether the change succeeded.
 */
package com.syriria.ielts.ui.activity.user.modifypwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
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
import com.melvetix.util.SnackbarUtils;
import com.melvetix.widgets.verificationCode.ValidationCode;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.ui.base.IViewActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

public class ModifyPwdActivity extends IViewActivity<ModifyPwdContract.Presenter> implements ModifyPwdContract
        .View, View.OnClickListener {
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.tiet_old_password)
    TextInputEditText editOldPassword;
    @BindView(R.id.tiet_new_password)
    TextInputEditText editNewPassword;
    @BindView(R.id.tiet_new_confirm_password)
    TextInputEditText editNewConfirmPassword;
    @BindView(R.id.tiet_verification_code)
    TextInputEditText editVerificationCode;
    @BindView(R.id.img_verification_code)
    ValidationCode imgVerificationCode;
    @BindView(R.id.tv_refresh_vcode)
    TextView tvRefreshVcode;
    @BindView(R.id.btn_modify_pwd_confirm)
    Button btnModifyPwdConfirm;
    @BindView(R.id.layout_view)
    ConstraintLayout layoutView;
    /**
     * The same instance that onLoadPresenter returns; startModifyPwd calls it directly.
     */
    ModifyPwdContract.Presenter presenter;
    private Context context = this;
    private SPReinstall spReinstall;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_modify_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText(R.string.laber_modify_pwd);
        // Must be set before startModifyPwd runs, because that method reads the current user's
        // password and email from here.
        spReinstall = LFApplication.lfApplication.getsPReinstall();

        // Uses the fields filled by ButterKnife.bind in initViews, so binding must already have
        // happened.
        inputObserver();
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        btnModifyPwdConfirm.setOnClickListener(this);
        tvRefreshVcode.setOnClickListener(this);

        editVerificationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This path ignores whether the confirm button is enabled, so checkModifyPwdInfo
                // is the only gate here. Returning false leaves the action unconsumed, so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    startModifyPwd();
                }
                return false;
            }
        });
    }

    @Override
    protected ModifyPwdContract.Presenter onLoadPresenter() {
        presenter = new ModifyPwdPresenter(context, this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Taps that isViewFastDoubelClicked reports as too quick are dropped, so one burst of taps
        // cannot submit twice. The keyboard is hidden before any action.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {   //防止多次点击
            KeyboardUtils.hideSoftInput(this);
            switch (v.getId()) {
                case R.id.top_title_left_img:
                    exit(false);
                    break;
                case R.id.tv_refresh_vcode:
                    imgVerificationCode.refresh();
                    break;
                case R.id.btn_modify_pwd_confirm:
                    startModifyPwd();
                    break;
            }
        }
    }

    /**
     * 开始修改密码
     */
    private void startModifyPwd() {
        // The presenter compares this stored password with the digest of the typed old password,
        // so it must be held in that digested form.
        if (presenter.checkModifyPwdInfo(editOldPassword, editNewPassword, editNewConfirmPassword, editVerificationCode, spReinstall.getCurrentUserInfo().getPassWord(), imgVerificationCode)) {
            // Refreshed as soon as validation passes, so a retry after a server failure needs the
            // new code.
            imgVerificationCode.refresh();
            // Each straight double quote becomes a curly opening quote before sending, e.g.
            // ab"cd12 becomes ab“cd12. The validation above saw the text before this replacement.
            String strOldPassword = editOldPassword.getText().toString().trim().replaceAll("\"", "“");
            String strNewPassword = editNewPassword.getText().toString().trim().replaceAll("\"", "“");
            //上传用户修改密码
            presenter.updateUserPwd(spReinstall.getCurrentUserInfo().getEmail(), strOldPassword, strNewPassword);
        }
    }

    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showupdateUserPwdSucc(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
        // Handler() is bound to this thread's looper. The snackbar stays for about a second, and
        // then the screen closes with the success flag.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                exit(true);
            }
        }, 1000);
    }

    /**
     * 退出activity
     */
    void exit(boolean isModifySuccess) {
        // The result is RESULT_OK whether or not the change succeeded, so callers must read the
        // isModifySuccess extra to tell.
        Intent intent = new Intent();
        intent.putExtra("isModifySuccess", isModifySuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back event exits and is consumed; repeats from a held key go to
                // the default handling.
                if (event.getRepeatCount() == 0) {
                    exit(false);

                    result = true;
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * 监听输入框变化，所有输入框都已填写且验证码为四位时，才可点击确认按钮
     */
    private void inputObserver() {
        Observable<CharSequence> observableOldPwd = RxTextView.textChanges(editOldPassword);
        Observable<CharSequence> observableNewPwd = RxTextView.textChanges(editNewPassword);
        Observable<CharSequence> observableNewConfirmPwd = RxTextView.textChanges(editNewConfirmPassword);
        Observable<CharSequence> observableVCode = RxTextView.textChanges(editVerificationCode);
        // combineLatest emits only once all four sources have emitted. RxTextView.textChanges
        // emits the current text on subscription, so the button state is set at once, and empty
        // fields leave it disabled.
        Observable.combineLatest(
                observableOldPwd,
                observableNewPwd,
                observableNewConfirmPwd,
                observableVCode,
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {

                    @Override
                    public Boolean apply(CharSequence oldPwd, CharSequence newPwd, CharSequence newConfirmPwd, CharSequence vCode) throws Exception {
                        // The raw, untrimmed text is tested, so spaces count as filled. The code
                        // must be exactly 4 characters: "a1b" (3) or "a1b2c" (5) disables the
                        // button.
                        return !TextUtils.isEmpty(oldPwd.toString()) && !TextUtils.isEmpty(newPwd.toString())
                                && !TextUtils.isEmpty(newConfirmPwd.toString())
                                && !TextUtils.isEmpty(vCode.toString())
                                && vCode.length() == 4;
                    }
                }).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean aBoolean) throws Exception {
                btnModifyPwdConfirm.setEnabled(aBoolean);
            }
        });
    }
}
