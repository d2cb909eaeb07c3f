/*
 * Links a third-party login (QQ, WeChat or another type) to an email account. It reads the
 * third-party type, user id and nickname from the launching intent, lets the user request an email
 * code, and sends the code, email and password through the presenter. The bind button is enabled
 * only while a reactive check of the four inputs passes. Presenter callbacks show a snackbar,
 * start the resend countdown, or close the screen. Every exit goes through exit(), which returns
 * RESULT_OK with three extras; on cancel the type is -1 and both strings are empty.
 */
package com.syriria.ielts.ui.activity.user.thirdbinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.KeyboardUtils;
import com.melvetix.util.SnackbarUtils;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.syriria.ielts.R;
import com.syriria.ielts.ui.activity.other.UserServiceAgreementActivity;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.button.timecountdown.TimeCountDown;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

/**
 * 说明：第三方登录绑定用户信息界面
 */
public class ThirdBindingActivity extends IViewActivity<ThirdBindingContract.Presenter> implements View.OnClickListener, ThirdBindingContract.View {

    /**
     * Holds this activity; it is handed to the presenter as its Context.
     */
    private Context context = this;
    /**
     * The same instance that onLoadPresenter returns. onClick calls it directly, so it must be set
     * before any click is handled.
     */
    ThirdBindingContract.Presenter presenter;

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.text_the_third_login)
    TextView textTheThirdLogin;    //第三方登录标识（QQ或微信）
    @BindView(R.id.tiet_user_email)
    TextInputEditText editUserEmail;    //输入设置的邮箱
    @BindView(R.id.tiet_email_vcode)
    TextInputEditText editEmailVcode;    //邮箱验证码
    @BindView(R.id.checkBox_is_agree)
    CheckBox checkBoxIsAgree;    //是否同意服务条款
    @BindView(R.id.text_service_term)
    TextView textServiceTerm;    //服务条款文本
    @BindView(R.id.layout_view)
    ConstraintLayout layoutView;
    @BindView(R.id.btn_get_vcode)
    Button btnGetVcode;
    @BindView(R.id.tiet_user_set_pwd)
    TextInputEditText editUserSetPwd;    //设置的登录密码
    @BindView(R.id.btn_to_binding)
    Button btnToBinding;

    /**
     * Countdown tied to the get-code button. It is built in setDatas and started only in
     * showSendVerfiyCodeSucc.
     */
    private TimeCountDown time;

    /**
     * -1 means no type. It is also the intent default when the extra is missing, and the value
     * exit sends back on cancel.
     */
    private int thirdType = -1;    //第三方登录类型
    private String thirdUserId;  //第三方登录用户id
    private String thirdUserName;    //第三方登录昵称


    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up view ids in it.
        this.setContentView(R.layout.act_third_binding);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("绑定帐号");

        // 5 * 60 * 1000 = 300,000 ms in total, with a 1,000 ms step, so the countdown runs five
        // minutes and ticks once per second.
        time = new TimeCountDown(btnGetVcode, 5 * 60 * 1000L, 1000L);

        thirdType = this.getIntent().getIntExtra("third_type", -1);    //第三方登录类型
        thirdUserId = this.getIntent().getStringExtra("third_user_id");
        thirdUserName = this.getIntent().getStringExtra("third_user_name");

        // 0 shows the QQ label and 1 the WeChat label. Any other value, including the -1 default,
        // shows the generic label.
        if (0 == thirdType) {
            textTheThirdLogin.setText("QQ帐号登录");
        } else if (1 == thirdType) {
            textTheThirdLogin.setText("微信帐号登录");
        } else {
            textTheThirdLogin.setText("第三方帐号登录");
        }

        // Runs after the views are bound, so the bind button's enabled state follows the fields
        // from the start.
        inputObserver();
    }

    @Override
    protected void setListeners() {
        btnToBinding.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        textServiceTerm.setOnClickListener(this);
        btnGetVcode.setOnClickListener(this);
    }

    @Override
    protected ThirdBindingContract.Presenter onLoadPresenter() {
        presenter = new ThirdBindingPresenter(context, this);
        return presenter;
    }


    @Override
    public void onClick(View v) {
        // Fast repeated taps on the same view are dropped, so a request is not fired twice. The
        // keyboard is hidden before any action.
        if (CommonUtils.isViewFastDoubelClicked(v)) return;
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.top_title_left_img: //返回按钮
                exit(-1, "", "");
                break;
            case R.id.btn_to_binding: //绑定信息
                // The presenter checks the network, the email format and a password of at least 6
                // characters. The 4-character code and the agreement checkbox are enforced only
                // through the button's enabled state from inputObserver.
                if (presenter.doCheckRegisterInfo(editUserEmail, editEmailVcode, editUserSetPwd, checkBoxIsAgree)) {
                    String strEmail = editUserEmail.getText().toString().trim();
                    String strEmailVcode = editEmailVcode.getText().toString().trim();
                    String strPwd = editUserSetPwd.getText().toString().trim();
                    // The typed fields are trimmed. The third-party values are passed exactly as
                    // read from the intent and may be null if the extras were absent.
                    presenter.doBindUserEmail(strEmail, strPwd, thirdUserName, strEmailVcode, thirdUserId, thirdType);
                }
                break;

            case R.id.text_service_term:   //查看服务条款
                Intent intent = new Intent();
                intent.setClass(this, UserServiceAgreementActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_get_vcode:    //获取验证码
                // The email field is passed here, so the check is on the address the code will be
                // sent to.
                if (presenter.doCheckVCode(editUserEmail)) {
                    String strEmail = editUserEmail.getText().toString().trim();
                    // thirdType goes to the presenter as the bindType request value.
                    presenter.sendVerfiyCode(strEmail, thirdType);
                }
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showSendVerfiyCodeSucc(String msg) {
        // The countdown starts only after the server reports the email sent, so a failed send
        // leaves the button as it was.
        time.start();
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
    }

    @Override
    public void showBindUserEmailSucc(String msg, final int thirdType, final String thirdUserId, final String nickname) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
        // The 1500 ms delay lets the success snackbar show before the screen closes. The values
        // passed to exit are the ones the presenter echoes back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exit(thirdType, thirdUserId, nickname);
            }
        }, 1500);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) is consumed, and it returns the cancel
        // result instead of the default finish. Other keys and repeats go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exit(-1, "", "");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出本界面
     */
    private void exit(final int thirdType, final String thirdUserId, final String nickname) {
        // The launching screen reads these three extras. Cancel sends -1 with empty strings, and a
        // successful bind sends the bound type, id and nickname.
        Intent intent = new Intent();
        intent.putExtra("third_type", thirdType);
        intent.putExtra("third_user_id", thirdUserId);
        intent.putExtra("third_user_name", nickname);
        // The result must be set before finish() so it reaches the launching activity.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 输入验证
     */
    private void inputObserver() {
        // RxBinding's textChanges and checkedChanges emit the current value on subscription.
        // Because of that, combineLatest yields a result at once instead of waiting for all four
        // inputs to change.
        Observable<CharSequence> observableEmail = RxTextView.textChanges(editUserEmail);
        Observable<CharSequence> observableVcode = RxTextView.textChanges(editEmailVcode);
        Observable<CharSequence> observableSetPwd = RxTextView.textChanges(editUserSetPwd);
        Observable<Boolean> observableBox = RxCompoundButton.checkedChanges(checkBoxIsAgree);

        Observable.combineLatest(observableEmail, observableVcode, observableSetPwd, observableBox, new Function4<CharSequence, CharSequence, CharSequence, Boolean, Boolean>() {
            @Override
            public Boolean apply(CharSequence email, CharSequence vcode, CharSequence setPwd, Boolean boxIsAgree) throws Exception {
                return !TextUtils.isEmpty(email.toString())
                        && !TextUtils.isEmpty(vcode.toString())
                        && (vcode.toString().length() == 4)
                        && !TextUtils.isEmpty(setPwd.toString())
                        && boxIsAgree;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Each emission sets the button state directly, so it always reflects the latest
                // input.
                btnToBinding.setEnabled(aBoolean);
            }
        });
    }
}
