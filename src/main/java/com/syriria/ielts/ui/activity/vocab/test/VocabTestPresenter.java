/*
 * Requests the vocabulary test list over Retrofit and hands the parsed result to the view: a
 * successful non-empty list goes to getSucc, while a failed result or a network error goes to
 * getFail with its message. Every callback first checks that the view is still attached.
 */
package com.syriria.ielts.ui.activity.vocab.test;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CollectionUtils;
import com.syriria.ielts.data.model.VocabTests;
import com.syriria.ielts.network.protocol.api.GetVocabTestList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.List;

public class VocabTestPresenter extends BasePresenter<VocabTestContract.View> implements VocabTestContract.Presenter {

    private VocabTestContract.View vocabView;
    private Context context;

    public VocabTestPresenter(Context context, VocabTestContract.View articleView) {
        this.context = context;
        this.vocabView = articleView;
    }

    @Override
    public void start() {

    }
    /**
     * 获取测试题库
     */
    @Override
    public void doGetVocabTestList( int level,int userId, int sectionId) {
        RetrofitInterImplApi.getVocabTestList(context, level, userId,sectionId, "正在生成题库，请等待~", new RetrofitRespListener() {
            @Override
            public void onNext(String resp) {
                // The raw response string is parsed by GetVocabTestList, which exposes the success
                // flag, the list and the message.
                GetVocabTestList getVocabList = new GetVocabTestList(resp);
                if (getVocabList.isResultSuccess()) {
                    List<VocabTests> vocalTestList = getVocabList.getVocalTestList();
                    // A successful but empty list calls neither getSucc nor getFail.
                    if (CollectionUtils.isNotEmptyList(vocalTestList)) {
                        if (isViewAttached()) {
                            vocabView.getSucc(vocalTestList);
                        }
                    }
                } else {
                    if (isViewAttached()) {
                        vocabView.getFail(getVocabList.getResultMsg());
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
