/*
 * Declares what the forgot-password screen and its presenter call on each other: the presenter
 * checks the form widgets and sends the reset mail, and the view is told when the mail went out.
 */
package com.syriria.ielts.ui.activity.user.forget;

import android.support.design.widget.TextInputEditText;

import com.melvetix.widgets.verificationCode.ValidationCode;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

/**
 * 忘记密码模块接口
 */
public interface ForgetContract {
    interface View extends IView {

        /**
         * @param msg 邮件发送成功后的提示
         */
        void showSendVerfiyCodeSucc(String msg);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * 发送验证码
         * @param userEmail 用户邮箱
         */
        void sendVerfiyCode(String userEmail);

        /**
         * 校验用户输入数据是否合理
         *
         * @return 是合理数据
         */
        boolean doCheckFillInInfo(TextInputEditText userEmailEditText, TextInputEditText editVerificationCode, ValidationCode imgVerificationCode);
    }
}
