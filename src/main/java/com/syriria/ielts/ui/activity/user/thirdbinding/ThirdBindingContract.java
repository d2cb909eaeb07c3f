/*
 * Defines the two sides of the binding screen. The presenter validates inputs and sends the code
 * and bind requests. The view receives the two success callbacks on top of IView, which supplies
 * the showMsg used for every error.
 */
package com.syriria.ielts.ui.activity.user.thirdbinding;

import android.support.design.widget.TextInputEditText;
import android.widget.CheckBox;

import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

/**
 * 说明：第三方图标信息绑定
 */
public interface ThirdBindingContract {
    interface Presenter extends IPresenter<ThirdBindingContract.View> {
        void sendVerfiyCode(String userEmail, int sendWay);   //发送验证码
        void doBindUserEmail(String email, String password, String nickname,String curCode,String thirdUserId,int thirdType);    //绑定用户，完善用户信息，完成绑定
        /**
         * Both check methods take the widgets rather than strings, so the presenter reads and
         * trims their text itself.
         */
        boolean doCheckRegisterInfo(TextInputEditText editUserEmail, TextInputEditText editEmailVcode, TextInputEditText editUserSetPwd, CheckBox checkBoxIsAgree); //检验注册信息
        boolean doCheckVCode(TextInputEditText editEmailVcode);    //检验验证码
    }

    interface View extends IView {
        void showSendVerfiyCodeSucc(String msg);    //发送验证码成功
        /**
         * The third-party type, id and nickname come back here so the view can return them to its
         * caller.
         */
        void showBindUserEmailSucc(String msg, int thirdType, String thirdUserId, String nickname);  //绑定用户，完善用户信息，完成绑定成功
    }

}
