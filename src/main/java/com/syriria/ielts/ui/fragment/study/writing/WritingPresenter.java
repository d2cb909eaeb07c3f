/*
 * Runs the writing list query for a view: each call requests one page of writing-category dramas
 * through RetrofitInterImplApi and reports back once, with success or failure. The caller's
 * isRefresh flag is handed back unchanged, so the view decides whether to replace its items or
 * append to them.
 */
package com.syriria.ielts.ui.fragment.study.writing;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.network.protocol.api.GetDramaList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.List;

public class WritingPresenter extends BasePresenter<WritingContract.View> implements WritingContract.Presenter {
    private Context context;
    /**
     * Called only after isViewAttached() returns true, so replies that arrive after the view
     * detaches are dropped.
     */
    private WritingContract.View view;

    public WritingPresenter(Context context, WritingContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void doQueryWritingTypeList(final boolean isRefresh, int userId, int currentIndex, int currentSize) {
        RetrofitInterImplApi.getCourseDramaList(context, AppConfig.DRAMA_WRITING, userId, currentIndex, currentSize, new RetrofitRespListener() {
            @Override
            public void onNext(String result) {
                GetDramaList getCourseDramaList = new GetDramaList(result);
                // A reply that parses but is not marked successful goes to the failure callback
                // with the server's message, the same path onError uses for transport errors.
                if (getCourseDramaList.isResultSuccess()) {
                    List<Drama> courseDramaList = getCourseDramaList.getDramaList();
                    if (isViewAttached()) {
                        view.showWritingTypeSucc(isRefresh, courseDramaList);
                    }
                } else {
                    if (isViewAttached()) {
                        view.showWritingTypeFail(isRefresh, getCourseDramaList.getResultMsg());
                    }
                }
            }

            @Override
            public void onError(String e) {
                if (isViewAttached()) {
                    view.showWritingTypeFail(isRefresh, e);
                }
            }
        });
    }
}
