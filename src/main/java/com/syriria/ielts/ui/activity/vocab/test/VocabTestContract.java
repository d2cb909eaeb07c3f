/*
 * Pairs a presenter that loads a vocabulary test list by level, user and section with a view that
 * receives the list or a failure message.
 */
package com.syriria.ielts.ui.activity.vocab.test;

import com.syriria.ielts.data.model.VocabTests;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

public class VocabTestContract {
    interface Presenter extends IPresenter<View> {
        void doGetVocabTestList(  int level, int userId, int sectionId);
    }

    interface View extends IView {
        void getSucc(List<VocabTests> vocabs);
        void getFail(String flag);
    }
}
