/*
 * Sends one vocabulary change per call through RetrofitInterImplApi.updateMyWords and routes the
 * reply back to the card screen. A reply is parsed with UpdateMyVocab. On success getSucc receives
 * the holder and code the request was made with; a failed result or a transport error calls
 * getFail with the message. Each callback first checks isViewAttached, so replies that arrive
 * after the screen detaches are dropped.
 */
package com.syriria.ielts.ui.activity.vocab.study;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.network.protocol.api.UpdateMyVocab;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

public class VocabStudyPresenter extends BasePresenter<VocabStudyContract.View>
        implements VocabStudyContract.Presenter {

    private VocabStudyContract.View view;
    private Context context;

    public VocabStudyPresenter(Context context, VocabStudyContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void doUpdateMyVocabs(VocabStudyActivity.MyCardAdapter.CardViewHolder holder, int type, int userId, int vId) {

        /*
         * 请求网络
         * */
        RetrofitInterImplApi.updateMyWords(context, type, userId, vId, new RetrofitRespListener() {
            @Override
            public void onNext(String resultJson) {
                UpdateMyVocab updateMyVocab = new UpdateMyVocab(resultJson);
                if (updateMyVocab.isResultSuccess()) {
                    if (isViewAttached())
                        view.getSucc(holder,type);
                } else {
                    if (isViewAttached())
                        view.getFail(updateMyVocab.getResultMsg());
                }
            }

            @Override
            public void onError(String exception) {
                if (isViewAttached())
                    view.getFail(exception);
            }
        });

    }


}
