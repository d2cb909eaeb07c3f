/*
 * Pairs the writing section view and presenter: doGetWritingList(limit) answers through
 * getWritingSucc, with the same limit and the list, or through getWritingFail with a message.
 */
package com.syriria.ielts.ui.activity.writing.section;

import com.syriria.ielts.data.model.Writing;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

public class WritingSectionContract {
    interface View extends IView {

        void getWritingSucc(int limit, List<Writing> writingList);

        void getWritingFail(String msg);

    }


    interface Presenter extends IPresenter<View> {

        void doGetWritingList(int limit);


    }

}
