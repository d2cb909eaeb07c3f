/*
 * The request goes through RetrofitInterImplApi, and the raw reply is parsed with
 * GetCourseSectionList. A successful result passes the list to getCourseSectionSucc; a failed
 * result or a network error passes a message to getCourseSectionFail. Callbacks that arrive after
 * the view detaches are dropped, as reported by isViewAttached from BasePresenter.
 */
package com.syriria.ielts.ui.activity.course.section;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.network.protocol.api.GetCourseSectionList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

/**
 * Asks for the drama's sections and hands them to the view while it is attached.
 */
public class CourseSectionPresenter extends BasePresenter<CourseSectionContract.View>
        implements CourseSectionContract.Presenter {

    private Context context;

    /**
     * Callbacks go to this reference from the constructor, while isViewAttached decides whether
     * they are made.
     */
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
    public void doGetCourseSectionList(final int type, int userId, Drama drama) {
        // Sends the drama id and user id together with the fixed values 1 and 200.
        RetrofitInterImplApi.getCourseSectionList(context, drama.getDramaId(), userId, 1, 200, new RetrofitRespListener() {
            @Override
            public void onNext(String template) {
                // The reply is parsed before the attachment check, so this field holds the latest
                // response even when the view is gone.
                getCourseSectionList = new GetCourseSectionList(template);
                if (!isViewAttached()) {
                    return;
                }
                if (getCourseSectionList.isResultSuccess()) {
                    courseSectionView.getCourseSectionSucc(type, getCourseSectionList.getCourseSectionList());
                } else {
                    courseSectionView.getCourseSectionFail(getCourseSectionList.getResultMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // An error that arrives after the view detaches is dropped without any message.
                if (isViewAttached()) {
                    courseSectionView.getCourseSectionFail(errorMsg);
                }
            }
        });
    }
}
