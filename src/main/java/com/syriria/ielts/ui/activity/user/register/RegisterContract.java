/*
 * Defines the view/presenter pair for sign-up: the presenter validates the form widgets and
 * performs the send-code and register requests, and the view reports the results.
 */
package com.syriria.ielts.ui.activity.user.register;

import android.support.design.widget.TextInputEditText;
import android.widget.CheckBox;

import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

public interface RegisterContract {
    interface View extends IView {
        void showSendVerfiyCodeSucc(String msg);//邮箱验证码发送成功

        void showRegisterSucc(String msg, String email, String password);//注册成功
    }

    interface Presenter extends IPresenter<View> {

        void sendVerfiyCode(String userEmail,String userNickname);//发送邮箱验证码
        void doRegister(String email, String password, String nickname, int userSex,String curCode);//注册

        boolean doCheckRegisterInfo(TextInputEditText editRegisterEmail, TextInputEditText editRegisterPassword,
                                    TextInputEditText editConfirmPassword, TextInputEditText editNickName,
                                    CheckBox checkBoxIsAgree);//验证注册信息
        /**
         * Checks only the code field itself; RegisterActivity calls it after doCheckRegisterInfo
         * has passed.
         */
        boolean doCheckVCode(TextInputEditText editEmailVcode);
    }
}
