/*
 * Validates the forgot-password form and sends the reset-mail request, reporting results to the
 * view. ForgetActivity calls doCheckFillInInfo and calls sendVerfiyCode only when it returns true.
 * sendVerfiyCode posts the email through RetrofitInterImplApi and maps the reply to a success call
 * or a message. Both methods check isViewAttached before touching the view.
 */
package com.syriria.ielts.ui.activity.user.forget;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.RegexUtils;
import com.melvetix.widgets.verificationCode.ValidationCode;
import com.syriria.ielts.network.protocol.api.UserForgetPwd;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ForgetPresenter extends BasePresenter<ForgetContract.View> implements ForgetContract.Presenter {
    private Context context;
    ForgetContract.View view;

    public ForgetPresenter(Context context, ForgetContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void sendVerfiyCode(String userEmail) {
        Map<String, String> map = new HashMap<>();
        // The request body carries a single "email" entry holding the trimmed address from the
        // form.
        map.put("email", userEmail);
        RetrofitInterImplApi.forgetPassword(context, map, "正在发送邮件，请稍候...", new RetrofitRespListener() {
            @Override
            public void onError(String msg) {
                // The reply can arrive after the screen is gone, so each view call is guarded.
                if (isViewAttached()) {
                    view.showMsg(msg);
                }
            }

            @Override
            public void onNext(String data) {
                UserForgetPwd userForgetPwd = new UserForgetPwd(data);
                // There are three outcomes. Success flips the view to its next page. A failure
                // with a non-empty server message shows that message. A failure whose message is
                // null or empty shows a generic send-failed text.
                if (userForgetPwd.isResultSuccess()) {
                    if (isViewAttached()) {
                        view.showSendVerfiyCodeSucc("邮件发送成功,请登录邮箱查看验证码");
                    }
                } else if (!TextUtils.isEmpty(userForgetPwd.getResultMsg())) {
                    if (isViewAttached()) {
                        view.showMsg(userForgetPwd.getResultMsg());
                    }
                } else {
                    if (isViewAttached()) {
                        view.showMsg("邮件发送失败，请重新发送");
                    }
                }
            }
        });
    }

    @Override
    public boolean doCheckFillInInfo(TextInputEditText userEmailEditText, TextInputEditText editVerificationCode, ValidationCode imgVerificationCode) {
        // With no attached view there is nowhere to show a message, so the form counts as invalid.
        if (!isViewAttached()) {
            return false;
        }
        // Checks run in a fixed order and stop at the first failure, so only one message is shown:
        // network, empty email, email format, empty code, then a case-insensitive match with the
        // image code. For example, email "abc" fails the format check and the code is never
        // examined.
        boolean rightInPut = true;
        //对用户输入信息判断 是否为正确数据
        if (!NetworkUtils.isAvailable(context)) {
            view.showMsg("网络断开，请检查后重试");
            rightInPut = false;
        } else if ("".equals(userEmailEditText.getText().toString().trim())) {
            view.showMsg("邮箱还未填写");
            rightInPut = false;
        } else if (!RegexUtils.isEmail(userEmailEditText.getText().toString().trim())) {
            view.showMsg("邮箱格式错误");
            rightInPut = false;
        } else if ("".equals(editVerificationCode.getText().toString().trim())) {
            view.showMsg("验证码还未填写");
            rightInPut = false;
        } else if (!imgVerificationCode.isEqualsIgnoreCase(editVerificationCode.getText().toString().trim())) {
            view.showMsg("验证码错误");
            rightInPut = false;
        }
        return rightInPut;
    }
}
