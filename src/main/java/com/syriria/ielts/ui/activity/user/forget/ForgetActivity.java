/*
 * Runs the forgot-password screen as two pages in a ViewFlipper: the first holds the email field,
 * the typed code, the image code and the reset button, and the second holds a button that opens
 * the user's webmail. The reset button stays disabled until the email is non-empty and the typed
 * code has four characters. A click then has the presenter validate the inputs, starts a countdown
 * on the button and sends the mail. When the presenter reports success, the flipper slides to the
 * second page.
 */
package com.syriria.ielts.ui.activity.user.forget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.widgets.verificationCode.ValidationCode;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.syriria.ielts.R;
import com.syriria.ielts.network.protocol.api.UserForgetPwd;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.button.timecountdown.TimeCountDown;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class ForgetActivity extends IViewActivity<ForgetContract.Presenter> implements ForgetContract.View, View.OnClickListener {
    /**
     * The activity itself, used as the Context for the inflater and the presenter.
     */
    private Context context = ForgetActivity.this;
    private LayoutInflater inflater;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    /**
     * view1 is the input page and view2 the page shown after sending. Both are added to
     * viewFlipper in that order, so showNext moves from view1 to view2.
     */
    private View view1, view2;
    Animation leftInAnimation, leftOutAnimation, rightInAnimation, rightOutAnimation;
    TextInputEditText userEmailEditText, editVerificationCode;
    ValidationCode imgVerificationCode;
    TextView tvRefreshVcode;
    Button btnResetPwd, btnRegisterToMail;
    private UserForgetPwd userForgetPwd;
    /**
     * Countdown on btnResetPwd with a 60000 ms span and 1000 ms step. onClick starts it only after
     * the presenter's checks pass.
     */
    private TimeCountDown time;
    ForgetContract.Presenter presenter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in it.
        setContentView(R.layout.act_forget);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("忘记密码");
        inflater = LayoutInflater.from(context);
        view1 = inflater.inflate(R.layout.view_forget_1, null);
        view2 = inflater.inflate(R.layout.view_forget_2, null);
        // These widgets live in view1, not the activity layout, so they are found on view1 rather
        // than bound by ButterKnife.
        userEmailEditText = (TextInputEditText) view1.findViewById(R.id.tiet_user_email);
        editVerificationCode = (TextInputEditText) view1.findViewById(R.id.tiet_verification_code);
        imgVerificationCode = (ValidationCode) view1.findViewById(R.id.img_verification_code);
        tvRefreshVcode = (TextView) view1.findViewById(R.id.tv_refresh_vcode);
        btnResetPwd = (Button) view1.findViewById(R.id.btn_reset_pwd);
        //60秒
        time = new TimeCountDown(btnResetPwd, 60000L, 1000L);
        btnRegisterToMail = (Button) view2.findViewById(R.id.btn_register_to_mail);
        viewFlipper.addView(view1);
        viewFlipper.addView(view2);
        //左右移入移除
        leftInAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
        leftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);
        rightInAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        rightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        //初始化按钮为不可用
        btnResetPwd.setEnabled(false);
        //邮箱和四位验证码都填写后按钮才可用
        Observable<CharSequence> userEmailOb = RxTextView.textChanges(userEmailEditText);
        Observable<CharSequence> userVerificationCodeOb = RxTextView.textChanges(editVerificationCode);

        Observable.combineLatest(userEmailOb, userVerificationCodeOb, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence userEmail, CharSequence userVerificationCode) {
                return !TextUtils.isEmpty(userEmail) && !TextUtils.isEmpty(userVerificationCode) && userVerificationCode.length() == 4;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isLogin) {
                btnResetPwd.setEnabled(isLogin);
            }
        });
    }

    @Override
    protected void setListeners() {
        btnResetPwd.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        tvRefreshVcode.setOnClickListener(this);
        btnRegisterToMail.setOnClickListener(this);
    }

    @Override
    protected ForgetContract.Presenter onLoadPresenter() {
        // The presenter gets this activity as its View and reports back through showMsg and
        // showSendVerfiyCodeSucc.
        presenter = new ForgetPresenter(context, this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Taps that isViewFastDoubelClicked flags as too quick are ignored.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.btn_reset_pwd:
                // The countdown and the mail request start only when every check in
                // doCheckFillInInfo passes. The countdown begins before the server replies. The
                // email is trimmed the same way the presenter trimmed it for validation.
                if (presenter.doCheckFillInInfo(userEmailEditText, editVerificationCode, imgVerificationCode)) {
                    time.start();
                    presenter.sendVerfiyCode(userEmailEditText.getText().toString().trim());
                }
                break;
            case R.id.tv_refresh_vcode:
                imgVerificationCode.refresh();
                break;
            case R.id.btn_register_to_mail:
                // Opens the webmail address chosen from the trimmed email with whatever app
                // handles ACTION_VIEW for it.
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(getMailUrl(userEmailEditText.getText().toString().trim())));
                startActivity(it);
                break;
        }
    }

    //通过邮箱地址获取对应邮箱服务地址
    private String getMailUrl(String mailStr) {
        // Matching is by substring of the domain part. The first domain in the chain that matches
        // wins, and any other address keeps the fallback set here.
        String url = "http://www.baidu.com";
        if (mailStr.contains("@163.com")) {
            url = "http://email.163.com";
        } else if (mailStr.contains("@126.com")) {
            url = "http://mail.126.com";
        } else if (mailStr.contains("@139.com")) {
            url = "http://mail.10086.cn";
        } else if (mailStr.contains("@sina.com")) {
            url = "http://mail.sina.com.cn";
        } else if (mailStr.contains("@sohu.com")) {
            url = "https://mail.sohu.com";
        } else if (mailStr.contains("@qq.com")) {
            url = "https://mail.qq.com";
        }
        return url;
    }

    /**
     * 提示信息
     */
    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showSendVerfiyCodeSucc(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
        // Left-side animations slide view1 out and view2 in after a successful send.
        viewFlipper.setInAnimation(leftInAnimation);
        viewFlipper.setOutAnimation(leftOutAnimation);
        viewFlipper.showNext();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the activity. Repeats with a non-zero repeat
        // count go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
