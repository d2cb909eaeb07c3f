/*
 * Fetches one page of course dramas through the Retrofit wrapper and passes the result to the
 * view. GetDramaList parses each reply: a success flag yields the Drama list, and otherwise its
 * result message is used. A transport error passes its own text instead. Each outcome carries the
 * caller's isRefresh flag back, so the view knows whether to replace rows or append them.
 */
package com.syriria.ielts.ui.fragment.study.course;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.network.protocol.api.GetDramaList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.List;

/**
 * 课程主页 api接口实现封装
 */

public class CourseDramaPresenter extends BasePresenter<CourseDramaContract.View> implements CourseDramaContract.Presenter {

    private Context context;

    /**
     * Callbacks report through this reference, but only after isViewAttached reports true.
     */
    CourseDramaContract.View view;

    public CourseDramaPresenter(Context context, CourseDramaContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * 查询课程列表信息
     */
    @Override
    public void doQueryCourseTypeList(final boolean isRefresh, int userId, int currentIndex, int currentSize) {
        // AppConfig.DRAMA_COURSE selects the course category; the reply arrives later through the
        // listener, not as a return value.
        RetrofitInterImplApi.getCourseDramaList(context, AppConfig.DRAMA_COURSE, userId, currentIndex, currentSize,
                new RetrofitRespListener() {
                    @Override
                    public void onNext(String data) {
                        GetDramaList getDramaList = new GetDramaList(data);
                        if (getDramaList.isResultSuccess()) {
                            List<Drama> courseDramaList = getDramaList.getDramaList();
                            // A reply that arrives after the view has detached is dropped, so no
                            // screen update happens.
                            if (isViewAttached()) {
                                view.showCourseTypeListSucc(isRefresh, courseDramaList);
                            }
                        } else {
                            if (isViewAttached()) {
                                view.showCourseTypeListFail(isRefresh, getDramaList.getResultMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()) {
                            view.showCourseTypeListFail(isRefresh, msg);
                        }
                    }
                });
    }
}
