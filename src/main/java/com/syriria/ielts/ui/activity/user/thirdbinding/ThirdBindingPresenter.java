/*
 * Runs the binding screen's logic. It validates inputs locally, then sends two form requests
 * through RetrofitInterImplApi: one asks the server to email a verification code, the other binds
 * the email, password and nickname to the third-party user id. Each response JSON is parsed into a
 * result object. On success the matching view callback runs; on failure the server's message is
 * shown, or a fixed fallback if that message is empty. The view reference is held from
 * construction, and most callbacks check isViewAttached before using it.
 */
package com.syriria.ielts.ui.activity.user.thirdbinding;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.LFMD5;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.RegexUtils;
import com.melvetix.util.StringUtils;
import com.syriria.ielts.network.protocol.api.BindEmail;
import com.syriria.ielts.network.protocol.api.SendVerfiyCode;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：第三方图标信息绑定
 */
public class ThirdBindingPresenter extends BasePresenter<ThirdBindingContract.View> implements ThirdBindingContract.Presenter {
    private Context context;
    /**
     * Set once in the constructor and used for every callback, alongside the attachment state kept
     * by BasePresenter.
     */
    ThirdBindingContract.View view;

    public ThirdBindingPresenter(Context context, ThirdBindingContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {
    }

    /**
     * 获得验证码
     *
     * @param userEmail 邮箱地址
     * @param bindType  绑定用户类型
     */
    @Override
    public void sendVerfiyCode(final String userEmail, final int bindType) {
        // The "method" entry names the server action. bindType is sent as a decimal string, so 1
        // becomes "1".
        Map<String, String> map = new HashMap<>();//封装参数
        map.put("method", "sendBindVerfiyCode");
        map.put("email", userEmail);
        map.put("bindType", bindType + "");
        RetrofitInterImplApi.sendVerfiyCode(context, map, "正在发送邮件，请稍候...", new RetrofitRespListener() {
            @Override
            public void onError(String error) {
                // Guards against a response arriving after the view has detached.
                if (isViewAttached()) {
                    view.showMsg(error);
                }
            }

            @Override
            public void onNext(String json) {
                SendVerfiyCode sendVerfiyCode = new SendVerfiyCode(json);
                if (sendVerfiyCode.isResultSuccess()) {
                    if (isViewAttached()) {
                        view.showSendVerfiyCodeSucc("邮件发送成功,请登录邮箱查看验证码");
                    }
                } else {
                    // The server's message is preferred; an empty or null message falls back to
                    // fixed text.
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
     * 绑定用户,完善用户信息
     *
     * @param email       邮箱
     * @param password    密码
     * @param nickname    昵称
     * @param curCode     邮箱验证码
     * @param thirdUserId 第三方用户唯一标识
     * @param thirdType   第三方用户类型
     */
    @Override
    public void doBindUserEmail(final String email, String password, final String nickname, String curCode, final String thirdUserId, final int thirdType) {
        // The password is sent only as LFMD5.getMD5ofStr output, and the nickname only after
        // StringUtils.urlEncodeUtf8.
        final LFMD5 lfmd5 = new LFMD5();
        Map<String, String> map = new HashMap<>();//封装参数
        map.put("method", "bindEmail");
        map.put("email", email);
        map.put("password", lfmd5.getMD5ofStr(password));
        map.put("nickname", StringUtils.urlEncodeUtf8(nickname));
        map.put("curCode", curCode);
        map.put("thirdUserId", thirdUserId);
        RetrofitInterImplApi.bindEmail(context, map, "正在绑定邮箱，请稍候...", new RetrofitRespListener() {
            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    view.showMsg(error);
                }
            }

            @Override
            public void onNext(String json) {
                BindEmail bindEmail = new BindEmail(json);
                if (bindEmail.isResultSuccess()) {
                    // Passes back the type, id and nickname given to this method; the nickname is
                    // the plain value, not the encoded one.
                    view.showBindUserEmailSucc("绑定邮箱成功", thirdType, thirdUserId, nickname);
                } else {
                    if (!TextUtils.isEmpty(bindEmail.getResultMsg())) {
                        if (isViewAttached()) {
                            view.showMsg(bindEmail.getResultMsg());
                        }
                    } else {
                        if (isViewAttached()) {
                            view.showMsg("绑定失败，请重新绑定");
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean doCheckRegisterInfo(TextInputEditText editUserEmail, TextInputEditText editEmailVcode, TextInputEditText editUserSetPwd, CheckBox checkBoxIsAgree) {
        // Returns false without a message if the view is detached. The checks run in order and
        // stop at the first failure, which shows its message.
        boolean result = false;
        if (isViewAttached()) {
            if (!NetworkUtils.isAvailable(context)) { //检查网络
                view.showMsg("网络断开，请检查后重试");
            } else if (!RegexUtils.isEmail(editUserEmail.getText().toString().trim())) {
                view.showMsg("邮箱格式错误");
            }else if (editUserSetPwd.getText().toString().trim().length()<6){
                view.showMsg("密码至少为6位");
            } else {
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean doCheckVCode(TextInputEditText editEmailVcode) {
        // Checks that the given field is non-empty and email-shaped; the activity passes its email
        // field. Unlike doCheckRegisterInfo, the network check here runs whether or not a view is
        // attached.
        boolean result = false;

        if (!NetworkUtils.isAvailable(context)) {
            if (isViewAttached()) {
                view.showMsg("网络断开，请检查后重试");
            }
        } else if ("".equals(editEmailVcode.getText().toString().trim())) {
            if (isViewAttached()) {
                view.showMsg("请填写邮箱");
            }
        } else if (!RegexUtils.isEmail(editEmailVcode.getText().toString().trim())) {
            if (isViewAttached()) {
                view.showMsg("请填写正确的邮箱");
            }
        } else {
            result = true;
        }
        return result;
    }
}
