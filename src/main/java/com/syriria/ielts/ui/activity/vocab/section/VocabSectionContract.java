/*
 * Pairs the presenter and view interfaces of the section screen. The presenter fetches sections,
 * and the view receives either the list or a failure message.
 */
package com.syriria.ielts.ui.activity.vocab.section;

import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

public class VocabSectionContract {

    interface Presenter extends IPresenter<View> {
        /**
         * The activity passes the level id of the chosen DramaVocabLevel as dramaId, and 0 as
         * userId when no user is stored.
         */
        void doGetVocabSectionList(int dramaId, int userId, int currentIndex, int currentSize);
    }

    interface View extends IView {
        void getVocabSectionSucc(List<CourseSection> vocabSectionList);

        void getFail(String msg);
    }
}
