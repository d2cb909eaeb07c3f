/*
 * Pairs the login screen's view callbacks with the presenter calls that lead to them.
 * LoginActivity calls the Presenter methods to check fields and to start email, QQ and WeChat
 * logins and the third-party lookup, and it implements the View methods to act on the results.
 */
package com.syriria.ielts.ui.activity.user.login;

import android.support.design.widget.TextInputEditText;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

public class UserLoginContract {

    public interface View extends IView {

        /**
         * Hands over the QQ client, on which the view later stores the token and the open id.
         */
        void showLoginByQQSucc(Tencent mTencent);

        void showUserLoginSucc(UserInfo userInfo);

        void showUserLoginFail(String msg);

        /**
         * 查询第三方登录成功
         * @param stepType 操作类型：0第一次查询，点击第三方登录按钮进入；1：用户隐私绑定进入再次查询
         * @param thirdType QQ-0；微信-1
         * @param thirdUserId 第三方登录Id
         * @param thirdUserName 第三方登录名称
         * @param isQuerySucc 第三方登录查询是否成功
         */
        void showUserThirdLoginSucc(int stepType,int thirdType,String thirdUserId,String thirdUserName,
                                    boolean isQuerySucc,UserInfo userInfo);

        void showUserThirdLoginFail(String msg);

    }

    public interface Presenter extends IPresenter<View> {

        /**
         * The listener receives the QQ authorisation result, which LoginActivity also feeds from
         * onActivityResult.
         */
        void loginByInitQQ(IUiListener loginListener);

        void doUserLogin(String userEmail, String userPwd);

        void loginByWeixin();

        /**
         * Takes the authorisation code that the WeChat broadcast delivers to LoginActivity.
         */
        void wxGetAccessToken(String code);

        /**
         * 开始查询第三方登录
         * @param stepType 操作类型：0第一次查询，点击第三方登录按钮进入；1：用户隐私绑定进入再次查询
         * @param thirdType QQ-0；微信-1
         * @param thirdUserId 第三方登录Id
         * @param thirdUserName 第三方登录名称
         */
        void doQueryUserThirdLogin(int stepType,int thirdType,String thirdUserId,String thirdUserName);

        /**
         * LoginActivity calls this on every successful login path just before finishing.
         */
        void initLoginSuccOper(UserInfo userInfo);

        /**
         * Takes the two fields themselves, not their text; LoginActivity sends nothing when this
         * returns false.
         */
        boolean doCheckLoginInfo(TextInputEditText tietLoginUserEmail,TextInputEditText tietPwd);
    }

}
