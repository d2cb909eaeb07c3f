/*
 * Pairs a view and a presenter for the paged MockOShare list: the presenter fetches one page by
 * user, flag, test center, index and size, and answers through a success or failure callback that
 * echoes isRefresh.
 */
package com.syriria.ielts.ui.fragment.share;

import com.syriria.ielts.data.model.MockOShare;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

/**
 * @类名描述 全站分享合同类
 */
public interface MockOShareContract {
    interface View extends IView {
        void showQueryMockOShareListSucc(boolean isRefresh, List<MockOShare> mockOShareList);

        void showQueryMockOShareListFail(boolean isRefresh, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void doQueryMockOShareList(boolean isRefresh,int userId, int flag, int testCenterId, int currentIndex, int currentSize);


    }

}
