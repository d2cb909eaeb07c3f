/*
 * Defines the presenter and view roles for the section list screen: the activity calls
 * doGetCourseSectionList, and the presenter replies with either the parsed list or an error
 * message.
 */
package com.syriria.ielts.ui.activity.course.section;

import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

/**
 * Describe 课程剧集列表的Contract
 */
public class CourseSectionContract {

    interface Presenter extends IPresenter<View> {
        /**
         * @param userId 当前用户的ID
         * @param drama  当前课程专辑对象
         * @desc 获取剧集列表
         */
        void doGetCourseSectionList(int type, int userId, Drama drama);

    }

    interface View extends IView {

        /**
         * type is the value passed to doGetCourseSectionList, sent back unchanged.
         */
        void getCourseSectionSucc(int type, List<CourseSection> courseSectionList);

        void getCourseSectionFail(String msg);

    }
}
