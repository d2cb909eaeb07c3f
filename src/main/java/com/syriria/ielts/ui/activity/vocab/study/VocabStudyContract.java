/*
 * Pairs the card screen's callbacks with its single presenter request; the holder passed to
 * doUpdateMyVocabs comes back in getSucc together with the same change code.
 */
package com.syriria.ielts.ui.activity.vocab.study;

import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

public class VocabStudyContract {
    interface View extends IView {
        void getSucc(VocabStudyActivity.MyCardAdapter.CardViewHolder v, int type);

        void getFail(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void doUpdateMyVocabs(VocabStudyActivity.MyCardAdapter.CardViewHolder view, int type, int userId,int vId);
    }


}
