/*
 * Validates a password change and sends it to the server. checkModifyPwdInfo compares the typed
 * values with the stored old-password digest and the displayed verification code. It returns true
 * only when the view is attached and every check passes. updateUserPwd then submits digests of
 * both passwords and turns the parsed reply into a view message.
 */
package com.syriria.ielts.ui.activity.user.modifypwd;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.LFMD5;
import com.melvetix.util.NetworkUtils;
import com.melvetix.widgets.verificationCode.ValidationCode;
import com.syriria.ielts.network.protocol.api.UpdateUserPwd;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdContract.View> implements ModifyPwdContract.Presenter {

    ModifyPwdContract.View view;
    private Context context;
    /**
     * One digester serves both validation and submission, so the old password is compared and sent
     * in the same form.
     */
    private LFMD5 lfmd5 = new LFMD5();
    public ModifyPwdPresenter(Context context, ModifyPwdContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void updateUserPwd(String userEmail, String oldPwd, String newPwd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("method","modifyPassword");
        map.put("email",userEmail);
        // Both passwords leave only as getMD5ofStr digests, and the email names the account.
        map.put("oldpassword",lfmd5.getMD5ofStr(oldPwd));
        map.put("password",lfmd5.getMD5ofStr(newPwd));

        RetrofitInterImplApi.updateUserPwd(context, map, "正在修改密码，请稍候...", new RetrofitRespListener() {
            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    view.showMsg(msg);
                }
            }

            @Override
            public void onNext(String data) {
                UpdateUserPwd updateUserPwd = new UpdateUserPwd(data);
                // Success shows a fixed "password changed" text, which the view follows by
                // closing. Otherwise the server message is shown if it is non-empty, and a fixed
                // failure text if it is not.
                if(updateUserPwd.isResultSuccess()){
                    if (isViewAttached()) {
                        view.showupdateUserPwdSucc("密码修改成功");
                    }
                } else if(!TextUtils.isEmpty(updateUserPwd.getResultMsg())) {
                    if (isViewAttached()) {
                        view.showMsg(updateUserPwd.getResultMsg());
                    }
                }
                else {
                    if (isViewAttached()) {
                        view.showMsg("密码修改失败");
                    }
                }
            }
        });
    }

    @Override
    public boolean checkModifyPwdInfo(TextInputEditText editOldPassword,
                                      TextInputEditText editNewPassword,
                                      TextInputEditText editNewConfirmPassword,
                                      TextInputEditText editVerificationCode,
                                      String oldPwd,
                                      ValidationCode imgVerificationCode) {
        // Stays false when the view is detached, so no message appears and the activity submits
        // nothing.
        boolean result = false;
        if (isViewAttached()) {
            if (!NetworkUtils.isAvailable(context)) {
                view.showMsg("网络断开，请检查后重试");
            } else if (!oldPwd.equals(lfmd5.getMD5ofStr(editOldPassword.getText().toString().trim()))) {
                view.showMsg("旧密码填写错误");
            } else if (editNewPassword.getText().toString().trim().length() < 6) {
                view.showMsg("新密码至少为6位");
            } else if (editNewConfirmPassword.getText().toString().trim().length() < 6) {
                view.showMsg("确认密码至少为6位");
            } else if (!editNewPassword.getText().toString().trim().equals(editNewConfirmPassword.getText().toString().trim())) {
                view.showMsg("确认密码必须跟密码一样");
            } else if (!imgVerificationCode.isEqualsIgnoreCase(editVerificationCode.getText().toString().trim())) {
                view.showMsg("验证码错误");
            } else {
                result = true;
            }
        }
        return result;
    }
}
