/*
 * Pairs the course list screen with its presenter. The view receives either a loaded Drama list or
 * an error message, each tagged with whether the request was a refresh.
 */
package com.syriria.ielts.ui.fragment.study.course;

import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

/**
 * 课程主页 api接口封装
 */
public interface CourseDramaContract {
    interface View extends IView {

        void showCourseTypeListSucc(boolean isRefresh, List<Drama> courseDramaList);

        void showCourseTypeListFail(boolean isRefresh, String msg);

    }

    public interface Presenter extends IPresenter<View> {

        void doQueryCourseTypeList(boolean isRefresh, int userId, int currentIndex, int currentSize);
    }
}
