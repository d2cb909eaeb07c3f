/*
 * Contract for the agency login screen. The view gets the user info on success, and the presenter
 * validates the two input fields and then performs the login.
 */
package com.syriria.ielts.ui.activity.user.loginforagency;

import android.support.design.widget.TextInputEditText;

import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

public class LoginForAgencyContract {
    public interface View extends IView{
        void showLoginForAgencySucc(UserInfo userInfo);
    }

    public interface Presenter extends IPresenter<View> {
        boolean doCheckLoginInfo(TextInputEditText agencyCodeEditText, TextInputEditText userPwdEditText);

        void doLoginForAgency(String strAgencyCode, String strPwd);
    }
}
