/*
 * Declares the personal-center view callbacks and the presenter's update requests;
 * PersinalPresenter makes the requests and answers through the callbacks. The nested interfaces
 * have no access modifier, so only types in this package can use them.
 */
package com.syriria.ielts.ui.activity.user.persinal;

import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

/**
 * 个人中心契约类。
 */

public class PersonalContract {
    interface View extends IView {

        /**
         * Receives the type code and value that doUpdateUserInfo sent, once the server accepts
         * them.
         */
        void updateUserInfoSucc(int modityType, String modifyContentStr);

        void updateUserGenderSucc(int gender);

        void updateUserInfoFail(String msg);

        void updateUserGenderFail(String msg);

    }

    interface Presenter extends IPresenter<View> {

        void doUpdateUserInfo(final int modityType, final String modifyContentStr);

        void doUpdateUserGender(final int gender);

    }
}
