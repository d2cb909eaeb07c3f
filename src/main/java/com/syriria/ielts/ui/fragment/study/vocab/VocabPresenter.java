/*
 * Loads pages of vocabulary dramas for VocabFragment. Each request goes to the course drama list
 * API with the vocabulary category, the user id and the paging values, and the response is parsed
 * with GetDramaList. A successful result with a list goes to showVocabTypeSucc, while a result
 * marked failed and any transport error go to showVocabTypeFail. The view is called only while
 * isViewAttached is true.
 */
package com.syriria.ielts.ui.fragment.study.vocab;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.network.protocol.api.GetDramaList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.List;

/**
 * 类描述：词汇部分模块的presenter
 */

public class VocabPresenter extends BasePresenter<VocabContract.View> implements VocabContract.Presenter {

    private Context context;
    /**
     * The view given at construction; it is the one called back.
     */
    VocabContract.View view;

    public VocabPresenter(Context context, VocabContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void doQueryVocabTypeList(final boolean isRefresh, int userId, int currentIndex, int currentSize) {

        // isRefresh is final so the callbacks can pass it back and the view can tell a refresh
        // from a load-more.
        RetrofitInterImplApi.getCourseDramaList(context, AppConfig.DRAMA_VOCAB, userId, currentIndex, currentSize, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {

                GetDramaList getCourseDramaList = new GetDramaList(data);
                if (getCourseDramaList.isResultSuccess()) {
                    List<Drama> courseDramaList = getCourseDramaList.getDramaList();
                    // A successful result with no list sends only a "没有数据" message through
                    // showMsg; neither the success nor the failure callback runs.
                    if (courseDramaList == null) {
                        if (isViewAttached()) {
                            view.showMsg("没有数据");
                        }
                        return;
                    }
                    if (isViewAttached()) {
                        view.showVocabTypeSucc(isRefresh, courseDramaList);
                    }
                } else if (isViewAttached()) {
                    // A result marked failed passes on the server's message.
                    view.showVocabTypeFail(isRefresh, getCourseDramaList.getResultMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // A request error is reported like a failed result, using the error message.
                if (isViewAttached()) {
                    view.showVocabTypeFail(isRefresh, msg);
                }
            }
        });
    }
}
