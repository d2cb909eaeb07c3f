/*
 * Pairs a view that receives a user's profile or a failure message with a presenter that fetches
 * that profile by numeric user id.
 */
package com.syriria.ielts.ui.activity.user.base;

import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

public class UserInfoBaseContract {

    public interface View extends IView {
        void getUserInfoSucc(UserInfo userInfo);

        void getUserInfoFail(String msg);
    }

    public interface Presenter extends IPresenter<View> {
        void doGetUserInfo(int userId);
    }
}
