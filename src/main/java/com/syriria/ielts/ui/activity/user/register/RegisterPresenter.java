/*
 * Validates the sign-up form and runs the two network steps, sending the email verification code
 * and then registering. Each request is built as a string map and passed to RetrofitInterImplApi
 * with a listener. That listener parses the reply with SendVerfiyCode or StartUserRegister and
 * reports back through the view. Server messages are preferred over fixed fallback texts. Most
 * view calls are guarded by isViewAttached.
 */
package com.syriria.ielts.ui.activity.user.register;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.LFMD5;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.RegexUtils;
import com.melvetix.util.StringUtils;
import com.syriria.ielts.network.protocol.api.SendVerfiyCode;
import com.syriria.ielts.network.protocol.api.StartUserRegister;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面 逻辑和数据处理
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    /**
     * Used both for the network availability check and as the context for the API calls.
     */
    private Context context;
    RegisterContract.View view;

    public RegisterPresenter(Context context, RegisterContract.View view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void start() {

    }

    /**
     * 发送邮箱验证码
     */
    @Override
    public void sendVerfiyCode(String userEmail, String userNickname) {
        // Request parameters for the send-code call, carrying the same email and nickname later
        // used for registration.
        Map<String, String> map = new HashMap<>();
        map.put("method", "sendVerfiyCode");
        map.put("email", userEmail);
        map.put("nickname", userNickname);
        map.put("state", "1");
        RetrofitInterImplApi.sendVerfiyCode(context, map, "正在发送邮件，请稍候...", new RetrofitRespListener() {
            @Override
            public void onError(String msg) {
                // The view is called only while attached, so a reply arriving after detach is
                // dropped.
                if (isViewAttached()) {
                    view.showMsg(msg);
                }
            }

            @Override
            public void onNext(String data) {
                SendVerfiyCode sendVerfiyCode = new SendVerfiyCode(data);
                // On success the view starts the resend countdown; on failure the countdown is not
                // started, so the user can request a code again at once.
                if (sendVerfiyCode.isResultSuccess()) {// 发送验证码成功
                    if (isViewAttached()) {
                        view.showSendVerfiyCodeSucc("邮件发送成功,请登录邮箱查看验证码");
                    }
                } else {
                    // A non-empty server message is shown as is; otherwise a fixed send-failed
                    // text is used.
                    if (!TextUtils.isEmpty(sendVerfiyCode.getResultMsg())) {
                        if (isViewAttached()) {
                            view.showMsg(sendVerfiyCode.getResultMsg());
                        }
                    } else {
                        if (isViewAttached()) {
                            view.showMsg("邮件发送失败，请重新发送");
                        }
                    }
                }
            }
        });
    }

    /**
     * 通过验证确认注册
     */
    @Override
    public void doRegister(String email, String password, String nickname, int userSex, String curCode) {
        // The password goes into the map only as the LFMD5.getMD5ofStr output of the string the
        // activity passed in.
        LFMD5 lfmd5 = new LFMD5();
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("password", lfmd5.getMD5ofStr(password));
        // The nickname is URL-encoded as UTF-8 before it goes into the map.
        map.put("nickname", StringUtils.urlEncodeUtf8(nickname));  // 昵称转译
        // The gender becomes the decimal string "1" or "0".
        map.put("gender", userSex + "");
        map.put("curCode", curCode);

        RetrofitInterImplApi.register(context, map, "正在注册，请稍候...", new RetrofitRespListener() {
            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    view.showMsg(msg);
                }
            }

            @Override
            public void onNext(String data) {
                StartUserRegister userRegister = new StartUserRegister(data);
                if (userRegister.isResultSuccess()) {// 注册成功
                    // The unhashed password is passed back so the activity can return it to its
                    // caller together with the email.
                    view.showRegisterSucc("注册成功", email, password);
                } else {
                    if (!TextUtils.isEmpty(userRegister.getResultMsg())) {
                        if (isViewAttached()) {
                            view.showMsg(userRegister.getResultMsg());
                        }
                    } else {
                        if (isViewAttached()) {
                            view.showMsg("注册失败，请重新注册");
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean doCheckRegisterInfo(TextInputEditText editRegisterEmail, TextInputEditText editRegisterPassword,
                                       TextInputEditText editConfirmPassword, TextInputEditText editNickName,
                                       CheckBox checkBoxIsAgree) {
        // When no view is attached this returns false without showing any message.
        if (isViewAttached()) {
            if (!NetworkUtils.isAvailable(context)) {
                this.view.showMsg("网络断开，请检查后重试");
                return false;
            } else if (!RegexUtils.isEmail(editRegisterEmail.getText().toString().trim())) {
                this.view.showMsg("邮箱格式错误");
                return false;
            } else if (editRegisterPassword.getText().toString().trim().length() < 6) {
                this.view.showMsg("密码至少为6位");
                return false;
            } else if (editConfirmPassword.getText().toString().trim().length() < 6) {
                this.view.showMsg("确认密码至少为6位");
                return false;
            } else if (!editRegisterPassword.getText().toString().trim().equals(editConfirmPassword.getText().toString().trim())) {
                this.view.showMsg("确认密码必须跟密码一样");
                return false;
            } else if (editNickName.getText().toString().trim().length() < 2) {
                this.view.showMsg("昵称至少为2位");
                return false;
            } else if (editNickName.getText().toString().trim().length() > 8) {
                this.view.showMsg("昵称太长");
                return false;
            } else if (!checkBoxIsAgree.isChecked()) {
                this.view.showMsg("请先阅读并同意用户协议");
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean doCheckVCode(TextInputEditText editEmailVcode) {
        // Only emptiness is checked here; the four-character rule lives in the activity's text
        // watcher on the finish button.
        if ("".equals(editEmailVcode.getText().toString().trim())) {
            if (isViewAttached()) {
                view.showMsg("验证码还未填写");
            }
            return false;
        } else {
            return true;
        }
    }


}
