/*
 * Defines the two sides of the episode screen's MVP pair. The presenter takes requests from the
 * view, and the view receives each result through a matching Succ or Fail callback.
 */
package com.syriria.ielts.ui.activity.course.fragment;

import com.syriria.ielts.data.model.CourseFragment;
import com.syriria.ielts.data.model.CourseFragmentAll;
import com.syriria.ielts.data.model.CourseFragmentKnowledgePoint;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.CourseSectionNotes;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

public class CourseFragmentContract {

    interface Presenter extends IPresenter<View> {

        /**
         * The result comes back through getCourseFragmentAllSucc or getCourseFragmentAllFail.
         */
        void doGetCourseFragmentAllList(CourseSection courseSection, int userId, int level);

        void doGetDramaNoteList(CourseSection courseSection, int userId, int level);

        /**
         * The episode is handed back together with its knowledge-point record, so the view knows
         * which episode the reply belongs to.
         */
        void doGetFragmentKnowledgePoint(CourseFragment courseFragment, int level);

        void doSaveFragmentRead(int sectionId, int userId, int fragmentId);

    }

    interface View extends IView {

        void getCourseFragmentAllFail(String msg);

        void getCourseFragmentAllSucc(CourseFragmentAll courseFragmentAll);

        void getDramaNoteFail(String msg);

        void getDramaNoteSucc(CourseSectionNotes courseSectionNotes);

        void getFragmentKnowledgePointFail(String msg);

        void getFragmentKnowledgePointSucc(CourseFragment courseFragment, CourseFragmentKnowledgePoint courseFragmentKnowledgePoint);

        void saveFragmentReadFail(String msg);

        void saveFragmentReadSucc();
    }
}
