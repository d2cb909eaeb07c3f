/*
 * Drives a two-page sign-up screen inside a ViewFlipper. Page one collects email, password,
 * confirmation, nickname, gender and agreement to the terms. Page two collects the emailed
 * verification code. The activity hands each check and network call to RegisterContract.Presenter
 * and hears back through showMsg, showSendVerfiyCodeSucc and showRegisterSucc. Pages change in two
 * ways: a leftward fling, or the confirm button once doCheckRegisterInfo passes. Every exit goes
 * through exitAct, which returns RESULT_OK with an isRegisterSuccess flag to the caller.
 */
package com.syriria.ielts.ui.activity.user.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.KeyboardUtils;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.StringUtils;
import com.melvetix.widgets.textView.ColorPhrase;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.syriria.ielts.R;
import com.syriria.ielts.ui.activity.other.UserServiceAgreementActivity;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.button.timecountdown.TimeCountDown;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function5;

/**
 * 注册
 */
public class RegisterActivity extends IViewActivity<RegisterContract.Presenter>
        implements RegisterContract.View, View.OnClickListener, GestureDetector.OnGestureListener {
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    /**
     * These widgets are not bound by Butter Knife; setDatas finds them in the inflated page views,
     * so they stay null until setDatas has run.
     */
    TextInputEditText editRegisterEmail;// 注册邮箱
    TextInputEditText editRegisterPassword;//设置密码
    TextInputEditText editConfirmPassword;//确认密码
    TextInputEditText editNickName;//昵称
    CheckBox checkBoxIsAgree;// 是否同意协议
    TextView textServiceTerm;
    RadioGroup radioGroupSex;//性别
    Button btnRegisterConfirm;

    /**
     * Widgets of page two, the verification-code page (flipper child index 1).
     */
    TextInputEditText editEmailVcode;//邮箱验证码
    Button btnGetVcode;//获取验证码
    Button btnOverRegister;// 确定注册
    TextView tvRegisterOverTip;

    RegisterContract.Presenter presenter;
    private LayoutInflater inflater;
    private View view1;
    private View view2;
    private Context context = this;
    /**
     * Countdown attached to the get-code button; showSendVerfiyCodeSucc starts it only after the
     * server confirms the email was sent.
     */
    private TimeCountDown time;
    /**
     * 1 means male and 0 means female, matching the radio listener; it stays 1 if the user never
     * touches the group.
     */
    private int userSex = 1; // 默认性别为 男
    Animation leftInAnimation;
    Animation leftOutAnimation;
    Animation rightInAnimation;
    Animation rightOutAnimation;
    private GestureDetector gestureDetector = null;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText(R.string.laber_register);
        // This activity is the gesture listener, and onTouchEvent feeds it events, so onFling is
        // what switches pages on a swipe.
        gestureDetector = new GestureDetector(context, this);
        inflater = LayoutInflater.from(context);
        // Both pages are inflated with a null parent and only attached by addView below; the order
        // there makes view1 child 0 and view2 child 1, the indexes onFling tests.
        view1 = inflater.inflate(R.layout.view_register_1, null);
        view2 = inflater.inflate(R.layout.view_register_2, null);
        editRegisterEmail = (TextInputEditText) view1.findViewById(R.id.tiet_register_user_email);
        editRegisterPassword = (TextInputEditText) view1.findViewById(R.id.tiet_register_password);
        editConfirmPassword = (TextInputEditText) view1.findViewById(R.id.tiet_confirm_password);
        editNickName = (TextInputEditText) view1.findViewById(R.id.tiet_nick_name);
        checkBoxIsAgree = (CheckBox) view1.findViewById(R.id.checkBox_is_agree);
        btnRegisterConfirm = (Button) view1.findViewById(R.id.btn_register_confirm);
        textServiceTerm = (TextView) view1.findViewById(R.id.text_service_term);
        radioGroupSex = (RadioGroup) view1.findViewById(R.id.sex_group);

        editEmailVcode = (TextInputEditText) view2.findViewById(R.id.tiet_email_vcode);
        btnGetVcode = (Button) view2.findViewById(R.id.btn_get_vcode);
        btnOverRegister = (Button) view2.findViewById(R.id.btn_over_register);
        tvRegisterOverTip = (TextView) view2.findViewById(R.id.tv_register_over_tip);
        // Built here but not started; the button only counts down after a successful send.
        time = new TimeCountDown(btnGetVcode, 300000, 1000);
        // 提示文字按分隔符 {} 分成两种颜色
        CharSequence chars = ColorPhrase.from(StringUtils.getStrByResources(context, R.string.text_sent_verification_code_prompt))
                .withSeparator("{}")
                .innerColor(ContextCompat.getColor(context, R.color.app_font_red))// 分隔符内文字颜色
                .outerColor(ContextCompat.getColor(context, R.color.app_font_pewter))// 分隔符外文字颜色
                .format();
        tvRegisterOverTip.setText(chars);
        // Adding view1 first makes the form the page shown initially.
        viewFlipper.addView(view1);
        viewFlipper.addView(view2);
        leftInAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
        leftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);
        rightInAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        rightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        // Must run after the findViewById calls above, because RxTextView and RxCompoundButton
        // need the real widgets.
        inputObserver();// 使用 rxjava 监听输入框变化
    }

    @Override
    protected void setListeners() {
        // Relies on setDatas having already looked up these widgets; otherwise each
        // setOnClickListener would hit a null field.
        btnRegisterConfirm.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        textServiceTerm.setOnClickListener(this);
        btnGetVcode.setOnClickListener(this);
        btnOverRegister.setOnClickListener(this);
        radioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn_sex_male:
                        userSex = 1;
                        break;
                    case R.id.radio_btn_sex_female:
                        userSex = 0;
                        break;
                    default:
                        break;
                }
            }
        });
        // The finish button starts disabled and is enabled only by the watcher below.
        btnOverRegister.setEnabled(false);
        editEmailVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled only at exactly four characters: typing "123" keeps it disabled, "1234"
                // enables it, and "12345" disables it again.
                if (s.length() == 4) {
                    btnOverRegister.setEnabled(true);
                } else {
                    btnOverRegister.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected RegisterContract.Presenter onLoadPresenter() {
        presenter = new RegisterPresenter(context, this);
        return presenter;
    }

    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }


    @Override
    public void showSendVerfiyCodeSucc(String msg) {
        time.start();
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
    }

    @Override
    public void showRegisterSucc(String msg, String email, String password) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
        exitAct(true, email, password);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks on the same view are ignored, and the keyboard is hidden before any
        // action so the snackbar is visible.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            KeyboardUtils.hideSoftInput(this);
            switch (v.getId()) {
                case R.id.top_title_left_img:
                    exitAct(false, "", "");
                    break;
                case R.id.btn_register_confirm:// 注册
                    // doCheckRegisterInfo shows its own failure message, so this branch only has
                    // to move forward to page two when every check passes.
                    if (presenter.doCheckRegisterInfo(editRegisterEmail, editRegisterPassword, editConfirmPassword,
                            editNickName, checkBoxIsAgree)) {
                        viewFlipper.setInAnimation(leftInAnimation);
                        viewFlipper.setOutAnimation(leftOutAnimation);
                        viewFlipper.showNext();
                    }
                    break;
                case R.id.text_service_term:// 服务协议
                    Intent intent = new Intent();
                    intent.setClass(this, UserServiceAgreementActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_get_vcode://获取验证码
                    // The form is checked again before each send because the email and nickname
                    // from page one are the values sent to the server.
                    if (presenter.doCheckRegisterInfo(editRegisterEmail, editRegisterPassword,
                            editConfirmPassword, editNickName, checkBoxIsAgree)) {
                        presenter.sendVerfiyCode(editRegisterEmail.getText().toString().trim(), editNickName.getText().toString().trim());
                    }
                    break;
                case R.id.btn_over_register://信息验证无误后 点击完成注册
                    // Offline state is reported first here, before the form or code checks run.
                    if (!NetworkUtils.isAvailable(context)) {
                        SnackbarUtils.ShortSnackbar(layoutView, "网络断开，请检查后重试", 3).show();
                    } else {
                        if (presenter.doCheckRegisterInfo(editRegisterEmail, editRegisterPassword, editConfirmPassword,
                                editNickName, checkBoxIsAgree) && presenter.doCheckVCode(editEmailVcode)) {
                            String strEmail = editRegisterEmail.getText().toString().trim();
                            String strNickName = editNickName.getText().toString().trim();
                            // Straight double quotes are replaced by a typographic quote, so
                            // a"bc123 becomes a“bc123; this string is both what the presenter
                            // hashes and what is handed back on success.
                            String strPwd = editRegisterPassword.getText().toString().trim().replaceAll("\"", "“").trim();
                            String strCurCode = editEmailVcode.getText().toString().trim();
                            // The outcome arrives asynchronously through showRegisterSucc or
                            // showMsg.
                            presenter.doRegister(strEmail, strPwd, strNickName, userSex, strCurCode);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is intercepted, so the caller still gets a result; auto-repeat
        // events fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitAct(false, "", "");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The result code is always RESULT_OK, so the caller must read isRegisterSuccess; cancel paths
     * put empty strings for mail and password.
     */
    private void exitAct(boolean isRegisterSuccess, String email, String password) {
        Intent intent = new Intent();
        intent.putExtra("mail", email);
        intent.putExtra("password", password);
        intent.putExtra("isRegisterSuccess", isRegisterSuccess);// 注册是否成功
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 监听屏幕切换
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Auto-flipping is stopped so that a timed page change cannot compete with the swipe
        // handling.
        viewFlipper.stopFlipping();
        viewFlipper.setAutoStart(false);
        // The detector's return value tells the framework whether the touch was consumed.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A leftward swipe longer than 120 px: starting at x=400 and ending at x=250 gives 150,
        // which moves forward.
        if (e1.getX() - e2.getX() > 120) {
            // On the code page there is no later page, so the fling is reported as unhandled.
            if (viewFlipper.getDisplayedChild() == 1) {// 验证码界面，不切换
                viewFlipper.stopFlipping();
                return false;
            } else {
                // The same validation gate as the confirm button, so a swipe cannot bypass the
                // form checks.
                if (presenter.doCheckRegisterInfo(editRegisterEmail, editRegisterPassword, editConfirmPassword,
                        editNickName, checkBoxIsAgree)) {
                    viewFlipper.setInAnimation(leftInAnimation);
                    viewFlipper.setOutAnimation(leftOutAnimation);
                    viewFlipper.showNext();
                }
            }
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            if (viewFlipper.getDisplayedChild() == 0) {// 注册界面，不切换
                viewFlipper.stopFlipping();
                return false;
            } else {
                // Right-side animations are used so that going back looks opposite to going
                // forward.
                viewFlipper.setInAnimation(rightInAnimation);
                viewFlipper.setOutAnimation(rightOutAnimation);
                viewFlipper.showPrevious();
            }
            return true;
        } else {
            // Swipes of 120 px or less in either direction are still reported as handled but
            // change nothing.
            return true;
        }
    }

    /**
     * 使用 rxjava 监听输入框控制注册信息完成按钮的可用性
     */
    private void inputObserver() {
        // RxBinding sources emit their current value on subscription, so combineLatest produces a
        // state at once and the confirm button matches any prefilled fields.
        Observable<CharSequence> observableEmail = RxTextView.textChanges(editRegisterEmail);//邮箱
        Observable<CharSequence> observablePwd = RxTextView.textChanges(editRegisterPassword);//密码
        Observable<CharSequence> observableConfirmPwd = RxTextView.textChanges(editConfirmPassword);//确认密码
        Observable<CharSequence> observableNickName = RxTextView.textChanges(editNickName);//昵称
        Observable<Boolean> observableBox = RxCompoundButton.checkedChanges(checkBoxIsAgree);//是否同意协议
        Observable.combineLatest(observableEmail, observablePwd, observableConfirmPwd, observableNickName, observableBox,
                new Function5<CharSequence, CharSequence, CharSequence, CharSequence, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence email, CharSequence pwd, CharSequence confirmPwd, CharSequence nickName, Boolean boxIsAgree) throws Exception {
                        // Only checks that each field is non-empty and the box is ticked. A
                        // one-character password still enables the button, and doCheckRegisterInfo
                        // then rejects it on click.
                        return !TextUtils.isEmpty(email.toString())
                                && !TextUtils.isEmpty(pwd.toString())
                                && !TextUtils.isEmpty(confirmPwd.toString())
                                && !TextUtils.isEmpty(nickName.toString())
                                && boxIsAgree;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        btnRegisterConfirm.setEnabled(aBoolean);
                    }
                });
    }
}
