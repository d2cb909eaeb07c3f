/*
 * Loads the course-section list over Retrofit and reports the result to the view. The raw response
 * string is parsed by GetCourseSectionList. A response that does not mark success and a transport
 * error both reach the view through getFail.
 */
package com.syriria.ielts.ui.activity.vocab.section;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.network.protocol.api.GetCourseSectionList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

public class VocabSectionPresenter extends BasePresenter<VocabSectionContract.View> implements VocabSectionContract.Presenter {

    /**
     * The view passed to the constructor, which the callbacks call directly; isViewAttached from
     * BasePresenter decides whether they may do so.
     */
    private VocabSectionContract.View vocabView;
    private Context context;

    public VocabSectionPresenter(Context context, VocabSectionContract.View vocabView) {
        super();
        this.context = context;
        this.vocabView = vocabView;
    }

    @Override
    public void start() {

    }

    @Override
    public void doGetVocabSectionList(int dramaId, int userId, int currentIndex, int currentSize) {
        RetrofitInterImplApi.getCourseSectionList(context, dramaId, userId, currentIndex, currentSize, new RetrofitRespListener() {
            @Override
            public void onNext(String template) {
                // The response arrives as a string, and its success flag, message and list are all
                // read from this parsed object.
                GetCourseSectionList getVocabSectionList = new GetCourseSectionList(template);
                if (getVocabSectionList.isResultSuccess()) {
                    // The reply comes back after the request has finished, so each branch checks
                    // isViewAttached before calling the view, which may be gone by then.
                    if (isViewAttached()) {
                        vocabView.getVocabSectionSucc(getVocabSectionList.getCourseSectionList());
                    }
                } else {
                    if (isViewAttached()) {
                        vocabView.getFail(getVocabSectionList.getResultMsg());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    vocabView.getFail(errorMsg);
                }
            }
        });
    }
}
