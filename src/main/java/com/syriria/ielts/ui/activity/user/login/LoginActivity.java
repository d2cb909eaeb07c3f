/*
 * Runs the login screen, which signs a user in by email and password, by QQ or WeChat, or through
 * a separate agency screen, and hands the network work to the UserLoginContract.Presenter built in
 * onLoadPresenter. The login button stays disabled until both text fields hold text. Email login
 * goes through startLogin, and every success path saves or reads the user, runs initLoginSuccOper,
 * sets result 1 and finishes. QQ login runs from loginListener through initOpenidAndToken and
 * getUserInfo to a third-party lookup, while a WeChat login arrives as a local broadcast handled
 * by WXEntryReceiver. When a third-party account is not yet bound, showUserThirdLoginSucc opens
 * the binding screen with request code 1010, and onActivityResult then repeats the lookup with
 * step type 1.
 */
package com.syriria.ielts.ui.activity.user.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.LocalBroadcastManager;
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
import com.melvetix.util.DialogUtils;
import com.melvetix.util.KeyboardUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.StringUtils;
import com.melvetix.util.logger.LFLogger;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.ui.activity.user.forget.ForgetActivity;
import com.syriria.ielts.ui.activity.user.loginforagency.LoginForAgencyActivity;
import com.syriria.ielts.ui.activity.user.register.RegisterActivity;
import com.syriria.ielts.ui.activity.user.thirdbinding.ThirdBindingActivity;
import com.syriria.ielts.ui.base.IViewActivity;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * 用户登录界面
 */
public class LoginActivity extends IViewActivity<UserLoginContract.Presenter> implements UserLoginContract.View, View.OnClickListener {

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.text_to_register)
    TextView textToRegister;
    @BindView(R.id.text_forget_pwd)
    TextView textForgetPwd;
    @BindView(R.id.text_login_for_agency)
    TextView textLoginForAgency;
    @BindView(R.id.img_login_qq)
    ImageView imgLoginQQ;
    @BindView(R.id.img_login_wechat)
    ImageView imgLoginWechat;
    @BindView(R.id.tiet_login_user_email)
    TextInputEditText tietLoginUserEmail;
    @BindView(R.id.tiet_pwd)
    TextInputEditText tietPwd;
    @BindView(R.id.layout_view)
    ConstraintLayout layoutView;

    /**
     * The same object that onLoadPresenter returns; the click handler, the callbacks and the
     * result handling all call it directly.
     */
    UserLoginContract.Presenter presenter;
    private Context ctx = LoginActivity.this;
    /**
     * Set only by showLoginByQQSucc; initOpenidAndToken stores the QQ token on it, so it must be
     * set before the QQ listener delivers credentials.
     */
    private Tencent mTencent;
    /**
     * Created and registered on the first WeChat click and reused on later clicks, so the receiver
     * is registered at most once.
     */
    private WXEntryReceiver wxEntryReceiver = null;

    /**
     * Tells onDestroy that a WeChat click happened and the receiver has to be unregistered.
     */
    private boolean isWeixinLogin = false;//是否微信登录

    /**
     * Receives the QQ authorisation result, both from the presenter's QQ login and from
     * onActivityResult, and each branch first removes the progress dialog.
     */
    IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            DialogUtils.removeDialog(ctx);
            LFLogger.e("登录返回Object1：" + o);
            LFLogger.e("登录返回Object：" + ((JSONObject) o).toString());
            if (null == o) {
                LFLogger.i("登录返回Object为空");
            } else {
                JSONObject jsonResponse = (JSONObject) o;
                // An empty JSON object carries no credentials, so the flow stops here without
                // showing the user a message.
                if (null != jsonResponse && jsonResponse.length() == 0) {
                    LFLogger.i("登录返回Object内容为空");
                    return;
                }
                LFLogger.i("登录返回Object内容有值，继续--->");
                // A non-empty reply is expected to carry the access_token, expires_in and openid
                // keys that initOpenidAndToken reads.
                initOpenidAndToken(jsonResponse);
            }
        }

        @Override
        public void onError(UiError uiError) {
            DialogUtils.removeDialog(ctx);
            LFLogger.i("登录onError():" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            DialogUtils.removeDialog(ctx);
            LFLogger.i("登录onCancel():");
        }
    };

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout has to be set before binding, because binding looks up each field's view in
        // it.
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        leftButton.setVisibility(View.VISIBLE);
        topTitleTextview.setText(R.string.act_login);
        // Leaves the login button disabled until both fields have text.
        inputObserver();
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        textToRegister.setOnClickListener(this);
        textForgetPwd.setOnClickListener(this);
        textLoginForAgency.setOnClickListener(this);
        imgLoginQQ.setOnClickListener(this);
        imgLoginWechat.setOnClickListener(this);
        // Any change to the email text empties the password field, which through inputObserver
        // also disables the login button again.
        tietLoginUserEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tietPwd.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Done or Go on the keyboard logs in just as the button does; returning false lets the
        // system's default handling of the action run as well.
        tietPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    startLogin();
                }
                return false;
            }
        });
    }

    @Override
    protected UserLoginContract.Presenter onLoadPresenter() {
        // ctx is this activity, so it serves both as the presenter's context and as its view.
        presenter = new UserLoginPresenter(ctx, this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on the same view are dropped before any other work, including hiding
        // the keyboard.
        if (CommonUtils.isViewFastDoubelClicked(v)) return;
        int id = v.getId();
        KeyboardUtils.hideSoftInput(this);
        if (id == R.id.top_title_left_img) {
            finish();
        } else if (id == R.id.btn_login) {
            startLogin();
        } else if (id == R.id.text_forget_pwd) {
            Intent intent = new Intent();
            intent.setClass(this, ForgetActivity.class);
            startActivity(intent);
        } else if (id == R.id.text_to_register) {
            Intent intent = new Intent();
            intent.setClass(this, RegisterActivity.class);
            // Request code 1009 marks the return from registration, and onActivityResult fills the
            // fields from it.
            startActivityForResult(intent, 1009);
        } else if (id == R.id.text_login_for_agency) {
            // 10011 marks the return from the agency login; onActivityResult takes its stored user.
            startActivityForResult(new Intent(this, LoginForAgencyActivity.class), 10011);
        } else if (id == R.id.img_login_qq) {
            presenter.loginByInitQQ(loginListener);
        } else if (id == R.id.img_login_wechat) {
            // Set before registering, so onDestroy knows there is a receiver to remove.
            isWeixinLogin = true;
            if (wxEntryReceiver == null) {
                wxEntryReceiver = new WXEntryReceiver();
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
                IntentFilter filter = new IntentFilter();
                // Only broadcasts with this exact action string reach WXEntryReceiver.
                filter.addAction("BROADCAST_ACTION_WEIXIN_LOGIN");
                lbm.registerReceiver(wxEntryReceiver, filter);
            }
            presenter.loginByWeixin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1009 || requestCode != 1010 || requestCode != 10011)
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        // Each request code belongs to one screen started from here: 1009 registration, 1010
        // third-party binding, 10011 agency login.
        switch (requestCode) {
            // A missing Intent from the register screen counts as no registration.
            case 1009://用户有注册成功的情况，默认将邮箱和密码设置好，点击登录即可
                boolean isRegisterSuccess = data != null && data.getBooleanExtra("isRegisterSuccess", false);
                if (isRegisterSuccess) {
                    LFLogger.i("email=" + data.getStringExtra("mail"));
                    tietLoginUserEmail.setText(data.getStringExtra("mail"));
                    tietPwd.setText(data.getStringExtra("password"));
                    SnackbarUtils.ShortSnackbar(layoutView, "注册成功，请点击登录按钮开始使用雅思帮！", 1).show();
                }
                break;
            case 1010://第三方用户隐私绑定返回
                // Without returned data there is no account to look up.
                if (data == null) break;
                // -1 is the default when the binding screen sent no type, and it blocks the lookup
                // below.
                int thirdType = data.getIntExtra("third_type", -1);
                String thirdUserId = data.getStringExtra("third_user_id");
                String thirdUserName = data.getStringExtra("third_user_name");
                // Step type 1 marks a repeat lookup after binding, so if it fails again
                // showUserThirdLoginSucc shows the binding-failure message instead of reopening
                // the binding screen.
                if (-1 != thirdType && !TextUtils.isEmpty(thirdUserId) && !TextUtils.isEmpty(thirdUserId))
                    presenter.doQueryUserThirdLogin(1, thirdType, thirdUserId, thirdUserName);
                break;
            case 10011:
                try {
                    // An exception while reading the stored user or running the success steps is
                    // printed, and the screen then stays open.
                    UserInfo userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
                    presenter.initLoginSuccOper(userInfo);
                    // Result code 1 is set on every successful login path before finishing.
                    setResult(1);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 开始邮箱登录
     */
    private void startLogin() {
        // doCheckLoginInfo decides whether the fields are acceptable; on false nothing is sent.
        if (presenter.doCheckLoginInfo(tietLoginUserEmail, tietPwd)) {
            String strEmail = tietLoginUserEmail.getText().toString().trim();
            // Straight double quotes in the password become “ before sending, so ab"c is sent as
            // ab“c; the email is only trimmed.
            String strPwd = tietPwd.getText().toString().trim().replaceAll("\"", "“").trim();
            presenter.doUserLogin(strEmail, strPwd);
        }
    }

    @Override
    public void showUserLoginSucc(UserInfo userInfo) {
        userInfo.setLoginType(0);//邮箱登录类型
        // Login types used on this screen are 0 for email here, and 1 for QQ and 2 for WeChat in
        // showUserThirdLoginSucc.
        LFApplication.lfApplication.getsPReinstall().saveCurrentLoginInfo(userInfo);
        MobclickAgent.onProfileSignIn("" + userInfo.getUserId());//友盟账号登录
        presenter.initLoginSuccOper(userInfo);
        setResult(1);
        finish();
    }

    @Override
    public void showUserLoginFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the screen; key repeats fall through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters only after a WeChat click; any exception from unregistering is printed
            // and ignored.
            if (isWeixinLogin) LocalBroadcastManager.getInstance(this).unregisterReceiver(wxEntryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*----------------------------------------qq登录处理开始--------------------------------------------------*/
    private String openIdOfQQ = "";

    @Override
    public void showLoginByQQSucc(Tencent mTencent) {
        // Keeps the presenter's QQ client so that initOpenidAndToken can later store the token on
        // it.
        this.mTencent = mTencent;
    }

    /**
     * A missing key makes getString throw, which is printed and ends the flow; an empty token,
     * expiry or open id also stops it before the profile request.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            openIdOfQQ = jsonObject.getString("openid");
            LFLogger.e("QQ返回值1：expires：" + expires + "，openIdOfQQ：" + openIdOfQQ);
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openIdOfQQ)) {
                // The token and the open id must be stored on the client before its QQToken is
                // passed to getUserInfo.
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openIdOfQQ);
                LFLogger.e("QQ返回值2：expires：" + expires + "，openIdOfQQ：" + openIdOfQQ);
                getUserInfo(openIdOfQQ, mTencent.getQQToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取登录用户的信息
     */
    public void getUserInfo(final String openid, QQToken qqToken) {
        // Fetches the QQ profile and starts a step-0 third-party lookup with thirdType 0, the open
        // id and the nickname; errors and cancels are ignored.
        com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(ctx, qqToken);
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                final JSONObject jb = (JSONObject) o;
                LFLogger.i("获取qq个人信息，继续--->" + jb);
                // optString gives an empty string when the nickname is absent, so the lookup still
                // runs.
                String nickname = jb.optString("nickname");
                presenter.doQueryUserThirdLogin(0, 0, openid, nickname);
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /*
     ** @stepType 0:查询状态；1绑定状态
     ** @thirdType QQ-0；微信-1
     */
    @Override
    public void showUserThirdLoginSucc(final int stepType, final int thirdType, final String thirdUserId, final String thirdUserName, final boolean isQuerySucc, final UserInfo userInfo) {
        // Posted to the UI thread, where the snackbar and the activity calls below have to run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // There are three outcomes: a found account logs in, an unbound account on the
                // first lookup opens binding, and an unbound account after binding shows an error.
                // For example, thirdType 0 with isQuerySucc false and stepType 0 opens
                // ThirdBindingActivity with third_type 0.
                if (isQuerySucc) {//查询成功，直接登录
                    // A thirdType other than 0 or 1 leaves the login type unchanged and skips the
                    // analytics sign-in, but the user is still saved and logged in.
                    if (thirdType == 0) {
                        userInfo.setLoginType(1);//qq登录类型
                        MobclickAgent.onProfileSignIn("QQ", "" + userInfo.getUserId());//友盟账号登录
                    } else if (1 == thirdType) {
                        userInfo.setLoginType(2);//微信登录类型
                        MobclickAgent.onProfileSignIn("WX", "" + userInfo.getUserId());//友盟账号登录
                    }
                    LFApplication.lfApplication.getsPReinstall().saveCurrentLoginInfo(userInfo);
                    presenter.initLoginSuccOper(userInfo);
                    setResult(1);
                    finish();
                } else if (stepType == 0) {//通过第三方查询，用户没有绑定，需要完成隐私绑定的事情
                    Intent intent = new Intent(ctx, ThirdBindingActivity.class);
                    intent.putExtra("third_type", thirdType);//0qq，1微信
                    intent.putExtra("third_user_id", thirdUserId);
                    intent.putExtra("third_user_name", thirdUserName);
                    // Request code 1010 brings the binding result back to onActivityResult, which
                    // repeats the lookup.
                    startActivityForResult(intent, 1010);
                } else {
                    SnackbarUtils.ShortSnackbar(layoutView,
                            StringUtils.getStrByResources(ctx, R.string.text_binding_failure_prompt), 3).show();
                }
            }
        });
    }

    @Override
    public void showUserThirdLoginFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }
    /*----------------------------------------qq登录处理结束--------------------------------------------------*/

    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    /**
     * EditText输入处理
     */
    private void inputObserver() {
        btnLogin.setEnabled(false);
        // textChanges emits the current text as soon as it is subscribed, so combineLatest
        // produces a first value right away and the button state is set at once.
        Observable<CharSequence> userEmailPwdOb = RxTextView.textChanges(tietLoginUserEmail);
        Observable<CharSequence> userPwdOb = RxTextView.textChanges(tietPwd);
        Observable.combineLatest(userEmailPwdOb, userPwdOb, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence userEmail, CharSequence userPwd) {
                // Enabled only when both fields are non-empty; a single space counts as text here.
                return !TextUtils.isEmpty(userEmail.toString()) && !TextUtils.isEmpty(userPwd.toString());
            }
        })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogin) {
                        btnLogin.setEnabled(isLogin);
                    }
                });
    }

    /*----------------------------------------微信登录处理开始--------------------------------------------------*/
    private class WXEntryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LFLogger.i("接收微信登录广播");
            if (intent.getAction().equals("BROADCAST_ACTION_WEIXIN_LOGIN")) {
                int errCode = intent.getExtras().getInt("errCode");
                // -2：用户取消，-4：用户拒绝授权
                if (errCode == -2 || errCode == -4) {
                    DialogUtils.removeDialog(ctx);
                    SnackbarUtils.ShortSnackbar(layoutView,
                            StringUtils.getStrByResources(context, R.string.text_give_up_wechat_login_prompt), 3).show();
                    return;
                }
                // Any error code other than cancel or denial is treated as success, and its code
                // is passed to the presenter to exchange for an access token.
                String code = intent.getExtras().getString("code");
                LFLogger.i("微信登陆成功，code：" + code + "，(ERR_OK = 0)");
                DialogUtils.removeDialog(ctx);
                presenter.wxGetAccessToken(code);
            }
        }
    }

    /*----------------------------------------微信登录处理结束--------------------------------------------------*/
}
