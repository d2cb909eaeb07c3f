package com.syriria.ielts.ui.activity.mocko.share;

import com.syriria.ielts.data.model.MockOShare;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

/**
 * Defines the calls between the share-list screen and its presenter.
 */
public class MockOShareListContract {
    /**
     * Exactly one of the two callbacks is called per request, and isRefresh tells whether it
     * belonged to a refresh or a load-more.
     */
    interface View extends IView {
        /**
         * 获取口试分享列表成功
         * @param isRefresh
         * @param mockOShareList
         */
        void getMockOShareListSucc(boolean isRefresh, List<MockOShare> mockOShareList);

        /**
         * 获取口试分享列表失败
         * @param isRefresh
         * @param msg
         */
        void getMockOShareListFail(boolean isRefresh,String msg);
    }

    /**
     * The flag and paging values are passed through to the network call unchanged.
     */
    interface Presenter extends IPresenter<MockOShareListContract.View> {
        /**
         * 获取口试分享列表
         *
         * @param isRefresh
         * @param userId
         * @param flag
         * @param currentIndex
         * @param currentSize
         */
        void doGetMockOShareList(boolean isRefresh, int userId, int flag, int currentIndex, int currentSize);
    }
}
