package com.syriria.ielts.ui.activity.course.section;

import android.content.Context;

import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.network.protocol.api.GetCourseSectionList;
import com.syriria.ielts.ui.base.BasePresenter;

/**
 * Stores the context and view. Its methods are empty, so no callback reaches the view from here.
 */
public class CourseSectionPresenter extends BasePresenter<CourseSectionContract.View>
        implements CourseSectionContract.Presenter {

    private Context context;

    private CourseSectionContract.View courseSectionView;//接口view

    private GetCourseSectionList getCourseSectionList;//获取剧集列表

    public CourseSectionPresenter(Context context, CourseSectionContract.View courseSectionView) {
        this.context = context;
        this.courseSectionView = courseSectionView;
    }

    @Override
    public void start() {
    }

    @Override
    public void doGetCourseSectionList(int type, int userId, Drama drama) {
    }
}
