/*
 * Pairs the password-change screen with its presenter. The presenter validates the form against
 * the stored old password and the on-screen code, then submits it. The view reports messages
 * through IView and success through showupdateUserPwdSucc.
 */
package com.syriria.ielts.ui.activity.user.modifypwd;

import android.support.design.widget.TextInputEditText;

import com.melvetix.widgets.verificationCode.ValidationCode;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

public interface ModifyPwdContract {
    
    interface View extends IView{
        /**
         * 修改密码成功
         */
        void showupdateUserPwdSucc(String msg);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 检测修改密码信息是否有误
         */
        boolean checkModifyPwdInfo(TextInputEditText editOldPassword, TextInputEditText editNewPassword, TextInputEditText editNewConfirmPassword, TextInputEditText editVerificationCode, String oldPwd, ValidationCode imgVerificationCode);

        /**
         * retrofit 上传用户修改密码信息
         */
        void updateUserPwd(String userEmail, String oldPwd, String newPwd);
    }
}
