/*
 * Defines the two-way contract for the vocabulary tab: the view asks the presenter for a page of
 * vocabulary dramas, and the presenter answers with either a list or a failure message, each
 * tagged with whether it was a refresh.
 */
package com.syriria.ielts.ui.fragment.study.vocab;

import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

public interface VocabContract {
    interface Presenter extends IPresenter<View> {
        // 加载词汇类型数据接口
        void doQueryVocabTypeList(boolean isRefresh, int userId, int currentIndex, int currentSize);
    }

    interface View extends IView {
        // 显示词汇类型列表
        void showVocabTypeSucc(boolean isRefresh, List<Drama> writingTypeList);

        /**
         * Called when a request fails; isRefresh is echoed back so the view can tell a failed
         * first page from a failed extra page.
         */
        void showVocabTypeFail(boolean isRefresh, String msg);

    }
}
