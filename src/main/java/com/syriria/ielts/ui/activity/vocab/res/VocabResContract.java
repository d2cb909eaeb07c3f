/*
 * Pairs the test result screen's presenter, which saves a batch of wrong word ids for a user, with
 * view callbacks for that save's success or failure.
 */
package com.syriria.ielts.ui.activity.vocab.res;

import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

/**
 * definite 'UI' contract
 */
public class VocabResContract {

    interface View extends IView {

        void showBatchSaveSucc();
        void showBatchSaveFail(String msg);
    }

    interface Presenter extends IPresenter<View> {

        void doSaveBatchWrongVocab(int userId, String vocIds);
    }




}
