/*
 * Pairs the list screen's callbacks with the presenter's single request. The isRefresh flag passed
 * to doGetMockWArticleMyList comes back unchanged in the success or failure callback, telling the
 * view whether to replace its rows or append to them.
 */
package com.syriria.ielts.ui.activity.mockw.article;

import com.syriria.ielts.data.model.MockWArticl;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

public class MockWArticleMyListContract {
    interface View extends IView {
        void getMockWArticleMyListSucc(boolean isRefresh, List<MockWArticl> mockWArticls);

        void getMockWArticleMyListFail(boolean isRefresh, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void doGetMockWArticleMyList(boolean isRefresh, int userId, int pageSize, int pageCount);
    }
}
