/*
 * Pairs a paged writing-list query with its two replies; each reply carries the query's isRefresh
 * flag back, so the view can tell a first page from an appended one.
 */
package com.syriria.ielts.ui.fragment.study.writing;

import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

public interface WritingContract {
    interface View extends IView {
        void showWritingTypeSucc(boolean isRefresh, List<Drama> bookList);

        void showWritingTypeFail(boolean isRefresh, String msg);
    }

    interface Presenter extends IPresenter<WritingContract.View> {
        void doQueryWritingTypeList(boolean isRefresh, int userId, int currentIndex, int currentSize);
    }
}
