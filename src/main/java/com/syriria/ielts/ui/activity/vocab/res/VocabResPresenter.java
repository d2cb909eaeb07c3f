/*
 * Sends the wrong word ids from a finished test to the server and tells the view whether the save
 * worked.
 */
package com.syriria.ielts.ui.activity.vocab.res;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.network.protocol.api.UpdateMyVocab;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class VocabResPresenter extends BasePresenter<VocabResContract.View> implements VocabResContract.Presenter {

    private VocabResContract.View vocabView;
    private Context context;

    public VocabResPresenter(Context context, VocabResContract.View view) {
        this.context = context;
        this.vocabView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void doSaveBatchWrongVocab(int userId, String vocIds) {
        // The request carries the method name plus userId and the comma-joined vocIds, all as
        // strings; for example, userId 42 becomes "42".
        Map<String,String > map = new HashMap<String,String>();
        map.put("method","saveBatchWrongVocab");
        map.put("userId",""+userId);
        map.put("vocIds",vocIds);

        RetrofitInterImplApi.saveBatchWrongVocab(context,map,new RetrofitRespListener() {
            @Override
            public void onNext(String resp) {
                // The reply is parsed with the same UpdateMyVocab type used for single word
                // updates, and its success flag picks the callback. Both callbacks, like the one
                // for transport errors, are skipped once the view is detached.
                UpdateMyVocab updateMyVocab = new UpdateMyVocab(resp);
                if(updateMyVocab.isResultSuccess()) {
                    if (isViewAttached()) {
                        vocabView.showBatchSaveSucc();
                    }
                }else{
                    if (isViewAttached()) {
                        vocabView.showBatchSaveFail(updateMyVocab.getResultMsg());
                    }
                }
            }

            @Override
            public void onError(String err) {
                if (isViewAttached()) {
                    vocabView.showBatchSaveFail(err);
                }
            }
        });
    }
}
